package app.graphql.adapter

import app.graphql.CreateBorrowerTaskMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import loan.graphql.BorrowerProgressAdapter

/**
 * Reads a LoanDocFolder as its __typename plus the fields BorrowerProgressAdapter reads from the
 * same object.
 */
object TypedEntityAdapter : b_2<CreateBorrowerTaskMutation.LoanDocFolder> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      CreateBorrowerTaskMutation.LoanDocFolder {
    var typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Index 0 is __typename. Any other result ends the loop before the rewind.
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.Y0()
    val loanDocFolderFragment = with(BorrowerProgressAdapter) {
      a(reader, customScalarAdapters)
    }
    // Throws NullPointerException if __typename never appeared.
    return CreateBorrowerTaskMutation.LoanDocFolder(
      typename = typename!!,
      loanDocFolderFragment = loanDocFolderFragment
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: CreateBorrowerTaskMutation.LoanDocFolder
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)

    with(BorrowerProgressAdapter) {
      b(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
  }
}
