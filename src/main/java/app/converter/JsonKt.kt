/*
 * Converts between org.json values and Kotlin maps and lists, and builds Retrofit converters that
 * turn caller-supplied mapping functions into JSON request bodies or response parsers.
 */
package app.converter

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter

fun Map<*, *>.toJsonString(): String {
    // Returns an empty string instead of throwing when the map cannot be turned into JSON.
    return try {
        org.json.JSONObject(this).toString(0)
    } catch(ignored: JSONException) {
        ""
    }
}

fun org.json.JSONArray.toList() : List<Any> {
    val list = ArrayList<Any>()
    // Nested arrays and objects are converted recursively, so the result holds only lists, maps
    // and leaf values.
    for (i in 0 until this.length()) {
        var value = this[i]
        if (value is org.json.JSONArray) {
            value = value.toList()
        } else if (value is org.json.JSONObject) {
            value = value.toMap()
        }
        list.add(value)
    }
    return list
}

fun org.json.JSONObject.toMap(): Map<String, Any> {
    // LinkedHashMap keeps the order in which keys() yields them.
    val map = LinkedHashMap<String, Any>()
    val keys = this.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        var value = this[key]
        if (value is org.json.JSONArray) {
            value = value.toList()
        } else if (value is org.json.JSONObject) {
            value = value.toMap()
        }
        map[key] = value
    }
    return map
}

private fun <T : Any> buildMapRequestBody(op: (T) -> Map<String, Any?>, value: T) = op(value).toJsonString()
    .toRequestBody(RequestBodies.jsonMediaType)
fun <T : Any> jsonMapRequestConverter(op: (T) -> Map<String, Any?>): Converter<T, RequestBody>
= Converter { input -> buildMapRequestBody(op, input) }


/**
 * Unlike the map variant, JSON errors here propagate to the caller.
 */
private fun <T: Any> buildJsonRequestBody(op: (T) -> JSONObject, value: T) =
    op(value).toString(0).toRequestBody(RequestBodies.jsonMediaType)
fun<T: Any> jsonRequestConverter(op: (T) -> JSONObject): Converter<T, RequestBody>
    = Converter { input -> buildJsonRequestBody(op, input) }

private fun<T: Any> parseResponse(op: (JSONObject) -> T, response: ResponseBody?): T? {
    // A missing body, unreadable JSON, or an exception thrown by op all yield null after the stack
    // trace is printed.
    return if (response == null) null else try {
        op(JSONObject(response.string()))
    } catch(e: Exception) {
        e.printStackTrace()
        null
    }
}
fun <T: Any> responseParser(op: (JSONObject) -> T): Converter<ResponseBody, T> =
    Converter { response -> parseResponse(op, response) }
