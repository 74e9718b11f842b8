/*
 * Converts a key's value to an Int for getInt; numbers truncate, and strings are stripped then
 * parsed.
 */
package app.drawing

import org.json.JSONObject

internal class IntConverter private constructor() : Function2<String, JSONObject, Int?> {
    override fun invoke(key: String, o: JSONObject): Int? {
        return when (val value = o.get(key)) {
            is String -> value.replace(numberStripper, "").toIntOrNull()
            is Number -> value.toInt()
            else -> null
        }
    }

    companion object {
        val instance = IntConverter()
    }
}
