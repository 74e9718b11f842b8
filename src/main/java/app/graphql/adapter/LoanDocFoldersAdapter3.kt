package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanDocFoldersAdapter3 : b_2<CreateBorrowerTasksMutation.CreateLoanDocFolders> {
  /**
   * The response key uses an underscore while the property is camel-case; the key here must stay
   * exactly as it is.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      CreateBorrowerTasksMutation.CreateLoanDocFolders {
    var loanDocFolders: List<CreateBorrowerTasksMutation.LoanDocFolder>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // This three-layer chain around LoanDocFolderAdapter2 is repeated in b, and both must
        // change together. A missing key leaves the list null.
        0 -> loanDocFolders =
            d_2.b(d_2.a(d_2.c(LoanDocFolderAdapter2, true))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateBorrowerTasksMutation.CreateLoanDocFolders(
      loanDocFolders = loanDocFolders
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CreateBorrowerTasksMutation.CreateLoanDocFolders
  ) {
    writer.o1("loan_doc_folders")
    d_2.b(d_2.a(d_2.c(LoanDocFolderAdapter2, true))).b(writer, customScalarAdapters,
        value.loanDocFolders)
  }
}
