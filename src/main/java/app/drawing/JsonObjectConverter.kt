/*
 * Returns the key's nested JSONObject; a non-object value throws, which findValue logs, so
 * getJsonObjectOrEmpty returns empty.
 */
package app.drawing

import org.json.JSONObject

internal class JsonObjectConverter private constructor() : Function2<String, JSONObject, JSONObject> {
    override fun invoke(key: String, o: JSONObject): JSONObject {
        return o.getJSONObject(key)
    }

    companion object {
        val instance: JsonObjectConverter = JsonObjectConverter()
    }
}
