/*
 * Writes the single orderGuid variable of SendReminderEmailVoieMutation as a JSON string; reading
 * is not supported.
 */
package app.graphql.adapter

import app.graphql.SendReminderEmailVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderGuidInputAdapter2 : Adapter<SendReminderEmailVoieMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReminderEmailVoieMutation {
        // This adapter handles outgoing variables only, so parsing always throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReminderEmailVoieMutation) {
        // The name goes into an object the caller has already begun.
        writer.name("orderGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
    }

}
