/*
 * Maps a ChannelRead that has one nullable updatedAt timestamp. The Date conversion is not fixed
 * in this file; it is fetched from customScalarAdapters on every call, so reading and writing both
 * depend on the same registration.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation.ChannelRead
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.io.IOException
import java.util.Date

object UpdatedAtAdapter2 : Adapter<ChannelRead> {
  private val RESPONSE_NAMES = listOf("updatedAt")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelRead {
    var updatedAt: Date? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The Date adapter is looked up in customScalarAdapters, so one must be registered for
        // Iso8601DateTimeTypes.dateTimeType; nullable() handles a JSON null without calling it.
        0 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the updatedAt key never appears, the value stays null, the same result as an explicit
    // JSON null.
    return ChannelRead(updatedAt = updatedAt)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelRead,
  ) {
    writer.name("updatedAt")
    // Writing looks up the same registered Date adapter, so the output text has whatever format
    // that adapter produces. A null updatedAt is written as a JSON null through nullable().
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters,
        value.updatedAt)
  }
}
