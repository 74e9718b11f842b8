package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.PersonDetailsAdapter
import m6.f_2
import m6.g_2

/**
 * Reads __typename, then rewinds the reader and reads the same object
 * again as the borrower fragment.
 **/
object TypenameEntityFragmentAdapter : b_2<GetCreditLoanAppBorrowersQuery.CoBorrower> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          GetCreditLoanAppBorrowersQuery.CoBorrower {

    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Called only after the __typename loop ends, and before PersonDetailsAdapter reads the same
    // object into the fragment.
    reader.Y0()
    val fragment = PersonDetailsAdapter.a(reader, customScalarAdapters)

    // Throws NullPointerException when __typename was never read.
    return GetCreditLoanAppBorrowersQuery.CoBorrower(
            __typename = __typename!!,
            creditLoanAppBorrowerFragment = fragment
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: GetCreditLoanAppBorrowersQuery.CoBorrower) {

    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename in the same written object.
    PersonDetailsAdapter
            .b(writer, customScalarAdapters, value.creditLoanAppBorrowerFragment)
  }
}
