/*
 * Maps the data of RenameLoanDocFolderMutation, whose one field rename_loan_doc_folder holds the
 * result object, to and from JSON. The nested object is handed to LoanDocFolderWrapperAdapter
 * through an obj().nullable() chain on both sides, so the field may be JSON null.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object RenameLoanDocFolderAdapter : Adapter<RenameLoanDocFolderMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameLoanDocFolderMutation.Data {
    var renameLoanDocFolder: RenameLoanDocFolderMutation.RenameLoanDocFolder? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Same wrapper as in toJson. Keep the two identical or read and write will disagree.
        0 -> renameLoanDocFolder = LoanDocFolderWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent key is treated the same as an explicit null.
    return RenameLoanDocFolderMutation.Data(renameLoanDocFolder = renameLoanDocFolder)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameLoanDocFolderMutation.Data) {
    writer.name("rename_loan_doc_folder")
    LoanDocFolderWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.renameLoanDocFolder)
  }

  /**
   * This is the single key the adapter reads. selectName returns 0 for it, and any other result
   * ends the read loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("rename_loan_doc_folder")
}
