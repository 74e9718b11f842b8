/*
 * Converts a User1 of the channels query to and from JSON. User1 has four required fields (name,
 * lastName, guid, isMe) and three nullable strings (profileImageUrl, email, contactTypeFormatted).
 * Required fields are read with non-null adapters, and the constructor call checks that each of
 * them appeared.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery.User1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

object UserProfileAdapter2 : Adapter<User1> {
  /**
   * Each name's position in this list is the index matched in fromJson. Inserting a name shifts
   * every later branch, so this list and the when below must change together.
   */
  private val RESPONSE_NAMES = listOf(
      "name",
      "lastName",
      "guid",
      "profileImageUrl",
      "isMe",
      "email",
      "contactTypeFormatted"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User1 {
    var name: String? = null
    var lastName: String? = null
    var guid: String? = null
    var profileImageUrl: String? = null
    var isMe: Boolean? = null
    var email: String? = null
    var contactTypeFormatted: String? = null

    // Keys may arrive in any order, since each one is stored by its index. The loop ends on the
    // first result that is not one of the seven indexes.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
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

    // For example, an object with only name, lastName, guid and isMe builds a User1 whose three
    // optional strings are null. Leaving out isMe instead makes isMe!! throw NullPointerException.
    return User1(
        name = name!!,
        lastName = lastName!!,
        guid = guid!!,
        profileImageUrl = profileImageUrl,
        isMe = isMe!!,
        email = email,
        contactTypeFormatted = contactTypeFormatted,
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: User1,
  ) {
    // All seven keys are written in list order, the nullable ones as JSON null when unset. No
    // braces are written, so the caller must already have begun the object.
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
