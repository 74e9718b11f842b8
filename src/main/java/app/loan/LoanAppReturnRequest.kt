/*
 * Carries a return message, a loan app id and a phase, and its converter sends them as a request
 * body under the keys message, loan_app_id and phase.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import okhttp3.RequestBody
import retrofit2.Converter

data class LoanAppReturnRequest(val message: String = "", val loanAppId: String = "", val phase: Int = 0) {
  companion object {
    val converter: Converter<*, RequestBody> = jsonMapRequestConverter<LoanAppReturnRequest> { request ->
      mapOf(
        "message" to request.message,
        "loan_app_id" to request.loanAppId,
        "phase" to request.phase
      )
    }
  }
}
