/*
 * Converts a CustomFormRequest to and from a JSON string, writing through the request's map form
 * and reading by handing a JSONObject to its parser.
 */
package app.customform.data

import app.converter.toJsonString
import app.customform.CustomFormRequest
import org.json.JSONException
import org.json.JSONObject

class CustomFormRequestCodec {

    companion object {

        @JvmStatic
        fun toJson(customFormRequest: CustomFormRequest): String {
            return customFormRequest.toMap().toJsonString()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(data: String): CustomFormRequest {
            // Malformed input throws JSONException here, before the parser runs.
            val json: JSONObject = JSONObject(data)
            return CustomFormRequest.parser(json)
        }

    }

}
