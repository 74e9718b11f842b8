/*
 * Writes a HermesContactsQueryOrdering as two keys, field then direction, that are sent on every
 * call, each through its own adapter, and throws on any attempt to read one. No beginObject or
 * endObject is written, so the caller must wrap the pair in an object.
 */
package app.adapter

import app.hermes.HermesContactsQueryOrdering
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SortOrderInputAdapter : Adapter<HermesContactsQueryOrdering> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactsQueryOrdering {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesContactsQueryOrdering,
  ) {
    writer.name("field")
    ChannelTypeAdapter.toJson(writer, customScalarAdapters, value.field)
    writer.name("direction")
    OrderDirectionAdapter.toJson(writer, customScalarAdapters, value.direction)
  }
}
