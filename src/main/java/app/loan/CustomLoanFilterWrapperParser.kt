/*
 * Builds a CustomLoanFilterWrapper from a JSON object by reading two keyed lists with the
 * FilterSection parser.
 */
package app.loan

import app.drawing.JsonUtils
import org.json.JSONObject

object CustomLoanFilterWrapperParser : (JSONObject) -> CustomLoanFilterWrapper {
    override fun invoke(json: JSONObject): CustomLoanFilterWrapper {
        // Fetched once and reused for both keyed lists.
        val parser = FilterSection.parser

        val sorting = JsonUtils.getObjectList(json, "sorting_options", parser)
        val filtering = JsonUtils.getObjectList(json, "filtering_options", parser)

        return CustomLoanFilterWrapper(
            sortingOptions = sorting,
            filteringOptions = filtering
        )
    }
}
