package app.graphql.adapter

import app.graphql.LoanDocFolder
import app.graphql.LoanDocFoldersForLoanQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Reads the "loan_doc_folders" field of a loan. Any index other than 0 ends the loop, and the
 * field stays null if it never appeared.
 */
internal object LoanDocFoldersAdapter2 : b_2<LoanDocFoldersForLoanQuery.Loan> {
  override fun a(reader: f_2, customScalarAdapters: p_2): LoanDocFoldersForLoanQuery.Loan {
    var loanDocFolders: List<LoanDocFolder?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The same wrapper chain is built in b. Changing one without the other would make reading
        // and writing disagree.
        0 -> loanDocFolders = d_2.b(d_2.a(d_2.b(d_2.c(LoanDocFolderAdapter, true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanDocFoldersForLoanQuery.Loan(loanDocFolders = loanDocFolders)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanDocFoldersForLoanQuery.Loan) {
    writer.o1("loan_doc_folders")
    d_2.b(d_2.a(d_2.b(d_2.c(LoanDocFolderAdapter, true)))).b(writer, customScalarAdapters, value.loanDocFolders)
  }

  private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")
}
