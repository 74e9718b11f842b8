/*
 * Yields the key's JSONArray, or one parsed from a string starting with "["; otherwise null, so
 * callers fall back.
 */
package app.drawing

import org.json.JSONArray
import org.json.JSONObject

internal class JsonArrayConverter private constructor() : Function2<String, JSONObject, JSONArray?> {
    override fun invoke(key: String, o: JSONObject): JSONArray? {
        return o.getJsonArray(key)
    }

    companion object {
        val instance = JsonArrayConverter()
    }
}
