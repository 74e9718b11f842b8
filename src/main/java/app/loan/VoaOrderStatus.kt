/*
 * Wraps the status string of a VOA order response and exposes a converter that builds it from
 * JSON.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

data class VOAOrderStatus (
   val status: String
) {
   /**
    * The check ignores case, so "OK" and "ok" both match.
    */
   private val isOk = status.equals("ok", ignoreCase = true)

   object StatusFromJson : (JSONObject) -> VOAOrderStatus {
      override fun invoke(json: JSONObject): VOAOrderStatus {
         return VOAOrderStatus(JsonUtils.getString(json, "status"))
      }
   }

   companion object {
      private val fromJson = StatusFromJson
      val responseConverter = responseParser(fromJson)
   }
}
