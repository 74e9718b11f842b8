package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object NodeTypenameAdapter : b_2<LoanNodes.NodeDetails> {
  /**
   * __typename is required; if it never appears, the !! on the return throws NullPointerException.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2): LoanNodes.NodeDetails {
    var __typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields are read from the same object again.
    reader.Y0()
    val loanFragment= FragmentAdapter.a(reader, customScalarAdapters)

    return LoanNodes.NodeDetails(__typename = __typename!!,loanFragment =  loanFragment)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanNodes.NodeDetails) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // No field name is written first, so the fragment's fields sit beside __typename in the same
    // object.
    FragmentAdapter.b(writer, customScalarAdapters, value.loanFragment)
  }

  private val RESPONSE_NAMES= listOf("__typename")
}
