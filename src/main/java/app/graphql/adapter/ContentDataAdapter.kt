package app.graphql.adapter

import api.Adapter
import api.Adapters.list
import api.Adapters.nullable
import api.Adapters.obj
import api.CustomScalarAdapters
import app.graphql.TalreDorQuery
import json.JsonReader
import json.JsonWriter

object ContentDataAdapter : Adapter<TalreDorQuery.DashboardDetail> {
  private val RESPONSE_NAMES: List<String> = listOf("content")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorQuery.DashboardDetail {
    var content: List<TalreDorQuery.Content?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each entry is read by TypedFragmentAdapter5, with obj given true; the list may be null,
        // but its entries are not wrapped in nullable().
        0 -> content = nullable(list(obj(TypedFragmentAdapter5, true))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent "content" key leaves content null rather than an empty list.
    return TalreDorQuery.DashboardDetail(
      content = content
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorQuery.DashboardDetail) {
    writer.o1("content")
    nullable(list(obj(TypedFragmentAdapter5, true))).toJson(writer, customScalarAdapters, value.content)
  }
}
