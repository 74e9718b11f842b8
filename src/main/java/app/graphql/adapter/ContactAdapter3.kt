/*
 * Maps the user object returned by CreateChannelMutation to and from
 * CreateChannelMutation.CreateChannelUser. fromJson reads named fields in whatever order they
 * arrive and holds each in a nullable local. It checks the required ones while it constructs the
 * result. toJson writes all eight fields in list order. The JSON object must already be open on
 * both sides, since neither method begins or ends it.
 */
package app.graphql.adapter

import app.graphql.CreateChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter3 : Adapter<CreateChannelMutation.CreateChannelUser> {
    /**
     * The index in this list selects the branch in fromJson, from 0 for guid to 7 for
     * contactTypeFormatted, so the list and the branches must change together.
     */
    private val RESPONSE_FIELDS = listOf("guid", "name", "lastName", "profileImageUrl", "fullName", "isMe", "email", "contactTypeFormatted")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.CreateChannelUser {
        // Every local starts as null, so fromJson can tell a field that never arrived from one
        // that did.
        var isMe: Boolean? = null
        var guid: String? = null
        var name: String? = null
        var lastName: String? = null
        var profileImageUrl: String? = null
        var fullName: String? = null
        var email: String? = null
        var contactTypeFormatted: String? = null
        while (true) {
            // Required fields are read with StringAdapter or BooleanAdapter. The optional ones
            // (profileImageUrl, email and contactTypeFormatted) are read with
            // NullableStringAdapter, which accepts JSON null.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Five fields are checked with !!: guid, name, lastName, fullName and isMe. If any is
        // absent, for example when the payload lacks isMe, construction throws
        // NullPointerException. The three optional strings pass through as null.
        return CreateChannelMutation.CreateChannelUser(guid!!, name!!, lastName!!, profileImageUrl, fullName!!, isMe!!, email, contactTypeFormatted)
    }

    /**
     * Every field is written, including the optional ones, so a null value becomes an explicit
     * JSON null rather than a missing key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation.CreateChannelUser) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("profileImageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
        writer.name("fullName")
        StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        writer.name("isMe")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("contactTypeFormatted")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
    }
}
