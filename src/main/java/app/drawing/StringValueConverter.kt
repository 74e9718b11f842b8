/*
 * Converts a key's value to text for getString with the same rules as StringConverter; null
 * results, including blank or "null" strings, make getString return its default.
 */
package app.drawing

import org.json.JSONObject

internal class StringValueConverter private constructor() : Function2<String, JSONObject, String?> {
    override fun invoke(key: String, o: JSONObject): String? {
        return when (val value = o.get(key)) {
            is String -> if (!value.isNullOrBlank() && !value.equals("null", true)) value else
                null
            is Boolean -> value.toString()
            is Number -> value.toString()
            else -> null
        }
    }

    companion object {
        val instance = StringValueConverter()
    }
}
