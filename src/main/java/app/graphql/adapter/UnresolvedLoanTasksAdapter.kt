/*
 * Converts the servicer profile of the home-screen activity feed query: an optional count of
 * unresolved loan tasks, an optional list of icon strings and an optional loan tasks object read
 * by EdgesAdapter. No field is required, so a missing name gives null rather than an error. toJson
 * writes all three names on every call, with explicit nulls where values are absent.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UnresolvedLoanTasksAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile> {
    /**
     * The order here fixes the indices 0, 1 and 2 that the when branches in fromJson match.
     */
    private val RESPONSE_NAMES =
        listOf("unresolved_loan_tasks_count", "unresolved_loan_tasks_icons", "loan_tasks")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile {
        var _unresolvedLoanTasksCount: Int? = null
        var _unresolvedLoanTasksIcons: List<String>? = null
        var _loanTasks: ActivityFeedLoanTaskHomeScreenQuery.LoanTasks? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter accepts a JSON null as well as a number, so both an absent
                // field and a null give a null count.
                0 -> _unresolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() applies only to the whole list. StringAdapter inside list() is
                // non-null, so each icon must be a string. Example: ["a","b"] gives two icons and
                // null gives null, but an element of null is rejected.
                1 -> _unresolvedLoanTasksIcons = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                // obj() reads the braces of the loan tasks object around EdgesAdapter, and
                // nullable() accepts null for it.
                2 -> _loanTasks = EdgesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile(
            unresolvedLoanTasksCount = _unresolvedLoanTasksCount,
            unresolvedLoanTasksIcons = _unresolvedLoanTasksIcons,
            loanTasks = _loanTasks,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile,
    ) {
        writer.name("unresolved_loan_tasks_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolvedLoanTasksCount)
        writer.name("unresolved_loan_tasks_icons")
        // Uses the same list-of-non-null-strings chain as the read side, so written icons read
        // back unchanged.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.unresolvedLoanTasksIcons)
        writer.name("loan_tasks")
        EdgesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanTasks)
    }
}
