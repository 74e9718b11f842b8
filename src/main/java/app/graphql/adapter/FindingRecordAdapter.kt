package app.graphql.adapter

import app.graphql.OrderAusMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object FindingRecordAdapter : Adapter<OrderAusMutation.OrderAus> {
    /**
     * Indices 0 and 1 map to findingRecord and errors in the when below.
     */
    private val RESPONSE_NAMES = listOf("findingRecord", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation.OrderAus {
      var findingRecord: OrderAusMutation.FindingRecord? = null
      var errors: List<String>? = null
      // Neither field is required. A reply with only errors, or only findingRecord, still builds
      // an OrderAus.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> findingRecord = Adapters.b(Adapters.c(TypedNodeAdapter3,
              true)).fromJson(reader, customScalarAdapters)
          // errors elements are read with StringAdapter, not the NullableStringAdapter used for
          // optional single strings elsewhere.
          1 -> errors = Adapters.b(Adapters.a(Adapters.StringAdapter)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderAusMutation.OrderAus(
        findingRecord = findingRecord,
        errors = errors
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderAusMutation.OrderAus
    ) {
      // Both keys are written every time, even when the value is null.
      writer.o1("findingRecord")
      Adapters.b(Adapters.c(TypedNodeAdapter3, true)).toJson(writer, customScalarAdapters, value.findingRecord)
      writer.o1("errors")
      Adapters.b(Adapters.a(Adapters.StringAdapter)).toJson(writer, customScalarAdapters, value.errors)
    }
  }
