/*
 * Reads and writes a loan task of ActivityFeedPagedResolvedLoanTasksQuery, made of its __typename
 * plus fragment data handled by LoanTaskAdapter. fromJson first pulls __typename from the object,
 * then rewinds and lets LoanTaskAdapter read the same object into completeActivityDetails, so the
 * reader passed in must support rewinding. toJson writes __typename and then hands the same writer
 * to LoanTaskAdapter.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanTaskAdapter

internal object TypenameAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.LoanTask> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.LoanTask {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is listed, so every other key of the object is passed over in
                // this first pass and left for the fragment.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads the same object again from the start
        reader.rewind()
        val value = LoanTaskAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes !! throw NullPointerException, and this happens only after
        // the fragment has already been read.
        return ActivityFeedPagedResolvedLoanTasksQuery.LoanTask(
                __typename = __typename!!,
                completeActivityDetails = value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.LoanTask) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No obj() wrapper is used here, so LoanTaskAdapter is called with the same object open
        // that holds __typename.
        LoanTaskAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
