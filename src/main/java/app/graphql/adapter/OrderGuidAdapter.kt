/*
 * Writes the single variable of UpgradeVoaMutation as a JSON string under the snake_case key
 * order_guid; decoding the mutation from JSON always throws.
 */
package app.graphql.adapter

import app.graphql.UpgradeVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Input adapter for UpgradeVoaMutation — writes only (input type used in output position)
object OrderGuidAdapter : Adapter<UpgradeVoaMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpgradeVoaMutation) {
        // The written key, order_guid, differs from the Kotlin property orderGuid; the JSON
        // contains whatever this literal says, not the property name.
        writer.name("order_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpgradeVoaMutation {
        throw IllegalStateException("Input type used in output position")
    }
}
