/*
 * Describes a GraphQL mutation that renames a loan document folder and reads back the folder's
 * guid and resulting name. Both variables are set at construction. DocFolderInputAdapter writes
 * them, and RenameLoanDocFolderAdapter parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.DocFolderInputAdapter
import app.graphql.adapter.RenameLoanDocFolderAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both properties are non-null, matching ID! and String! in the document. As a data class, two
 * mutations built with the same guid and name compare equal and share a hash code.
 */
data class RenameLoanDocFolderMutation(
  val docFolderGuid: String,
  val name: String
) : Mutation<RenameLoanDocFolderMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = DocFolderInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun adapter(): Adapter<Data> = RenameLoanDocFolderAdapter.obj()

  data class Data(
    val renameLoanDocFolder: RenameLoanDocFolder?,
  ) : Mutation.Data

  data class RenameLoanDocFolder(
    val loanDocFolder: LoanDocFolder?,
  )

  /**
   * Only guid is guaranteed. name, loanDocFolder and renameLoanDocFolder may each be null in a
   * parsed reply, so callers check every level.
   */
  data class LoanDocFolder(
    val guid: String,
    val name: String?,
  )

  companion object {
    const val OPERATION_ID: String = "0b6e321873ad85fcdc8301602ed4bff0a6c1fdcd30c8959348921e4336b74dd0"

    const val QUERY_DOCUMENT: String = "mutation renameLoanDocFolderMutation(\$docFolderGuid: ID!, \$name: String!) { rename_loan_doc_folder(doc_folder_guid: \$docFolderGuid, name: \$name) { loan_doc_folder { guid name } } }"

    const val OPERATION_NAME: String = "renameLoanDocFolderMutation"
  }
}
