package app.adapter

import app.hermes.ContactOwner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReferenceInputAdapter : Adapter<ContactOwner> {
  // Input types are only ever written, never read
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactOwner {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContactOwner,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("type")
    // Unlike guid, type is written by NoteScalarAdapter instead of StringAdapter, so keep that adapter
    // when changing this field.
    NoteScalarAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
