/*
 * Holds Wootric settings. The companion's parser builds one from the JSON keys "client_id",
 * "account_token" and "wootric_recommend_target", each read through JsonUtils.getString.
 */
package survey

import app.drawing.JsonUtils
import org.json.JSONObject

class WootricSurveyConfig(
    val clientId: String,
    val accountToken: String,
    val message: String
) {
    companion object {
        val parser: (JSONObject) -> WootricSurveyConfig = ::WootricConfigParser
    }
}

private fun WootricConfigParser(json: JSONObject) = WootricSurveyConfig(
    JsonUtils.getString(json, "client_id"),
    JsonUtils.getString(json, "account_token"),
    JsonUtils.getString(json, "wootric_recommend_target")
)
