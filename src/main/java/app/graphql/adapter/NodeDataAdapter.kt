package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Reads and writes one edge whose only field is "node". A missing "node" key leaves node null
 * rather than failing.
 */
object NodeDataAdapter : Adapter<AppraisalHistoriesQuery.Edge> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AppraisalHistoriesQuery.Edge {
    var node: AppraisalHistoriesQuery.Node? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is the position of "node" in RESPONSE_NAMES. Any other selectName result ends
        // the loop.
        0 -> node = Adapters.b(Adapters.d(AppraisalHistoryItemAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AppraisalHistoriesQuery.Edge(
      node = node
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppraisalHistoriesQuery.Edge
  ) {
    writer.o1("node")
    Adapters.b(Adapters.d(AppraisalHistoryItemAdapter)).toJson(writer, customScalarAdapters, value.node)
  }
}
