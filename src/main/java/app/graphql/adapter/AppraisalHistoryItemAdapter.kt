/*
 * Converts one appraisal history node between its JSON response form and
 * AppraisalHistoriesQuery.Node. fromJson collects each field into a local as its name comes up, in
 * any order, and then builds the node. toJson writes all seven fields back in a fixed order under
 * the same snake_case names. Both methods share FIELD_NAMES, whose positions are the numbers the
 * when branches match, and both fetch the Date adapter for event_ts from customScalarAdapters.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object AppraisalHistoryItemAdapter: Adapter<AppraisalHistoriesQuery.Node> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AppraisalHistoriesQuery.Node {
        // Every local starts as null, so a field missing from the JSON stays null. Only the guid
        // and servicer_read are required later.
        var appraisalHistoryGuid: String? = null
        var servicerRead: Boolean? = null
        var eventTs: Date? = null
        var status: String? = null
        var statusDescription: String? = null
        var viewable: Boolean? = null
        var imageUrl: String? = null

        while (true) {
            // selectName gives the position of the next name in FIELD_NAMES; for example, "status"
            // gives 3. Any result outside 0..6 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> appraisalHistoryGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> servicerRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // event_ts is a custom scalar. Its Date adapter is looked up in
                // customScalarAdapters by Iso8601DateTimeTypes.dateTimeType on each call, both here and in
                // toJson.
                2 -> eventTs = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> statusDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> viewable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // checkNotNull throws IllegalStateException when appraisal_history_guid or servicer_read
        // never appeared. The other five fields pass through as null.
        return AppraisalHistoriesQuery.Node(
            checkNotNull(appraisalHistoryGuid), checkNotNull(servicerRead), eventTs, status, statusDescription,
            viewable, imageUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AppraisalHistoriesQuery.Node
    ) {
        // Every field is written, nulls included, so the output always carries all seven names.
        writer.name("appraisal_history_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.appraisalHistoryGuid)
        writer.name("servicer_read")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
        writer.name("event_ts")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.eventTs)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("status_description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusDescription)
        writer.name("viewable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewable)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    }

    /**
     * Order matters because each entry's index is its branch number in fromJson. Inserting a name
     * would shift every later field onto the wrong adapter.
     */
    private val FIELD_NAMES = listOf("appraisal_history_guid", "servicer_read", "event_ts", "status",
    "status_description", "viewable", "image_url")
}
