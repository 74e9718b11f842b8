/*
 * Writes the ownerGuid and ownerType variables of HermesSyncRequestMutation as JSON pairs, with
 * ownerType going through NoteScalarAdapter, and refuses to parse.
 */
package app.graphql.adapter

import app.adapter.NoteScalarAdapter
import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Receives a HermesSyncRequestMutation and writes it into a Json document. </p>
 *
 */
object OwnerInputAdapter2 : Adapter<HermesSyncRequestMutation> {
  /**
   * Always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HermesSyncRequestMutation
  ) {
    // Both pairs are always written, guid before type, inside an object the caller has opened.
    writer.name("ownerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    writer.name("ownerType")
    // The JSON form of ownerType is whatever NoteScalarAdapter writes for it.
    NoteScalarAdapter.toJson(writer, customScalarAdapters, value.ownerType)
  }
}
