/*
 * Writes the GetContactsQuery variables search, first and after in that fixed order, each only
 * when present. The object cannot be read back.
 */
package app.graphql.adapter

import app.graphql.GetContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

// Serializes the operation's variables; optional values are written only when present.
object SearchInputAdapter3 : Adapter<GetContactsQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsQuery) {
        // Optional.Present(null) writes an explicit JSON null, while an absent value omits the
        // key. For example, search absent, first = Present(20) and after = Present(null) produce
        // only first: 20 and after: null.
        if (value.search is Optional.Present) {
            writer.name("search")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
        }
        if (value.first is Optional.Present) {
            writer.name("first")
            // first is the only variable here written through NullableIntAdapter; search and after use NullableStringAdapter.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
        }
        if (value.after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }
    }
    /**
     * fromJson always throws IllegalStateException through error().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsQuery = error("Input type used in output position")
}
