/*
 * Converts a partner of the partners-through-loan query between JSON and Partner: eight scalar
 * fields plus an optional nested user object read by CompanyAdapter. fromJson collects each key
 * into its own local variable as it arrives, in any order, and builds the Partner once the loop
 * ends. toJson writes all nine keys back in the order RESPONSE_KEYS lists them.
 */
package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery.Partner
import app.graphql.GetPartnersThroughLoanQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserDetailsAdapter : Adapter<Partner> {
    /**
     * Each name's position in this list is its branch number in fromJson. For example, "email" is
     * 7 and lands in email. Reordering or inserting a key without renumbering the when branches
     * would send values to the wrong fields.
     */
    private val RESPONSE_KEYS = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Partner {
        var id: String? = null
        var guid: String? = null
        var fullName: String? = null
        var profileImgUrl: String? = null
        var phone: String? = null
        var unformattedPhone: String? = null
        var unformattedOfficePhone: String? = null
        var email: String? = null
        var user: User? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // id and guid use StringAdapter, which expects a non-null string. The other
                // scalars use NullableStringAdapter and accept JSON null.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nested user object goes through CompanyAdapter wrapped by obj() and
                // nullable(), so "user": null leaves user null.
                8 -> user = CompanyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only id and guid are required. A response lacking either makes the !! throw a
        // NullPointerException, while absent optional keys simply stay null.
        return Partner(id = id!!, guid = guid!!, fullName = fullName, profileImgUrl = profileImgUrl, phone = phone, unformattedPhone = unformattedPhone, unformattedOfficePhone = unformattedOfficePhone, email = email, user = user)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Partner) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        writer.name("profile_img_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
        writer.name("unformatted_office_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedOfficePhone)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("user")
        // Null optional fields are still written as JSON null, so every key appears in the output.
        CompanyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
}
