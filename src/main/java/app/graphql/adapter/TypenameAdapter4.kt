package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object TypenameAdapter4 : Adapter<LoanDetailsLoanDocumentsQuery.LoanDetailsLoanDocumentsLoanDetails> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery.LoanDetailsLoanDocumentsLoanDetails {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from this same reader after the __typename loop, so its fields come
      // from the same JSON object.
      reader.Y0()
      // This name is fully qualified because a bare TypenameAdapter4 would resolve to this object.
      val loanDetailsFragment = loan.graphql.TypenameAdapter4.fromJson(reader, customScalarAdapters)
      return LoanDetailsLoanDocumentsQuery.LoanDetailsLoanDocumentsLoanDetails(
        typename = typename!!,
        loanDetailsFragment = loanDetailsFragment
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanDocumentsQuery.LoanDetailsLoanDocumentsLoanDetails
    ) {
      writer.o1("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // No key is written before the fragment, so its fields join the same object right after
      // __typename.
      loan.graphql.TypenameAdapter4.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
    }
  }
