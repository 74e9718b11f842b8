/*
 * Converts the channel read record returned by the create or update channel read mutation, which
 * holds one optional updatedAt timestamp as a java.util.Date. Both directions look up the Date
 * adapter in customScalarAdapters under the same scalar type, so a single registration controls
 * both parsing and writing.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChannelReadMutation
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

internal object UpdatedAtAdapter : Adapter<CreateOrUpdateChannelReadMutation.ChannelRead> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChannelReadMutation.ChannelRead {
    var _updatedAt: Date? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Date parsing relies on whatever adapter customScalarAdapters holds for
        // Iso8601DateTimeTypes.dateTimeType.
        0 -> _updatedAt = customScalarAdapters
            .responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null updatedAt produces a record whose date is null.
    return CreateOrUpdateChannelReadMutation.ChannelRead(
      updatedAt = _updatedAt
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateOrUpdateChannelReadMutation.ChannelRead,
  ) {
    writer.name("updatedAt")
    // nullable() writes a null updatedAt as JSON null without calling the Date adapter, so that
    // adapter only ever sees non-null dates.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters,
        value.updatedAt)
  }

  private val RESPONSE_NAMES: List<String> = listOf("updatedAt")
}
