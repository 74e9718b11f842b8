/*
 * Handles the result object of OrderAusMutation, which pairs an optional finding record with an
 * optional list of error strings. fromJson reads whichever of the two keys appear, in any order,
 * and leaves missing ones null. toJson always writes both keys, whether or not they are null.
 */
package app.graphql.adapter

import app.graphql.OrderAusMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FindingRecordAdapter : Adapter<OrderAusMutation.OrderAus> {
    private val RESPONSE_NAMES = listOf("findingRecord", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation.OrderAus {
      var findingRecord: OrderAusMutation.FindingRecord? = null
      var errors: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered, so TypedNodeAdapter3 can rewind inside the record. A JSON null gives a null
          // record.
          0 -> findingRecord = TypedNodeAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The list is wrapped in nullable() and may be null. Its elements go through the
          // non-null StringAdapter, so each entry is read as a plain string.
          1 -> errors = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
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
      writer.name("findingRecord")
      TypedNodeAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.findingRecord)
      writer.name("errors")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }
