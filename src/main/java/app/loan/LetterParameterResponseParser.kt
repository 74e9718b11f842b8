/*
 * Reads a letter's fields from a JSON object into a LetterParameterResponse, one key at a time
 * through JsonUtils.
 */
package app.loan

import app.drawing.JsonUtils
import org.json.JSONObject

object LetterParameterResponseParser : (JSONObject) -> LetterParameterResponse {
    override fun invoke(json: JSONObject): LetterParameterResponse {
        val doc = JsonUtils.getString(json, "doc")
        val subject = JsonUtils.getString(json, "subject")
        val body = JsonUtils.getString(json, "body")
        // Passes an empty list as the fallback for the cc key.
        val cc = JsonUtils.getStringList(json, "cc", emptyList())
        // This is the only value read with a nullable getter, which matches the one nullable
        // field.
        val loanDocGuid = JsonUtils.getStringOrNull(json, "loan_doc_guid")

        return LetterParameterResponse(
            doc = doc,
            body = body,
            subject = subject,
            ccList = cc,
            loanDocGuid = loanDocGuid
        )
    }
}
