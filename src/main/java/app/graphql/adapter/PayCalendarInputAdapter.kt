package app.graphql.adapter

import api.Adapter
import api.Adapters
import api.Adapters.StringAdapter
import api.Adapters.present
import api.CustomScalarAdapters
import api.Optional
import graphql.NetPayQuery
import json.JsonReader
import json.JsonWriter

object PayCalendarInputAdapter : Adapter<NetPayQuery> {
  /**
   * Only used to write NetPayQuery variables; decoding one always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetPayQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetPayQuery) {
    // startDate and endDate are always written; payCalendarId only when Present, so an Absent one
    // omits the key.
    writer.o1("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.o1("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    if (value.payCalendarId is Optional.Present) {
      writer.o1("payCalendarId")
      present(Adapters.k).toJson(writer, customScalarAdapters, value.payCalendarId)
    }
  }
}
