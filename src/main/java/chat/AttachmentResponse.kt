/*
 * Reads an attachment reply's guid from the JSON field channel_message_attachment_guid and exposes
 * a Retrofit converter that wraps this parser.
 */
package chat

import app.converter.responseParser
import app.drawing.JsonUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class AttachmentResponse(
    val guid: String
) {
    companion object {
        private val parser = { json: JSONObject ->
            AttachmentResponse(JsonUtils.getString(json, "channel_message_attachment_guid"))
        }
        val converter: Converter<ResponseBody, AttachmentResponse> = responseParser(parser)
    }
}
