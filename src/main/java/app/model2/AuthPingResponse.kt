/*
 * Carries the "current_state" string of a JSON reply; a private mapping function is handed to
 * responseParser to build the public converter.
 */
package app.model2

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

data class AuthPingResponse(
    val currentState: String = ""
) {
    companion object {
        private val parser: (json: JSONObject) -> AuthPingResponse = { json: JSONObject ->
            AuthPingResponse(
                JsonUtils.getString(json, "current_state")
            )
        }

        val converter = responseParser<AuthPingResponse>(parser)
    }
}
