package app.credit

import app.converter.responseParser
import app.drawing.getString
import app.drawing.getStringOrNull
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * A data class representing the request status of a credit report.
 *
 * @property status Status of the credit report (waiting, success, etc.).
 * @property error Error type [optional].
 * @property progress Progress for this status.
 */
data class CreditReportStatus(
    val status: String = "waiting",
    val error: String? = null,
    var progress: Int = 0
) {
    /**
     * Returns true if the status is no longer "waiting".
     */
    val isWaiting = status != "waiting"

    /**
     * Returns true if report status succeeded.
     */
    val isSuccess = status == "success"

    /**
     * Returns progress text (i.e. 0%, 23%, 77%, 100%)
     */
    val progressText get() = "$progress%"

    /**
     * Only status and error come from JSON, so parsed objects start with progress 0 until it is
     * assigned. progressText reads progress on every access, e.g. 23 gives "23%".
     */
    companion object {
        /**
         * Returns the JSON parser for [CreditReportStatus].
         */
        private val jsonParser = { json: JSONObject ->
            CreditReportStatus(
                status = getString(json, "status"),
                error = getStringOrNull(json, "error")
            )
        }

        /**
         * Returns the [CreditReportStatus] converter (ResponseBody to CreditReportStatus) for parsing server response
         */
        @Suppress("UNCHECKED_CAST")
        val responseConverter: Converter<ResponseBody, CreditReportStatus> = responseParser(jsonParser)
    }
}
