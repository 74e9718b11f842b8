/*
 * Converts the user object of GetChannelsQuery between JSON and GetChannelsQuery.User. fromJson
 * walks the object's keys through RESPONSE_NAMES and fills one local per field, then builds the
 * User. toJson writes the same five keys back in a fixed order. Only guid is required; the other
 * four may be absent or null.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * guid
 * account_type
 * name
 * last_name
 * full_name
 */
public object AccountAdapter : Adapter<GetChannelsQuery.User> {
  /**
   * The position of each entry is the index selectName returns, so this list must stay aligned
   * with the when branches in fromJson: index 0 fills guid and index 4 fills fullName.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "account_type", "name", "last_name",
      "full_name")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelsQuery.User {
    var guid: String? = null
    var accountType: String? = null// alias: account_type
    var name: String? = null
    var lastName: String? = null// alias: last_name
    var fullName: String? = null// alias: full_name
    // Keys may arrive in any order, and each matched key overwrites its local, so a repeated key
    // keeps its last value. Any selectName result outside 0..4 leaves the loop.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> accountType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If guid never appeared, guid!! throws NullPointerException; optional fields that never
    // appeared stay null.
    return GetChannelsQuery.User(
      guid = guid!!,
      accountType = accountType,
      name = name,
      lastName = lastName,
      fullName = fullName
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChannelsQuery.User,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("account_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountType)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
  }
}
