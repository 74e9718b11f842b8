/*
 * Converts one channel node of GetChannelsQuery between JSON and GetChannelsQuery.Node. fromJson
 * fills a nullable local for each of the eight known fields as their names arrive, then checks
 * which are required when it builds the node. toJson writes all eight keys in a fixed order, using
 * null for empty optional values. updatedAt goes through the custom scalar adapter registered for
 * the ISO 8601 date-time type, and each user entry goes through UserProfileAdapter2.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChatChannelAdapter : Adapter<GetChannelsQuery.Node> {
  /**
   * Order matters: each name's index here is its branch number in fromJson.
   */
  private val RESPONSE_NAMES = listOf(
    "id",
    "guid",
    "displayName",
    "unread",
    "previewText",
    "updatedAt",
    "userGuidsString",
    "users"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelsQuery.Node {
    var _id: String? = null
    var _guid: String? = null
    var _displayName: String? = null
    var _unread: Boolean? = null
    var _previewText: String? = null
    var _updatedAt: Date? = null
    var _userGuidsString: String? = null
    var _users: List<GetChannelsQuery.User1?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _unread = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _previewText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up in customScalarAdapters on every read, so one must be
        // registered for Iso8601DateTimeTypes.dateTimeType; nullable() lets a JSON null through as
        // a null date.
        5 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader,
            customScalarAdapters)
        6 -> _userGuidsString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both levels are nullable: "users": null gives null, and "users": [null, {...}] gives a
        // two-element list whose first entry is null.
        7 -> _users =
            UserProfileAdapter2.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // id, guid and unread are required; a missing or null value in any of them throws, while the
    // other five fields may stay null.
    return GetChannelsQuery.Node(_id!!, _guid!!, _displayName, _unread!!, _previewText, _updatedAt,
        _userGuidsString, _users)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChannelsQuery.Node
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("displayName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

    writer.name("unread")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.unread)

    writer.name("previewText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewText)

    writer.name("updatedAt")
    // Writing uses the same registered Date adapter as reading, so both directions share one date
    // format.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer,
        customScalarAdapters, value.updatedAt)

    writer.name("userGuidsString")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userGuidsString)

    writer.name("users")
    UserProfileAdapter2.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.users)
  }
}
