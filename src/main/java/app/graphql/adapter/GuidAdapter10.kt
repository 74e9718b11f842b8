/*
 * Reads and writes the CreditReport of BottomSheetLoanQuery, an object that carries only a
 * required guid string.
 */
package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery.CreditReport
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Parses from the JsonReader a CreditReport. </p>
 *
 */
object GuidAdapter10 : Adapter<CreditReport> {
  private val FIELD_NAMES = listOf("guid")

  /**
   * Called with the reader already inside the object, it keeps a guid read through StringAdapter
   * and ends the loop on any selectName result other than 0.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditReport {
    var guid: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing guid leaves the variable null, and the !! then throws NullPointerException.
    return CreditReport(guid!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreditReport
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
