package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

// Serializes the operation's variables; optional values are written only when present.
object AppUserGuidInputAdapter4 : Adapter<GetTeamMemberQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamMemberQuery) {
        // If appUserGuid is not an Optional.Present, nothing is written and the variables object has no
        // keys.
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
        }
    }
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamMemberQuery = error("Input type used in output position")
}
