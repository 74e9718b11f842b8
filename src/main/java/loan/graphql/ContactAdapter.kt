/*
 * Reads and writes the user object of ChatChannelFragment as seven flat JSON fields. fromJson
 * collects each field into a nullable local as its name comes up, then builds the User, requiring
 * four of the fields. toJson writes all seven back in a fixed order. Only scalar adapters from the
 * library are called, since there are no nested objects.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter : Adapter<ChatChannelFragment.User> {
    /**
     * Each name's position here is the index that selectName returns, so this order must match the
     * when branches below. Inserting a name shifts every later branch.
     */
    private val FIELD_NAMES = listOf("name", "lastName", "guid", "profileImageUrl", "isMe", "email",
            "contactTypeFormatted")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ChatChannelFragment.User {
        var name: String? = null
        var lastName: String? = null
        var guid: String? = null
        var profileImageUrl: String? = null
        var isMe: Boolean? = null
        var email: String? = null
        var contactTypeFormatted: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // name, lastName, guid and isMe use the non-null adapters, while profileImageUrl,
                // email and contactTypeFormatted accept a JSON null.
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If name, lastName, guid or isMe is missing, the !! throws NullPointerException here; the
        // three optional fields just stay null.
        return ChatChannelFragment.User(
            name = name!!,
            lastName = lastName!!,
            guid = guid!!,
            profileImageUrl = profileImageUrl,
            isMe = isMe!!,
            email = email,
            contactTypeFormatted = contactTypeFormatted
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChatChannelFragment.User,
    ) {
        // Every key is written even when its value is null, so a user read without email is
        // written back with "email": null.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("profileImageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
        writer.name("isMe")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("contactTypeFormatted")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
    }
}
