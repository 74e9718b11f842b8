/*
 * Writes the single eventId variable of the activity feed task completion mutation as one JSON
 * field inside an object opened by the caller.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventIdInputAdapter : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation) {
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAggregatedLoanTaskCompletedMutation {
        // Variables are only ever sent and never parsed, so any attempt to read this type from a
        // response fails at once.
        throw IllegalStateException("Input type used in output position")
    }
}
