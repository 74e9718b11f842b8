/*
 * Converts an object with one optional content array between JSON and its model, delegating each
 * element to TypedFragmentAdapter5.
 */
package app.graphql.adapter

import app.graphql.TalreDorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentDataAdapter : Adapter<TalreDorQuery.DashboardDetail> {
  private val RESPONSE_NAMES: List<String> = listOf("content")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorQuery.DashboardDetail {
    var content: List<TalreDorQuery.Content>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent key leaves content null, while an empty array gives an empty
        // list; obj(true) buffers each element so its adapter can rewind over it.
        0 -> content = TypedFragmentAdapter5.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TalreDorQuery.DashboardDetail(
      content = content
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorQuery.DashboardDetail) {
    // toJson always writes the content key and emits null when the list is null.
    writer.name("content")
    TypedFragmentAdapter5.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.content)
  }
}
