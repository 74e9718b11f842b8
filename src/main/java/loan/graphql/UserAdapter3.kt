/*
 * Converts ShareFlowServicerProfileFragment between JSON and Kotlin. It holds two required
 * identifiers, seven optional strings, two optional flags and an optional nested default_code
 * object that ShortUrlAdapter handles. fromJson gathers each field into a nullable local as
 * selectName matches it, stops when no listed name remains, and then builds the fragment. toJson
 * writes all twelve keys in FIELD_NAMES order. obj() opens and closes the nested object's braces,
 * while the caller must already have opened the profile object itself.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter3 : Adapter<ShareFlowServicerProfileFragment> {
    /**
     * Each name's position is the index handled in fromJson's when, from 0 for id to 11 for
     * default_code. Adding or moving a name means renumbering the branches.
     */
    private val FIELD_NAMES = listOf("id", "guid", "name", "lastName", "title", "email",
            "unformatted_phone", "presigned_profile_url", "header_img_url", "partners_enabled",
            "effective_allow_servicer_to_create_partner_links", "default_code")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ShareFlowServicerProfileFragment {
        var id: String? = null
        var guid: String? = null
        var name: String? = null
        var lastName: String? = null
        var title: String? = null
        var email: String? = null
        var unformattedPhone: String? = null
        var presignedProfileUrl: String? = null
        var headerImgUrl: String? = null
        var partnersEnabled: Boolean? = null
        var effectiveAllowServicerToCreatePartnerLinks: Boolean? = null
        // defaultCode is the only local that holds a nested object rather than a scalar.
        var defaultCode: ShareFlowServicerProfileFragment.DefaultCode? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // id and guid are read through StringAdapter and forced non-null below, unlike the
                // optional strings read through NullableStringAdapter.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The value is a nullable string, so a missing presigned_profile_url and an
                // explicit null both end up as null.
                7 -> presignedProfileUrl =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The two flags use NullableBooleanAdapter, so each can be true, false or null,
                // and null stays distinct from false.
                9 -> partnersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> effectiveAllowServicerToCreatePartnerLinks =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // defaultCode uses ShortUrlAdapter wrapped the same way as in toJson; a change to one
                // wrapping must be made to both.
                11 -> defaultCode =
                    ShortUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id and guid are forced with !!. A profile lacking either one throws
        // NullPointerException here, while any other missing field just becomes null.
        return ShareFlowServicerProfileFragment(
            id = id!!,
            guid = guid!!,
            name = name,
            lastName = lastName,
            title = title,
            email = email,
            unformatted_phone = unformattedPhone,
            presigned_profile_url = presignedProfileUrl,
            header_img_url = headerImgUrl,
            partners_enabled = partnersEnabled,
            effective_allow_servicer_to_create_partner_links = effectiveAllowServicerToCreatePartnerLinks,
            default_code = defaultCode
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowServicerProfileFragment,
    ) {
        // Keys are written in the same order as FIELD_NAMES, including keys whose value is null.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
        writer.name("presigned_profile_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
        writer.name("header_img_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.header_img_url)
        writer.name("partners_enabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partners_enabled)
        writer.name("effective_allow_servicer_to_create_partner_links")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters,
                value.effective_allow_servicer_to_create_partner_links)
        writer.name("default_code")
        // A null default_code is written as a JSON null; otherwise obj() wraps ShortUrlAdapter's
        // fields in a nested object.
        ShortUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.default_code)
    }
}
