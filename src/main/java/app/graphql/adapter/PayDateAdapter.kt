/*
 * Handles MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset, which holds only payDate, kept as an
 * optional string.
 */
package app.graphql.adapter

import app.graphql.MimeroPayDateOffsetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object PayDateAdapter : Adapter<MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset> {
  val FIELD_NAMES: List<String> = listOf("payDate")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset {
    var _payDate: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // payDate is read as raw text with no date parsing; a JSON null or an absent key leaves it
        // null.
        0 -> _payDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field raises no error here: {} gives LbaWarePayCalendarOffset(null).
    return MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset(_payDate)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset) {
    writer.name("payDate")
    // The string is written back exactly as stored, so its date format is whatever was read or
    // set.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.payDate)
  }
}
