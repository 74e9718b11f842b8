/*
 * Holds an adjustment's value and label with its reasons, each parsed by Tag.fromJson;
 * ProductSummary builds its adjustments list from these objects.
 */
package mortgage.quote

import org.json.JSONObject
import app.drawing.getObjectList
import app.drawing.getStringValue

class RejectionInfo(val value: String, val label: String, val reasons: List<Tag>) {

    companion object Parser {

        val fromJson = { o: JSONObject ->
            RejectionInfo (
                o.getStringValue("value"),
                o.getStringValue("label"),
                o.getObjectList("reasons", Tag.fromJson)
            )
        }
    }
}
