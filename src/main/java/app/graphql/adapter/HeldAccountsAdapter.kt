/*
 * Converts MimeroHeldQuery.LbaWareHeld, which pairs an optional list of current held transactions
 * with an optional balance summary. fromJson sends each list element to AdjustmentAdapter and the
 * summary to BalanceAdapter. toJson writes both keys in a fixed order. Either field may be missing
 * or null without error.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * heldCurrentTransactions
 * heldBalanceSummary
 */
public object HeldAccountsAdapter : Adapter<MimeroHeldQuery.LbaWareHeld> {
  /**
   * Position 0 feeds heldCurrentTransactions and position 1 feeds heldBalanceSummary, so
   * reordering this list requires reordering the when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("heldCurrentTransactions", "heldBalanceSummary")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MimeroHeldQuery.LbaWareHeld {
    var heldCurrentTransactions: List<MimeroHeldQuery.HeldCurrentTransaction>? = null
    var heldBalanceSummary: MimeroHeldQuery.HeldBalanceSummary? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The chain reads as a nullable list of non-null objects. The array itself may be null,
        // but a null element inside it is not accepted.
        0 -> heldCurrentTransactions =
            AdjustmentAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> heldBalanceSummary = BalanceAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return MimeroHeldQuery.LbaWareHeld(
      heldCurrentTransactions = heldCurrentTransactions,
      heldBalanceSummary = heldBalanceSummary
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MimeroHeldQuery.LbaWareHeld,
  ) {
    writer.name("heldCurrentTransactions")
    // Uses the same chain as fromJson; a null list is written as JSON null.
    AdjustmentAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.heldCurrentTransactions)

    writer.name("heldBalanceSummary")
    BalanceAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.heldBalanceSummary)
  }
}
