/*
 * Converts a JSON object with nullable adjType text and tranAmt number fields to and from a
 * HeldCurrentTransaction. fromJson expects the reader to already be inside the object. toJson only
 * writes names and values, so a wrapper such as obj() must open and close the braces around it.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery.HeldCurrentTransaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

object AdjustmentAdapter : Adapter<HeldCurrentTransaction> {
  /**
   * The position of each name in this list is the index selectName returns, so index 0 must stay
   * adjType and index 1 must stay tranAmt to match the when branches below.
   */
  private val RESPONSE_NAMES = listOf("adjType", "tranAmt")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeldCurrentTransaction {
    var adjType: String? = null
    var tranAmt: Double? = null
    // Both fields are optional. A key that never appears leaves its variable null, and any result
    // other than 0 or 1 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> tranAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HeldCurrentTransaction(adjType = adjType, tranAmt = tranAmt)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeldCurrentTransaction,
  ) {
    writer.name("adjType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
    writer.name("tranAmt")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.tranAmt)
  }
}
