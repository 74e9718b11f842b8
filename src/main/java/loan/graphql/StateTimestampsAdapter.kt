/*
 * Converts a sync state object, with its state and two timestamps, between JSON and
 * HermesSyncFragment. fromJson collects the three keys in any order and then requires all of them,
 * while toJson writes them in a fixed order. Dates go through whatever adapter
 * customScalarAdapters holds for Iso8601DateTimeTypes.dateTimeType, so one registration serves
 * both directions.
 */
package loan.graphql

import app.adapter.LocaleScalarAdapter
import app.hermes.Iso8601DateTimeTypes
import app.hermes.SyncRequestState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date

object StateTimestampsAdapter : Adapter<HermesSyncFragment> {
    private val FIELD_NAMES = listOf("state", "createdAt", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncFragment {
        var state: SyncRequestState? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> state = LocaleScalarAdapter.fromJson(reader, customScalarAdapters)
                // The date adapter is looked up on each use rather than cached, so it follows the
                // customScalarAdapters passed to this call.
                1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
                2 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required: a missing state, createdAt or updatedAt makes the
        // matching !! throw NullPointerException.
        return HermesSyncFragment(state!!, createdAt!!, updatedAt!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncFragment) {
        writer.name("state")
        LocaleScalarAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
