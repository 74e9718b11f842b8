/*
 * Holds a URL and a header flag parsed from a JSON reply, with equality and hashing over both
 * fields.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

class LoanAppUrlResponse(val url: String = "", val includeHeader: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppUrlResponse) return false

        if (url != other.url) return false
        if (includeHeader != other.includeHeader) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (if (includeHeader) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LoanAppUrlResponse(url=$url, includeHeader=$includeHeader)"
    }

    companion object {
        /**
         * url is read with no fallback, while include_header becomes false when absent; the
         * constructor's empty-url default applies only when the class is built directly.
         */
        private val parser = { o: JSONObject ->
            LoanAppUrlResponse(
                url = JsonUtils.getString(o, "url"),
                includeHeader = JsonUtils.getBoolean(o, "include_header", false)
            )
        }

        val responseConverter = responseParser(parser)
    }
}
