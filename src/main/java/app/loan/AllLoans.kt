/*
 * Groups one response's local loans, remote loans and loan summaries. AllLoansFromJson reads each
 * list with that element type's own PARSER, and the public converter passes it to responseParser.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

/**
 * All three lists default to empty, so AllLoans() with no arguments is a valid empty result.
 */
data class AllLoans(val loans: List<Loan2.LocalLoan> = listOf(),
                    val remoteLoans: List<Loan2.RemoteLoan> = listOf(),
                    val loansSummary: List<LoanDetail> = listOf()) {

   companion object {
      object AllLoansFromJson : (JSONObject) -> AllLoans {
         override fun invoke(json: JSONObject): AllLoans {
            return AllLoans(
                           JsonUtils.getObjectList(json, "loans", Loan2.LocalLoan.PARSER),
                           JsonUtils.getObjectList(json, "remote_loans", Loan2.RemoteLoan.PARSER),
                           JsonUtils.getObjectList(json, "loans_summary", LoanDetail.PARSER)
            )
         }
      }

      private val PARSER = AllLoansFromJson

      val converter = responseParser(PARSER)
   }
}
