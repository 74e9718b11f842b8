/*
 * Converts a servicer profile between JSON and ServicerProfile, which carries a resolved loan task
 * count and a page of resolved loan tasks. The count is a nullable int, and
 * ConnectionPageInfoEdgesAdapter handles the page object. Both fields are optional when parsing,
 * and both keys are always written, with nulls made explicit.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery.ResolvedLoanTasks
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery.ServicerProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResolvedLoanTasksAdapter : Adapter<ServicerProfile> {
    /**
     * Index 0 is the count and index 1 is the task page. The when branches below depend on this
     * order.
     */
    private val RESPONSE_NAMES = listOf("resolved_loan_tasks_count", "resolved_loan_tasks")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ServicerProfile {
        var resolvedLoanTasksCount: Int? = null
        var resolvedLoanTasks: ResolvedLoanTasks? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> resolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> resolvedLoanTasks = ConnectionPageInfoEdgesAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a response lacking either key still yields a ServicerProfile
        // with that field null. The count is not checked against the tasks in the page.
        return ServicerProfile(
            resolvedLoanTasksCount,
            resolvedLoanTasks
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ServicerProfile
    ) {
        writer.name("resolved_loan_tasks_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.resolvedLoanTasksCount)
        writer.name("resolved_loan_tasks")
        // The page object is written through the same obj().nullable() chain used for reading.
        ConnectionPageInfoEdgesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.resolvedLoanTasks)
    }
}
