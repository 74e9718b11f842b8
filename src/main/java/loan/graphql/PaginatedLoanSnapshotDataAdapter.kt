package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("NAME_SHADOWING")
object PaginatedLoanSnapshotDataAdapter : b_2<LoanDocFolderFragment.LoanDoc> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): LoanDocFolderFragment.LoanDoc {
    var typename: String? = null
    // Any result other than 0 ends the loop; a repeated __typename overwrites the earlier value.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again.
    reader.Y0()
    val loanDocFragment = BorrowerTaskAdapter.a(reader, customScalarAdapters)
    // Throws NullPointerException if __typename was never read.
    return LoanDocFolderFragment.LoanDoc(
        typename = typename!!,
        loanDocFragment = loanDocFragment
    )
  }

  /**
   * Writes __typename first, then the fragment's fields into the same object.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanDocFolderFragment.LoanDoc) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    BorrowerTaskAdapter.b(writer, customScalarAdapters, value.loanDocFragment)
  }
}
