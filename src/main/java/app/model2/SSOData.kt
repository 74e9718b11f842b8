/*
 * Holds login and redirect URLs plus an enabled flag read from JSON; the public parser is also
 * handed to responseParser to build the converter.
 */
package app.model2

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

data class SSOData(
    val loginURL: String = "",
    var redirectURL: String = "",
    var enabled: Boolean = false
) {

    companion object {
        /**
         * Unlike the two URL reads, the "enabled" read passes false explicitly as its third
         * argument.
         */
        val parser: (json: JSONObject) -> SSOData = { json: JSONObject ->
            SSOData(
                JsonUtils.getString(json, "loginURL"),
                JsonUtils.getString(json, "redirectURL"),
                JsonUtils.getBoolean(json, "enabled", false)
            )
        }

        val converter = responseParser<SSOData>(parser)
    }
}
