/*
 * Turns loans into JSON text and back, choosing the parser for a JSON object from its stored loan
 * type code.
 */
package app.loans

import app.drawing.JsonUtils
import app.drawing.findByCodeOrDefault
import app.loan.AbstractLoan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanType
import org.json.JSONObject

class LoanJsonCodec {

    companion object {
        @JvmStatic
        fun toJson(loan: AbstractLoan): String {
            return loan.toJson()
        }

        fun getSerializer(
            type: LoanType
        ): (JSONObject) -> AbstractLoan {
            // The when has no else branch, so it must cover every LoanType case.
            return when (type) {
                LoanType.LOAN -> Loan2.LocalLoan.jsonParser
                LoanType.REMOTE_LOAN -> Loan2.RemoteLoan.jsonParser
                LoanType.LOAN_APP -> LoanApp.parser
            }
        }

        @JvmStatic
        fun fromJson(data: String): AbstractLoan {
            val obj = JSONObject(data)
            // A missing type field reads as -1, and the lookup defaults to LoanType.LOAN, so the
            // local loan parser then reads the object.
            val type = JsonUtils.optInt(obj, "abstract_loan_type", -1)
            val loanType = type.findByCodeOrDefault(
                LoanType.LOAN
            )
            val parse = getSerializer(
                loanType
            )
            return parse(obj)
        }
    }

}
