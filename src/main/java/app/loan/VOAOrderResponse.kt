/*
 * Holds the status string of an order response. It is parsed from JSON by jsonFactory, or through
 * the PARSER built around json_factory.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

data class VOAOrderResponse(var status: String = "") {
  companion object {
    fun jsonFactory(json: JSONObject) = VOAOrderResponse(
        status = JsonUtils.getString(json,"status")
    )
    val json_factory = { json: JSONObject ->  jsonFactory (json) }
    val PARSER = responseParser(json_factory)
  }
}
