package mortgage.quote

import org.json.JSONObject
import app.drawing.getStringOrDefault
import app.drawing.getStringValue

class FeeLine(val feeLabel: String, val feeAmount: String) {

    companion object Parser {
        /**
         * The label has &amp; and &#39; decoded, and the amount falls back to "0".
         */
        val fromJson = { o: JSONObject ->
            FeeLine (
                o.getStringValue("fee_label").replace("&amp;", "&").replace("&#39;", "'"),
                o.getStringOrDefault("formatted_amount", "0")
            )
        }
    }
}
