/*
 * Writes the variables of UpdateUserRecentActivityMutation as JSON: guid and contact_type always,
 * timestamp only when it is set; reading is refused with an exception.
 */
package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object ContactTypeInputAdapter : Adapter<UpdateUserRecentActivityMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserRecentActivityMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserRecentActivityMutation) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("contact_type")
        StringAdapter.toJson(writer, customScalarAdapters, value.contactType)
        // Absent leaves the timestamp key out; Present(null) writes it as a JSON null.
        if (value.timestamp is Optional.Present) {
            writer.name("timestamp")
            // The Date adapter is looked up in customScalarAdapters by
            // Iso8601DateTimeTypes.dateTimeType on each call, so it has to be registered there;
            // nullable() and present() let it take the Optional and a null.
            customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().present().toJson(writer, customScalarAdapters, value.timestamp)
        }
    }
}
