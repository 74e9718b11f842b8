/*
 * Converts between one contact JSON object and ChatUserDetails.Node, reading keys in any order
 * into local variables and writing them back under the same names. fromJson fills one nullable
 * slot per key and builds the Node only once the object is exhausted, so every required value must
 * have appeared by then. toJson writes bare name and value pairs into an object the caller has
 * already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.ChatUserDetails as ContactsData
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter2: Adapter<ContactsData.Node> {
  private val FIELD_NAMES = listOf("name", "lastName", "fullName", "guid", "profileImageUrl",
      "isMe", "email", "contactTypeFormatted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsData.Node {
    var _name: String? = null
    var _lastName: String? = null
    var _fullName: String? = null
    var _guid: String? = null
    var _profileImageUrl: String? = null
    var _isMe: Boolean? = null
    var _email: String? = null
    var _contactTypeFormatted: String? = null
    // A repeated key overwrites the earlier value, so the last occurrence wins; any selectName
    // result without a branch, as at the end of the object, stops reading.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _fullName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The constructor takes arguments by position, so this order must track Node's parameter
    // order; name, lastName, fullName, guid and isMe are forced with !!, so an object lacking any
    // of them, say one with no guid, throws NullPointerException here, while profileImageUrl,
    // email and contactTypeFormatted may be absent and stay null.
    return ContactsData.Node(_name!!, _lastName!!, _fullName!!, _guid!!, _profileImageUrl, _isMe!!, _email,
        _contactTypeFormatted)
  }

  /**
   * Writes keys in FIELD_NAMES order with the same adapters used for reading, so output reads back
   * through fromJson.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContactsData.Node
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("fullName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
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
