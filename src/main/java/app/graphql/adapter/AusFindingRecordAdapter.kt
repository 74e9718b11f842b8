package app.graphql.adapter

import app.graphql.AusFindingQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object AusFindingRecordAdapter : b_2<AusFindingQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("ausFindingRecord")

  override fun a(reader: f_2, customScalarAdapters: p_2): AusFindingQuery.Data {
    var ausFindingRecord: AusFindingQuery.AusFindingRecord? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The read and write paths must build the same chain, including the true flag.
        0 -> ausFindingRecord = d_2.b(d_2.c(TypenameNodeAdapter3, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // ausFindingRecord stays null when the key is absent, and nothing checks it.
    return AusFindingQuery.Data(
      ausFindingRecord = ausFindingRecord
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: AusFindingQuery.Data) {
    writer.o1("ausFindingRecord")
    d_2.b(d_2.c(TypenameNodeAdapter3, true)).b(writer, customScalarAdapters, value.ausFindingRecord)
  }
}
