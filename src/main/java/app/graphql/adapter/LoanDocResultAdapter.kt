package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Reads and writes the result of removing a loan doc folder. All four fields are required, whether
 * they hold counts or ID lists.
 */
object LoanDocResultAdapter : b_2<RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult> {
    private val RESPONSE_FIELDS = listOf("failed_loan_doc_count", "failed_loan_doc_ids", "deleted_loan_doc_count", "deleted_loan_doc_ids")
    override fun a(reader: f_2, customScalarAdapters: p_2): RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult {
        var failedLoanDocCount: Int? = null
        var failedLoanDocIds: List<String>? = null
        var deletedLoanDocCount: Int? = null
        var deletedLoanDocIds: List<String>? = null
        while (true) {
            // Branch numbers follow the order of RESPONSE_FIELDS, so reordering that list means
            // renumbering the branches. Any other result ends the loop.
            when (reader.X0(RESPONSE_FIELDS)) {
                0 -> failedLoanDocCount = d_2.b.a(reader, customScalarAdapters)
                1 -> failedLoanDocIds = d_2.a(d_2.a).a(reader, customScalarAdapters)
                2 -> deletedLoanDocCount = d_2.b.a(reader, customScalarAdapters)
                3 -> deletedLoanDocIds = d_2.a(d_2.a).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field missing from the response stays null, and its !! throws NullPointerException
        // here.
        return RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult(failedLoanDocCount!!, failedLoanDocIds!!, deletedLoanDocCount!!, deletedLoanDocIds!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult) {
        writer.o1("failed_loan_doc_count")
        d_2.b.b(writer, customScalarAdapters, value.failedLoanDocCount)
        writer.o1("failed_loan_doc_ids")
        d_2.a(d_2.a).b(writer, customScalarAdapters, value.failedLoanDocIds)
        writer.o1("deleted_loan_doc_count")
        d_2.b.b(writer, customScalarAdapters, value.deletedLoanDocCount)
        writer.o1("deleted_loan_doc_ids")
        d_2.a(d_2.a).b(writer, customScalarAdapters, value.deletedLoanDocIds)
    }
}
