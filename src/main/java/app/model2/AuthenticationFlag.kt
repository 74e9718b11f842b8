/*
 * Models a single on/off authentication flag, and its PARSER wraps an object that builds one from
 * JSON by reading the "enabled" key with false as the fallback.
 */
package app.model2

import app.converter.responseParser
import app.drawing.getBoolean
import org.json.JSONObject

data class AuthenticationFlag(
    val enabled: Boolean = false
) {
    companion object {
        private object AuthenticationFlagParser : (JSONObject) -> AuthenticationFlag {
            override fun invoke(json: JSONObject): AuthenticationFlag {
                return AuthenticationFlag(
                    enabled = json.getBoolean("enabled", false)
                )
            }
        }

        val PARSER = responseParser(AuthenticationFlagParser)
    }
}
