/*
 * Reads and writes the user object of GetChannelQuery, which has eight scalar fields. fromJson
 * collects each field into a nullable local as its name turns up, then builds User and fails if a
 * required field is absent. toJson writes all eight names in a fixed order, so a read followed by
 * a write can reorder keys but never drops one.
 */
package app.graphql.adapter

import app.graphql.GetChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactDataAdapter : Adapter<GetChannelQuery.User> {
  /**
   * The index in this list is the value selectName returns. A new field must be appended here and
   * given a when branch with the same number.
   */
  private val RESPONSE_NAMES = listOf("guid", "name", "lastName", "fullName", "profileImageUrl", "isMe", "email", "contactTypeFormatted")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetChannelQuery.User {
    // Every local starts as null, so after the loop a field whose key never appeared can be told
    // apart from one that was read.
    var guid: String? = null
    var name: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var profileImageUrl: String? = null
    var isMe: Boolean? = null
    var email: String? = null
    var contactTypeFormatted: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
        // Only profileImageUrl, email and contactTypeFormatted go through NullableStringAdapter
        // and accept JSON null; the String and Boolean adapters on the other branches expect an
        // actual value.
        4 -> profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid, name, lastName, fullName and isMe are required, and each !! throws a
    // NullPointerException if its key was absent. For example, a payload without isMe reaches this
    // point with isMe still null and the whole parse fails.
    return GetChannelQuery.User(
      guid!!,
      name!!,
      lastName!!,
      fullName!!,
      profileImageUrl,
      isMe!!,
      email,
      contactTypeFormatted
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChannelQuery.User
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("fullName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    writer.name("profileImageUrl")
    // A null profileImageUrl is written as JSON null under its key, the same as email and
    // contactTypeFormatted below.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
    writer.name("isMe")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("contactTypeFormatted")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
  }
}
