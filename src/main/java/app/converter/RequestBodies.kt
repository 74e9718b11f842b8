/*
 * Supplies the JSON media type and ready-made Retrofit converters for string and map bodies and
 * map responses.
 */
package app.converter

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Converter

class RequestBodies {
    companion object {

        val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

        /**
         * Sends the string unchanged, only labelling it as JSON.
         */
        val stringBodyConverter = Converter<String, RequestBody> { value -> value.toRequestBody(jsonMediaType) }

        // JSON <-- Map[String, Any]
        val mapBodyConverter = Converter<Map<*, *>, RequestBody> { map -> JSONObject(map).toString().toRequestBody(jsonMediaType) }
        /**
         * Shallow copy: nested objects and arrays stay as JSONObject and JSONArray, unlike toMap.
         */
        private val jsonToMapFunction = { json: JSONObject ->
            val map = mutableMapOf<String, Any>()
            for (key in json.keys()) map[key] = json[key]
            map
        }
        val mapResponseParser = responseParser(jsonToMapFunction)
    }
}
