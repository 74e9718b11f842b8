/*
 * Reads and writes the ServicerProfile object of ActivityFeedUnfinishedAggregatedLoanTasksQuery.
 * The object holds two nullable counts, a nullable list of icon strings and a nullable nested
 * connection of unresolved tasks. fromJson loops over the object's keys, dispatches each
 * recognised key by its index in FIELD_NAMES, and builds the result after the loop exits. toJson
 * writes the same four keys in a fixed order and delegates the nested object to
 * PageConnectionAdapter3.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// ServicerProfile
object LoanTasksAdapter2 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile> {
    /**
     * The index order must match the when branches. Index 3 pairs unresolved_loan_tasks with the
     * PageConnectionAdapter3.
     */
    private val FIELD_NAMES = listOf("unresolved_loan_tasks_count", "unresolved_loan_tasks_icons", "resolved_loan_tasks_count", "unresolved_loan_tasks")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile {
        // Every field starts null and stays null when its key is absent; because all four
        // constructor arguments are nullable, even a response with none of these keys still yields
        // a ServicerProfile.
        var unresolvedLoanTasksCount: Int? = null
        var unresolvedLoanTasksIcons: List<String>? = null
        var resolvedLoanTasksCount: Int? = null
        var unresolvedLoanTasks: ActivityFeedUnfinishedAggregatedLoanTasksQuery.UnresolvedLoanTasks? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> unresolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // list().nullable() lets the whole list be null, but each element goes through
                // StringAdapter, so the elements must be non-null strings.
                1 -> unresolvedLoanTasksIcons = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                2 -> resolvedLoanTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> unresolvedLoanTasks = PageConnectionAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile(unresolvedLoanTasksCount = unresolvedLoanTasksCount, unresolvedLoanTasksIcons = unresolvedLoanTasksIcons, resolvedLoanTasksCount = resolvedLoanTasksCount, unresolvedLoanTasks = unresolvedLoanTasks)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile) {
        // toJson emits only the name/value pairs; the surrounding braces come from the caller or
        // from an obj() wrapper, as used here for the nested connection.
        writer.name("unresolved_loan_tasks_count"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolvedLoanTasksCount)
        writer.name("unresolved_loan_tasks_icons"); StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.unresolvedLoanTasksIcons)
        writer.name("resolved_loan_tasks_count"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.resolvedLoanTasksCount)
        writer.name("unresolved_loan_tasks"); PageConnectionAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.unresolvedLoanTasks)
    }
}
