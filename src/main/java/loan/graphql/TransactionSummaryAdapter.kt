/*
 * Maps a summary with type, total and a transaction list to DrawsFragment.Recaptured and back.
 * Every field here is optional, so fromJson leaves the loop with break and builds the result from
 * whatever was read, with missing fields left null and no !! checks.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TransactionSummaryAdapter : Adapter<DrawsFragment.Recaptured> {
  private val RESPONSE_NAMES: List<String> = listOf("type", "total", "transactions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DrawsFragment.Recaptured {
    var type: String? = null
    var total: Double? = null
    var transactions: List<DrawsFragment.Transaction>? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // The list itself may be null, but its elements are not wrapped with nullable(), so each
        // entry is read through obj() as a transaction object.
        2 -> transactions =
            TransactionAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DrawsFragment.Recaptured(
      type = type,
      total = total,
      transactions = transactions
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DrawsFragment.Recaptured,
  ) {
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("total")
    // total is kept as a Double; a missing or null total in the input is written back as JSON
    // null.
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("transactions")
    TransactionAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.transactions)
  }
}
