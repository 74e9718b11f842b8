package app.graphql.adapter

import app.graphql.TalreDorQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.Optional
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

// TalreDorQuery has only Optional fields (input), so toJson-only
object GuidFilterAdapter : Adapter<TalreDorQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorQuery) {
        // An absent value skips both the name and the value, so the key is left out of the
        // variables entirely. A present value may still hold null.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            Adapters.optional(NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            Adapters.optional(NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            Adapters.optional(NullableStringAdapter).toJson(writer, customScalarAdapters, value.appUserGuid)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorQuery {
        // Always throws, because this input type is only serialized.
        throw IllegalStateException("Input type used in output position")
    }
}
