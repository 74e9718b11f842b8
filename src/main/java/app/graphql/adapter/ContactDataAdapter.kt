package app.graphql.adapter

import app.graphql.GetChannelQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object ContactDataAdapter : Adapter<GetChannelQuery.User> {
  /**
   * Indices 0–7 in the when below follow this order. Inserting a name anywhere but the end shifts
   * every branch after it.
   */
  private val RESPONSE_NAMES = listOf("guid", "name", "lastName", "fullName", "profileImageUrl", "isMe", "email", "contactTypeFormatted")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetChannelQuery.User {
    var guid: String? = null
    var name: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var profileImageUrl: String? = null
    var isMe: Boolean? = null
    var email: String? = null
    var contactTypeFormatted: String? = null

    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> fullName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> profileImageUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> isMe = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> contactTypeFormatted = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid, name, lastName, fullName and isMe are required and throw NullPointerException here if
    // missing. profileImageUrl, email and contactTypeFormatted may stay null.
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
    // All eight keys are written in RESPONSE_NAMES order, including the nullable ones, so output
    // always has the same shape.
    writer.o1("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.o1("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.o1("lastName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.o1("fullName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    writer.o1("profileImageUrl")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
    writer.o1("isMe")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
    writer.o1("email")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.o1("contactTypeFormatted")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
  }
}
