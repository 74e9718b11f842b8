package loan.graphql

import app.mapper.Adapter
import app.mapper.Adapters
import app.mapper.CustomScalarAdapters
import app.mapper.JsonReader
import app.mapper.JsonWriter

object GuidAdapter2 : Adapter<CompleteActivityDetails.OnCreditReport> {
  private val FIELD_NAMES = listOf(
    "guid"
  )

  /**
   * guid is the only field read. Any other index ends the loop.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.OnCreditReport {
    var _guid: String? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing guid throws NullPointerException here.
    return CompleteActivityDetails.OnCreditReport(
      guid = _guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.OnCreditReport) {
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
