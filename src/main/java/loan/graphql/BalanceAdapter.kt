/*
 * Converts a balance object between GraphQL JSON and DrawsFragment. It reads four optional fields
 * by name and writes them back in a fixed order. The nested recaptured object and the balanceTypes
 * list are handled by TransactionSummaryAdapter and DrawHistoryAdapter, each wrapped as an object,
 * list and nullable adapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BalanceAdapter : Adapter<DrawsFragment> {
  /**
   * The position of each name is the case number matched in fromJson, so reordering this list
   * changes which field gets which value.
   */
  private val RESPONSE_NAMES = listOf<String>(
    "totalBalance",
    "previousBalance",
    "recaptured",
    "balanceTypes"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawsFragment {
    var totalBalance : Double? = null
    var previousBalance : Double? = null
    var recaptured : DrawsFragment.Recaptured? = null
    var balanceTypes : List<DrawsFragment.BalanceType>? = null
    // Any index outside 0..3 ends the loop, so reading goes on until selectName reports no further
    // listed name.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> totalBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> previousBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> recaptured = TransactionSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> balanceTypes =
            DrawHistoryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys absent from the JSON stay null, so a missing key and an explicit null give the same
    // result: {"totalBalance": 5.0} yields previousBalance = null.
    return DrawsFragment(
      totalBalance = totalBalance,
      previousBalance = previousBalance,
      recaptured = recaptured,
      balanceTypes = balanceTypes
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DrawsFragment
  ) {
    // All four names are written even when their values are null. No beginObject call is made
    // here, so the caller must already have opened the enclosing object.
    writer.name("totalBalance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalBalance)
    writer.name("previousBalance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.previousBalance)
    writer.name("recaptured")
    TransactionSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptured)
    writer.name("balanceTypes")
    DrawHistoryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.balanceTypes)
  }
}
