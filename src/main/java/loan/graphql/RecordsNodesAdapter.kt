package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * records of the PushMessageRecordList fragment: `{ pageInfo { __typename ...PageInfoDetails }
 * nodes { __typename ...PushMessageRecordDetails } }`. pageInfo and each node are read buffered,
 * as their adapters rewind to read the fragment from the same object.
 */
object RecordsNodesAdapter : Adapter<PushMessageRecordList.Records> {
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordList.Records {
    var pageInfo: PushMessageRecordList.PageInfo? = null
    var nodes: List<PushMessageRecordList.Node>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = NodeTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> nodes = SectionAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PushMessageRecordList.Records(pageInfo = pageInfo!!, nodes = nodes)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordList.Records) {
    writer.name("pageInfo")
    NodeTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("nodes")
    SectionAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}
