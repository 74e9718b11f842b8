package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

data class AllLoans(val loans: List<Loan2.LocalLoan> = listOf(),
                    val remoteLoans: List<Loan2.RemoteLoan> = listOf(),
                    val loansSummary: List<LoanDetail> = listOf()) {

   companion object {
      object AllLoansFromJson : (JSONObject) -> AllLoans {
         override fun invoke(it: JSONObject): AllLoans {
            // Arguments follow constructor order: local loans, remote loans, then summaries. Each
            // list uses its own element parser under its snake_case key.
            return AllLoans(
                           JsonUtils.getObjectList(it, "loans", Loan2.LocalLoan.PARSER),
                           JsonUtils.getObjectList(it, "remote_loans", Loan2.RemoteLoan.PARSER),
                           JsonUtils.getObjectList(it, "loans_summary", LoanDetail.PARSER)
            )
         }
      }

      private val PARSER = AllLoansFromJson

      val converter = responseParser(PARSER)
   }
}
