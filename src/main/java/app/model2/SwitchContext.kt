/*
 * Holds the auth token returned when switching context. Supplies a Retrofit converter that parses
 * the response body through the private JSON parser, reading the "token" key.
 */
package app.model2

import app.converter.responseParser
import app.drawing.getString as getStringValue
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class SwitchContext(val authToken: String = "") {

    companion object {
        private val JSON_PARSER: (JSONObject) -> SwitchContext = { json ->
            SwitchContext(
                authToken = json.getStringValue("token")
            )
        }

        private val CONVERTER: Converter<ResponseBody, SwitchContext> = responseParser(JSON_PARSER)

        val converter get() = CONVERTER
    }
}
