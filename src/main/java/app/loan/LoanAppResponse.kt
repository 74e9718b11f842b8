/*
 * Parses a JSON response into a loan app and its form. A missing "loan_app_info" falls back to a
 * LOAN_APP loan with an empty id, and a missing "loan_app_json" falls back to an empty LoanForm.
 */
package app.loan

import app.converter.responseParser
import app.customform.LoanForm
import app.drawing.getObject
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class LoanAppResponse(
  val loanApp: LoanApp,
  val form: LoanForm
) {
  companion object {
    private val parser: (JSONObject) -> LoanAppResponse = { response ->
      val loanApp = response.getObject("loan_app_info", LoanApp.parser) ?: LoanApp(Loan(LoanType.LOAN_APP, ""))
      val form = response.getObject("loan_app_json", LoanForm.parser) ?: LoanForm()
      LoanAppResponse(loanApp, form)
    }
    val converter: Converter<ResponseBody, LoanAppResponse> = responseParser(parser)
  }
}
