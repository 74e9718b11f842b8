package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object RenameLoanDocFolderAdapter : b_2<RenameLoanDocFolderMutation.Data> {
  override fun a(reader: f_2, customScalarAdapters: p_2): RenameLoanDocFolderMutation.Data {
    var renameLoanDocFolder: RenameLoanDocFolderMutation.RenameLoanDocFolder? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Same wrapper as in b. Keep the two identical or read and write will disagree.
        0 -> renameLoanDocFolder = d_2.b(d_2.c(RenameDocFolderAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing rename_loan_doc_folder field yields Data with a null result rather than throwing.
    return RenameLoanDocFolderMutation.Data(renameLoanDocFolder = renameLoanDocFolder)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: RenameLoanDocFolderMutation.Data) {
    writer.o1("rename_loan_doc_folder")
    d_2.b(d_2.c(RenameDocFolderAdapter, false)).b(writer, customScalarAdapters, value.renameLoanDocFolder)
  }

  private val RESPONSE_NAMES: List<String> = listOf("rename_loan_doc_folder")
}
