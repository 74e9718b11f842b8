/*
 * Converts an unresolved loan task summary object to UnresolvedLoanTask and back. fromJson gathers
 * eight fields in any order into nullable locals and hands the nested loan_tasks object to
 * EdgesAdapter2. It then builds the result and requires that event_id, event_name and
 * should_aggregate were present. toJson writes the same eight fields in FIELD_NAMES order with the
 * matching adapters, so its output has the shape fromJson reads.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery.LoanTasksConnection
import app.graphql.ActivityFeedLoanTasksQuery.UnresolvedLoanTask
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TaskSummaryAdapter : Adapter<UnresolvedLoanTask>
{
	/**
	 * Positions in this list are the indexes the when branches in fromJson match: 0 is
	 * total_tasks_count and 7 is loan_tasks.
	 */
	private val FIELD_NAMES: List<String> = listOf(
		"total_tasks_count", "title", "subtitle", "icon", "event_id", "event_name", "should_aggregate",
		"loan_tasks"
	)

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnresolvedLoanTask
	{
		// Every local starts null, including those for required fields, so a missing field is
		// still null after the loop and can be caught there.
		var total_tasks_count: Int? = null
		var title: String? = null
		var subtitle: String? = null
		var icon: String? = null
		var event_id: String? = null
		var event_name: String? = null
		var should_aggregate: Boolean? = null
		var loan_tasks: LoanTasksConnection? = null

		while (true)
		{
			when (reader.selectName(FIELD_NAMES))
			{
				0 -> total_tasks_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				3 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				// The non-null StringAdapter and BooleanAdapter are used for event_id, event_name
				// and should_aggregate, so an explicit JSON null in those fields fails during
				// reading rather than leaving the local null.
				4 -> event_id = StringAdapter.fromJson(reader, customScalarAdapters)
				5 -> event_name = StringAdapter.fromJson(reader, customScalarAdapters)
				6 -> should_aggregate = BooleanAdapter.fromJson(reader, customScalarAdapters)
				7 -> loan_tasks = EdgesAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// Worked case: an object with event_id "e", event_name "n" and should_aggregate true gives
		// null totalTasksCount, title, subtitle, icon and loanTasks. Removing event_id from that
		// object makes the !! below throw NullPointerException.
		return UnresolvedLoanTask(
			totalTasksCount = total_tasks_count,
			title = title,
			subtitle = subtitle,
			icon = icon,
			eventId = event_id!!,
			eventName = event_name!!,
			shouldAggregate = should_aggregate!!,
			loanTasks = loan_tasks
		)
	}

	/**
	 * Unset nullable fields are written as JSON null rather than skipped, so the output always
	 * holds all eight keys.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnresolvedLoanTask)
	{
		writer.name("total_tasks_count")
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalTasksCount)

		writer.name("title")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

		writer.name("subtitle")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

		writer.name("icon")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)

		writer.name("event_id")
		StringAdapter.toJson(writer, customScalarAdapters, value.eventId)

		writer.name("event_name")
		StringAdapter.toJson(writer, customScalarAdapters, value.eventName)

		writer.name("should_aggregate")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldAggregate)

		writer.name("loan_tasks")
		EdgesAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loanTasks)
	}
}
