package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import loan.graphql.PersonInfoAdapter

/**
 * Reads a CoBorrower as its __typename plus the fields PersonInfoAdapter reads from the same
 * object.
 */
object TypedNodeAdapter : b_2<GetCreditLoanBorrowersQuery.CoBorrower> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetCreditLoanBorrowersQuery.CoBorrower {
    var typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Index 0 is __typename. Any other result ends the loop.
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.Y0()
    val creditLoanBorrowerFragment = with(PersonInfoAdapter) {
      a(reader, customScalarAdapters)
    }
    // Throws NullPointerException if __typename never appeared.
    return GetCreditLoanBorrowersQuery.CoBorrower(
      typename = typename!!,
      creditLoanBorrowerFragment = creditLoanBorrowerFragment
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      GetCreditLoanBorrowersQuery.CoBorrower) {
    // __typename is written before PersonInfoAdapter writes its fields.
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)

    with(PersonInfoAdapter) {
      b(writer, customScalarAdapters, value.creditLoanBorrowerFragment)
    }
  }
}
