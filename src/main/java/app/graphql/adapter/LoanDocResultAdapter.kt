/*
 * Converts the result of RemoveLoanDocFolderMutation between JSON with snake_case keys and
 * RemoveLoanDocFolderResult with camelCase properties. A count is paired with a list of ids, once
 * for failed documents and once for deleted ones. fromJson gathers the four values by name in any
 * order and requires all of them. toJson writes them back under the same snake_case keys.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object LoanDocResultAdapter : Adapter<RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult> {
    /**
     * The keys keep the server's snake_case spelling, and their indices 0 to 3 are the branch
     * numbers below.
     */
    private val RESPONSE_FIELDS = listOf("failed_loan_doc_count", "failed_loan_doc_ids", "deleted_loan_doc_count", "deleted_loan_doc_ids")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult {
        var failedLoanDocCount: Int? = null
        var failedLoanDocIds: List<String>? = null
        var deletedLoanDocCount: Int? = null
        var deletedLoanDocIds: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> failedLoanDocCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // Each id list is read with StringAdapter.list(), so the array holds strings
                // rather than nulls.
                1 -> failedLoanDocIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                2 -> deletedLoanDocCount = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> deletedLoanDocIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are required, and a missing key makes !! throw NullPointerException. The
        // counts are stored as sent, independently of the list sizes. For example,
        // {"failed_loan_doc_count":1,"failed_loan_doc_ids":[]} keeps 1 and an empty list.
        return RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult(failedLoanDocCount!!, failedLoanDocIds!!, deletedLoanDocCount!!, deletedLoanDocIds!!)
    }

    /**
     * The key order here matches RESPONSE_FIELDS, and the caller must open the JSON object itself.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanDocFolderMutation.RemoveLoanDocFolderResult) {
        writer.name("failed_loan_doc_count")
        IntAdapter.toJson(writer, customScalarAdapters, value.failedLoanDocCount)
        writer.name("failed_loan_doc_ids")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.failedLoanDocIds)
        writer.name("deleted_loan_doc_count")
        IntAdapter.toJson(writer, customScalarAdapters, value.deletedLoanDocCount)
        writer.name("deleted_loan_doc_ids")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.deletedLoanDocIds)
    }
}
