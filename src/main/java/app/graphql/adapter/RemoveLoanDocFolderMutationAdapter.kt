/*
 * Converts a mutation's data object holding one nullable remove_loan_doc_folder result between
 * JSON and its model, delegating the nested object to LoanDocResultAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RemoveLoanDocFolderMutationAdapter : Adapter<RemoveLoanDocFolderMutation.RemoveLoanDocFolderData> {
  private val RESPONSE_NAMES: List<String> = listOf("remove_loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation.RemoveLoanDocFolderData {
    var removeLoanDocFolder: RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() passes a JSON null through as Kotlin null without invoking
        // LoanDocResultAdapter, and obj() reads the nested JSON object for it.
        0 -> removeLoanDocFolder = LoanDocResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing is asserted here, so an absent key still yields a data object whose
    // removeLoanDocFolder is null.
    return RemoveLoanDocFolderMutation.RemoveLoanDocFolderData(
      removeLoanDocFolder = removeLoanDocFolder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RemoveLoanDocFolderMutation.RemoveLoanDocFolderData) {
    writer.name("remove_loan_doc_folder")
    LoanDocResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.removeLoanDocFolder)
  }
}
