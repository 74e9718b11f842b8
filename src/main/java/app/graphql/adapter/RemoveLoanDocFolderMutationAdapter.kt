package app.graphql.adapter

import api.Adapter
import api.Adapters.nullable
import api.Adapters.obj
import api.CustomScalarAdapters
import app.graphql.RemoveLoanDocFolderMutation
import json.JsonReader
import json.JsonWriter

/**
 * Decodes the remove_loan_doc_folder mutation payload, which holds one nullable result object.
 */
object RemoveLoanDocFolderMutationAdapter : Adapter<RemoveLoanDocFolderMutation.RemoveLoanDocFolderData> {
  private val RESPONSE_NAMES: List<String> = listOf("remove_loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation.RemoveLoanDocFolderData {
    var removeLoanDocFolder: RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult? = null
    while (true) {
      // Only index 0 is handled here; any other result from selectName ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> removeLoanDocFolder = nullable(obj(LoanDocResultAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If remove_loan_doc_folder is missing or null, the result holds null rather than failing.
    return RemoveLoanDocFolderMutation.RemoveLoanDocFolderData(
      removeLoanDocFolder = removeLoanDocFolder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RemoveLoanDocFolderMutation.RemoveLoanDocFolderData) {
    writer.o1("remove_loan_doc_folder")
    nullable(obj(LoanDocResultAdapter)).toJson(writer, customScalarAdapters, value.removeLoanDocFolder)
  }
}
