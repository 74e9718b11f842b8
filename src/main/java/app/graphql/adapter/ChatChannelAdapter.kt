package app.graphql.adapter

import app.graphql.GetChannelsQuery
import app.hermes.Iso8601DateTimeTypes
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter
import java.util.Date

object ChatChannelAdapter : Adapter<GetChannelsQuery.Node> {
  /**
   * Each name's position is the index matched in fromJson. Reordering this list without
   * renumbering the branches would put values into the wrong fields.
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
    var _users: List<GetChannelsQuery.User>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _displayName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _unread = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _previewText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // updatedAt needs a Date adapter registered in customScalarAdapters for the date-time
        // type. The nullable wrapper handles a null value without handing it to that adapter.
        5 -> _updatedAt = Adapters.nullable(
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType())).fromJson(reader,
            customScalarAdapters)
        6 -> _userGuidsString = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A null users field stays null rather than becoming an empty list.
        7 -> _users =
            Adapters.nullable(Adapters.list(Adapters.obj(UserProfileAdapter2))).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // id, guid and unread are required and throw NullPointerException if missing. The other five
    // fields may be null.
    return GetChannelsQuery.Node(_id!!, _guid!!, _displayName, _unread!!, _previewText, _updatedAt,
        _userGuidsString, _users)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChannelsQuery.Node
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("displayName")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

    writer.name("unread")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.unread)

    writer.name("previewText")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewText)

    writer.name("updatedAt")
    // The same registered adapter writes the Date back, so dates are read and written in one
    // format.
    Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType())).toJson(writer,
        customScalarAdapters, value.updatedAt)

    writer.name("userGuidsString")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.userGuidsString)

    writer.name("users")
    Adapters.nullable(Adapters.list(Adapters.obj(UserProfileAdapter2))).toJson(writer,
        customScalarAdapters, value.users)
  }
}
