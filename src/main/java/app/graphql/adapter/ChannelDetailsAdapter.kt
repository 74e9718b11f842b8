/*
 * Converts the channel object of the GetChannel response between JSON and GetChannelQuery.Channel.
 * fromJson asks the reader which expected name comes next, reads that field with its scalar or
 * nested adapter into a local, and builds the Channel from the locals once selectName gives an
 * index outside the list. toJson writes the same eight fields in the same order with the same
 * adapters, and writes no object braces of its own.
 */
package app.graphql.adapter

import app.graphql.GetChannelQuery
import app.hermes.Iso8601DateTimeTypes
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
import java.util.Date

/**
 * channel of getChannel: `{ id guid displayName previewText unread updatedAt users { ... }
 * messages: channelMessages(...) { __typename ...MessagesFragment } }`. users are read by
 * ContactDataAdapter; messages, buffered, by NamedItemAdapter (its fragment is read after a rewind).
 */
object ChannelDetailsAdapter : Adapter<GetChannelQuery.Channel> {
  /**
   * Each name's index is its branch number in fromJson's when, so reordering this list means
   * renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf("id", "guid", "displayName", "previewText", "unread", "updatedAt", "users", "messages")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelQuery.Channel {
    // The locals start null so that a field absent from the response stays unset; the order of the
    // fields in the JSON does not matter.
    var id: String? = null
    var guid: String? = null
    var displayName: String? = null
    var previewText: String? = null
    var unread: Boolean? = null
    var updatedAt: Date? = null
    var users: List<GetChannelQuery.User>? = null
    var messages: GetChannelQuery.Messages? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> previewText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> unread = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // updatedAt goes through whatever Date adapter is registered for the dateTime custom
        // scalar, wrapped to allow null.
        5 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
            .fromJson(reader, customScalarAdapters)
        6 -> users = ContactDataAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        7 -> messages = NamedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, guid and unread must have been read: if any is missing, its !! throws a
    // NullPointerException, while the other five fields may stay null.
    return GetChannelQuery.Channel(id!!, guid!!, displayName, previewText, unread!!, updatedAt, users, messages)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelQuery.Channel) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("displayName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("previewText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewText)
    writer.name("unread")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.unread)
    writer.name("updatedAt")
    // This is the same custom scalar adapter as in fromJson, so a written date is in the form
    // fromJson reads.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
        .toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("users")
    ContactDataAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.users)
    writer.name("messages")
    NamedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.messages)
  }

}
