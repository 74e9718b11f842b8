/*
 * Reads a loan details object of LoanDetailsLoanDocumentsQuery in two passes. The first pass reads
 * its __typename, and the second reads the whole object again for the fragment it carries. Writing
 * mirrors this by putting __typename and the fragment's fields into the same JSON object.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter4 : Adapter<LoanDetailsLoanDocumentsQuery.LoanDetails> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery.LoanDetails {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns the reader to the start of the object, so the fragment adapter sees every
      // field, including ones skipped above. This needs a buffered reader, such as the one
      // obj(true) provides.
      reader.rewind()
      // Fully qualified because an unqualified TypenameAdapter4 inside this object would resolve
      // to this object itself.
      val loanDetailsFragment = loan.graphql.TypenameAdapter4.fromJson(reader, customScalarAdapters)
      return LoanDetailsLoanDocumentsQuery.LoanDetails(
        __typename = typename!!,
        loanDetailsFragment = loanDetailsFragment
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanDocumentsQuery.LoanDetails
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No key comes before this call: the fragment's fields go straight into the current object
      // next to __typename.
      loan.graphql.TypenameAdapter4.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
    }
  }
