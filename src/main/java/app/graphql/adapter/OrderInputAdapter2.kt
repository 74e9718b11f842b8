/*
 * Serializes the single orderGuid variable of RefreshVoieMutation, and fromJson throws
 * IllegalStateException because the type is only written. orderGuid is not Optional, so its key is
 * emitted on every call through the non-null StringAdapter.
 */
package app.graphql.adapter

import app.graphql.RefreshVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderInputAdapter2 : Adapter<RefreshVoieMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoieMutation) {
    writer.name("orderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
  }
}
