/*
 * Describes a loan entry in a detail section, holding its guid, loan type and alert count. It is
 * built from JSON or from a GraphQL fragment and is flattened by toMap.
 */
package app.loan

import app.drawing.JsonUtils
import loan.graphql.LoanDetailLoanSectionFragment
import org.json.JSONObject

data class LoanDetailSectionLoan(
  val guid: String? = null,
  val type: LoanType? = null,
  val alert_count: Int = 0
) {
  /**
   * type is written as its key, the same string fromJsonMapper passes to LoanType.fromKey.
   */
  fun toMap(): Map<String, Any?> = mapOf("guid" to guid, "type" to type?.key, "alert_count" to alert_count)

  companion object SectionLoanFactories {
    val fromJsonMapper: (JSONObject) -> LoanDetailSectionLoan = { json ->
      LoanDetailSectionLoan(
          JsonUtils.getStringOrNull(json, "guid"),
          LoanType.fromKey(JsonUtils.getString(json, "type")),
          JsonUtils.getInt(json, "alert_count", 0)
      )
    }

    // A null alert_count becomes 0, which matches the JSON fallback.
    val fromFormMapper: (LoanDetailLoanSectionFragment) -> LoanDetailSectionLoan = { form ->
      LoanDetailSectionLoan(
          form.guid, LoanType.fromKey(form.type ?: ""), form.alert_count ?: 0)
    }

  }
}
