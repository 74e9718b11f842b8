/*
 * Converts the result data of OrderAusMutation, whose single orderAus field is an optional object
 * handed to FindingRecordAdapter.
 */
package app.graphql.adapter

import app.graphql.OrderAusMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderAusDataAdapter : Adapter<OrderAusMutation.Data> {
   val RESPONSE_NAMES = listOf("orderAus")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation.Data {
      var _orderAus: OrderAusMutation.OrderAus? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // obj() makes FindingRecordAdapter read the nested object, and nullable() maps a JSON
            // null to a null orderAus instead of calling it.
            0 -> _orderAus = FindingRecordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      // If orderAus never appears, the holder stays null and Data is still built with orderAus =
      // null.
      return OrderAusMutation.Data(
         orderAus = _orderAus
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAusMutation.Data) {
      writer.name("orderAus")
      FindingRecordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.orderAus)
   }
}
