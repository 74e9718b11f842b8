/*
 * Reads the subject and body strings from a JSON object into a LetterEmailResponse, using
 * JsonUtils.getString for each key.
 */
package app.loan

import app.drawing.JsonUtils
import org.json.JSONObject

object LetterEmailResponseParser : (JSONObject) -> LetterEmailResponse {
    override fun invoke(json: JSONObject) = LetterEmailResponse(
        subject = JsonUtils.getString(json, "subject"),
        body = JsonUtils.getString(json, "body")
    )
}
