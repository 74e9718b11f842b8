/*
 * Wraps the list of loan applications read from a response body through responseConverter.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import okhttp3.ResponseBody
import retrofit2.Converter

class LoanAppsResponse(
    val loanApps: List<LoanApp>,
) {
    /**
     * Equality and hash rest only on loanApps, so two responses compare equal exactly when their
     * lists do, element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppsResponse) return false
        if (loanApps != other.loanApps) return false
        return true
    }

    override fun hashCode(): Int {
        return loanApps.hashCode()
    }

    override fun toString(): String {
        return "LoanAppsResponse(loanApps=$loanApps)"
    }

    companion object {
        /**
         * Reads the "loan_apps" array and parses each element with LoanApp.parser.
         */
        val responseConverter: Converter<ResponseBody, LoanAppsResponse> = responseParser {
            LoanAppsResponse(
                loanApps = JsonUtils.getObjectList(it, "loan_apps", LoanApp.parser)
            )
        }
    }
}
