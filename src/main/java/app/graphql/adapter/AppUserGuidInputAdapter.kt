/*
 * Writes the appUserGuid variable of BorrowerContextPickerQuery as one named string entry. The
 * query is only sent as input, so reading it back from JSON is refused.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextPickerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserGuidInputAdapter: Adapter<BorrowerContextPickerQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BorrowerContextPickerQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BorrowerContextPickerQuery
    ) {
        // Only the name and its value are written, so the enclosing JSON object must already be
        // open on writer.
        writer.name("appUserGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
    }
}
