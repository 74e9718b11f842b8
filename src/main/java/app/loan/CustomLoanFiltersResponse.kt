/*
 * Holds saved loan filter settings for two list kinds: loans and loan applications. It reads them
 * from a JSON object under the keys "loans" and "loan_applications", and toMap writes them back
 * under the same keys. fromResponse turns fromJson into a Retrofit converter for a response body,
 * and filtersFor returns the wrapper that matches a LoanListType.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class CustomLoanFiltersResponse(
    val loanFilters: CustomLoanFilterWrapper? = CustomLoanFilterWrapper(),
    private val loanAppFilters: CustomLoanFilterWrapper? = CustomLoanFilterWrapper()
) {

    /**
     * The constructor defaults are non-null, but fromJson passes whatever JsonUtils.getObject
     * returns, so callers must still handle null.
     */
    fun filtersFor(source: LoanListType): CustomLoanFilterWrapper? {
        return when (source) {
            LoanListType.LOANS -> loanFilters
            LoanListType.LOAN_APPS -> loanAppFilters
        }
    }

    /**
     * A null wrapper keeps its key, with a null value.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "loan_applications" to loanAppFilters?.toMap(),
        "loans" to loanFilters?.toMap()
    )

    companion object {
        val fromJson: (JSONObject) -> CustomLoanFiltersResponse = { it ->
            CustomLoanFiltersResponse(
                loanAppFilters = JsonUtils.getObject(
                    it,
                    "loan_applications",
                    CustomLoanFilterWrapper.parser
                ),
                loanFilters = JsonUtils.getObject(it, "loans", CustomLoanFilterWrapper.parser)
            )
        }

        val fromResponse: Converter<ResponseBody, CustomLoanFiltersResponse> =
            responseParser(fromJson)
    }
}
