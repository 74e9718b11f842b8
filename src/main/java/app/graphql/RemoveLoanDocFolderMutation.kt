/*
 * Describes the removeLoanDocFolder GraphQL mutation for the Apollo Kotlin runtime, taking one
 * required folder guid. serializeVariables hands this mutation to DocFolderGuidAdapter, adapter()
 * wraps RemoveLoanDocFolderMutationAdapter to read the reply into Data, and rootField() names the
 * Mutation root type instead of Query.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.DocFolderGuidAdapter
import app.graphql.adapter.RemoveLoanDocFolderMutationAdapter
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class RemoveLoanDocFolderMutation(
    val docFolderGuid: String,
) : Mutation<RemoveLoanDocFolderMutation.Data> {
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = DocFolderGuidAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = RemoveLoanDocFolderMutationAdapter.obj()

    override fun document(): String = RemoveLoanDocFolderCompanion.document()

    override fun id(): String = "c392fcfd66408f0e10c5bbe4e30f600327fd652b21ede521bd610921506854e9"

    override fun name(): String = "removeLoanDocFolder"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    companion object RemoveLoanDocFolderCompanion {
        // The guid variable is bound to the loan_doc_folder_guid argument, and the selection asks
        // for deleted and failed counts and ids, with no fragments.
        fun document(): String =
                "mutation removeLoanDocFolder(\$docFolderGuid: ID!) { remove_loan_doc_folder(loan_doc_folder_guid: \$docFolderGuid) { failed_loan_doc_count failed_loan_doc_ids deleted_loan_doc_count deleted_loan_doc_ids } }"
    }

    /**
     * removeLoanDocFolder is nullable, so a reply without a result still parses into Data and
     * callers must check it before reading counts.
     */
    data class Data(
      val removeLoanDocFolder: RemoveLoanDocFolderResult?,
    ) : Mutation.Data

    data class Remove_loan_doc_folder(
        val failed_loan_doc_count: Int,
        val failed_loan_doc_ids: List<String>,
        val deleted_loan_doc_count: Int,
        val deleted_loan_doc_ids: List<String>,
    )
  /**
   * Deleted and failed documents each get a count beside an id list; the counts are separate
   * fields, not derived here from the lists' sizes.
   */
  data class RemoveLoanDocFolderResult(
    val failedLoanDocCount: Int,
    val failedLoanDocIds: List<String>,
    val deletedLoanDocCount: Int,
    val deletedLoanDocIds: List<String>,
  )
  typealias RemoveLoanDocFolderData = Data
}
