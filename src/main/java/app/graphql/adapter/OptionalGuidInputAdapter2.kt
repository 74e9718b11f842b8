package app.graphql.adapter

import app.graphql.LoanDocQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.NullableStringAdapter
import i6.Optional
import i6.present
import m6.JsonReader
import m6.JsonWriter

object OptionalGuidInputAdapter2 : Adapter<LoanDocQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocQuery {
        // This is an input-only adapter that is only serialized, so reading always fails.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocQuery) {
        // An absent guid leaves the key out entirely instead of writing null.
        if (value.guid is Optional.Present) {
            writer.name("guid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
        }
    }
}
