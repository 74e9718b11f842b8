/*
 * Holds a value and its display label read from JSON; RejectionInfo uses it for each reason.
 */
package mortgage.quote

import org.json.JSONObject
import app.drawing.getStringValue

class Tag(val value: String, val label: String) {

    companion object Parser {

        val fromJson = { o: JSONObject ->
            Tag (
                o.getStringValue("value"),
                o.getStringValue("label")
            )
        }
    }
}
