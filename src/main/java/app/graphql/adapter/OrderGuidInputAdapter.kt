/*
 * Serializes the ApproveVoieMutation variables as one orderGuid string field. Parsing them back is
 * unsupported and throws.
 */
package app.graphql.adapter

import app.graphql.ApproveVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderGuidInputAdapter : Adapter<ApproveVoieMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ApproveVoieMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ApproveVoieMutation
    ) {
        // This is the only variable written. It must be non-null, because StringAdapter handles
        // String, not String?.
        writer.name("orderGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
    }
}
