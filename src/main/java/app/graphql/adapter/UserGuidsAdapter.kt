/*
 * Writes the CreateChannelMutation variables as JSON: a user_guids array of strings followed by a
 * required confirmed boolean. Reading the type back throws.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

// Input adapter for CreateChannelMutation — writes only (input type used in output position)
object UserGuidsAdapter : Adapter<CreateChannelMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation) {
        // StringAdapter.list() writes a JSON array whose elements are all non-null strings; an
        // empty list becomes an empty array.
        writer.name("user_guids"); StringAdapter.list().toJson(writer, customScalarAdapters, value.userGuids)
        writer.name("confirmed"); BooleanAdapter.toJson(writer, customScalarAdapters, value.confirmed)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation {
        // Any decode attempt throws at once.
        throw IllegalStateException("Input type used in output position")
    }
}
