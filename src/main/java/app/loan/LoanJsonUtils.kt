/*
 * Builds Loan references from JSON string fields: a null object or a null or blank value gives
 * null, or a Loan with an empty guid from the OrEmpty variant.
 */
package app.loan

import app.drawing.JsonUtils
import org.json.JSONObject

fun Loan?.isValidRef(): Boolean {
  return this != null && this.hasGuid()
}

fun JSONObject?.optLoanRef(type: LoanType, key: String): Loan? {
  val guid = this?.let { JsonUtils.getStringOrNull(it, key) }
  if (guid.isNullOrBlank()) {
    return null
  } else {
    return Loan(type, guid)
  }
}

fun JSONObject?.optLoanRefOrEmpty(type: LoanType, key: String): Loan {
  return optLoanRef(type, key) ?: Loan(type, "")
}
