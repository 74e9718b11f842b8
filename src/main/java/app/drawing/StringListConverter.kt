/*
 * Reads the key's array, or an array-shaped string, as strings via toString; otherwise null, so
 * the default list applies.
 */
package app.drawing

import org.json.JSONObject

internal class StringListConverter private constructor() : Function2<String, JSONObject, List<String>?> {
    override fun invoke(key: String, o: JSONObject): List<String>? {
        return o.getJsonArray(key)?.run {
            toStringList()
        }
    }

    companion object {
        val instance = StringListConverter()
    }
}
