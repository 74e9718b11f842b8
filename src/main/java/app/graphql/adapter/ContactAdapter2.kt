package app.graphql.adapter

import app.graphql.CreateProspectMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object ContactAdapter2 : Adapter<CreateProspectMutation.CreateProspectProspect> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateProspectMutation.CreateProspectProspect {
        // id and guid are required: if either key never appears, the !! below throws
        // NullPointerException. The other fields may stay null.
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var unformattedPhone: String? = null
        var servicerProfile: CreateProspectMutation.CreateProspectServicerProfile? = null
        var guid: String? = null

        loop@ while (true) {
            // Each branch index is the position of its key in FIELD_NAMES, so keep both in the
            // same order. Any other result ends the loop, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> unformattedPhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> servicerProfile = Adapters.nullable(Adapters.obj(IdGuidAdapter2, false)).fromJson(reader,
                    customScalarAdapters)
                6 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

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
        // Keys are written under the same snake_case names that fromJson matches, so the output
        // reads back into an equal object.
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("first_name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("last_name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("email")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("unformatted_phone")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
        writer.name("servicer_profile")
        Adapters.nullable(Adapters.obj(IdGuidAdapter2, false)).toJson(writer, customScalarAdapters,
            value.servicerProfile)
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    private val FIELD_NAMES = listOf("id", "first_name", "last_name", "email", "unformatted_phone",
        "servicer_profile", "guid")
}
