/*
 * Maps a created prospect in CreateProspectMutation's response to and from JSON. fromJson gathers
 * seven fields in any order and then builds CreateProspectProspect, while toJson writes them back
 * in FIELD_NAMES order. The nested servicer profile is passed to IdGuidAdapter2, wrapped so that
 * it reads its own braces and accepts null. id and guid are required, and the other five fields
 * may be absent or null.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContactAdapter2 : Adapter<CreateProspectMutation.CreateProspectProspect> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateProspectMutation.CreateProspectProspect {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var unformattedPhone: String? = null
        var servicerProfile: CreateProspectMutation.CreateProspectServicerProfile? = null
        var guid: String? = null

        loop@ while (true) {
            // Each index is a position in FIELD_NAMES, and -1 ends the loop, so adding a field
            // means updating the list, this when and toJson together.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the nested object's opening and closing braces around
                // IdGuidAdapter2, and nullable() returns null for a JSON null instead of calling
                // it.
                5 -> servicerProfile = IdGuidAdapter2.obj().nullable().fromJson(reader,
                    customScalarAdapters)
                6 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // For example, {"id":"1","guid":"g","email":null} yields id "1", guid "g" and null for the
        // other five; omitting id or guid makes the !! throw NullPointerException.
        return CreateProspectMutation.CreateProspectProspect(
            id = id!!,
            firstName,
            lastName,
            email,
            unformattedPhone,
            servicerProfile,
            guid = guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateProspectMutation.CreateProspectProspect
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("first_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
        writer.name("servicer_profile")
        IdGuidAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
            value.servicerProfile)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    /**
     * Order matters: each name's index is the branch number used in fromJson.
     */
    private val FIELD_NAMES = listOf("id", "first_name", "last_name", "email", "unformatted_phone",
        "servicer_profile", "guid")
}
