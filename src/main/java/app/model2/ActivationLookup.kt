/*
 * Wraps an activation code taken from the "activation_code" JSON field, and offers a converter
 * built by responseParser from that mapping.
 */
package app.model2

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

data class ActivationLookup(
    val activationCode: String = ""
) {
    companion object {
        val converter = responseParser<ActivationLookup> { json: JSONObject ->
            ActivationLookup(
                JsonUtils.getString(json, "activation_code")
            )
        }
    }
}
