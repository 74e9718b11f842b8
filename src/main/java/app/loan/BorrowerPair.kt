/*
 * Holds one borrower and co-borrower pair. The pair can be built from a JSON object or from a
 * GraphQL fragment, and toMap flattens it back into a map with snake_case keys. Both borrowers are
 * optional and stay null when the source has none.
 */
package app.loan

import app.drawing.JsonUtils
import loan.graphql.BorrowerPairFragment
import org.json.JSONObject

data class BorrowerPair(
    val index: Int = 0,
    val pairId: String? = null,
    val borrower: LoanBorrower? = null,
    val coBorrower: LoanBorrower? = null
) {
  /** The pair's numeric id; 0 when it has none. */
  val borrowerId: Int get() = pairId?.toIntOrNull() ?: 0

  /**
   * The keys match the ones fromJsonMapper reads, and each nested borrower becomes its own map or
   * null.
   */
  fun toMap(): Map<String, Any?> = mapOf(
      "index" to index,
      "pair_id" to pairId,
      "borrower" to borrower?.toMap(),
      "coborrower" to coBorrower?.toMap()
  )

  companion object BorrowerPairFactories {
    // Passes 0 as the fallback index, and a missing borrower object leaves that side null.
    val fromJsonMapper: (JSONObject) -> BorrowerPair = { json ->
      BorrowerPair(
          JsonUtils.getInt(json, "index", 0),
          JsonUtils.getStringOrNull(json, "pair_id"),
          JsonUtils.getObject(json, "borrower", LoanBorrower.fromJson),
          JsonUtils.getObject(json, "coborrower", LoanBorrower.fromJson)
      )
    }
    // A borrower is mapped only when the fragment has one, so a pair with no co-borrower keeps
    // coBorrower null.
    val fromFormMapper: (BorrowerPairFragment) -> BorrowerPair = { form ->
      BorrowerPair(
          form.pair_index,
          form.pair_id,
          form.borrower?.let { LoanBorrower.fromModel(it.loanBorrowerFragment) },
          form.co_borrower?.let { LoanBorrower.fromModel(it.loanBorrowerFragment) }
      )
    }
  }
}
