package app.graphql

import app.graphql.adapter.DocFolderGuidAdapter
import app.graphql.adapter.RemoveLoanDocFolderMutationAdapter
import i6.b0_2
import i6.b_2
import i6.d
import i6.e0_2
import i6.p_2
import java.io.IOException
import m6.g_2

/**
 * docFolderGuid is non-null to match the ID! variable in the document.
 */
data class RemoveLoanDocFolderMutation(
    val docFolderGuid: String,
) : b0_2<RemoveLoanDocFolderMutation.Data> {
    @Throws(IOException::class)
    override fun a(writer: g_2, customScalarAdapters: p_2) = DocFolderGuidAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun b(): b_2<Data> = RemoveLoanDocFolderMutationAdapter.d()

    override fun c(): String = RemoveLoanDocFolderCompanion.document()

    override fun id(): String = "c392fcfd66408f0e10c5bbe4e30f600327fd652b21ede521bd610921506854e9"

    override fun name(): String = "removeLoanDocFolder"

    companion object RemoveLoanDocFolderCompanion {
        fun document(): String =
                "mutation removeLoanDocFolder(\$docFolderGuid: ID!) { remove_loan_doc_folder(loan_doc_folder_guid: \$docFolderGuid) { failed_loan_doc_count failed_loan_doc_ids deleted_loan_doc_count deleted_loan_doc_ids } }"
    }

    data class Data(
        val remove_loan_doc_folder: Remove_loan_doc_folder?,
    ) : e0_2.a_2

    /**
     * One removal can report both deleted and failed documents. Both lists are non-null but may be
     * empty, and the counts come back as separate fields.
     */
    data class Remove_loan_doc_folder(
        val failed_loan_doc_count: Int,
        val failed_loan_doc_ids: List<String>,
        val deleted_loan_doc_count: Int,
        val deleted_loan_doc_ids: List<String>,
    )
}
