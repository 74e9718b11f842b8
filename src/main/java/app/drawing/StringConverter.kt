/*
 * Turns a key's value into text for getStringOrNull; blank strings and "null" in any letter case
 * become null, while booleans and numbers use toString.
 */
package app.drawing

import org.json.JSONObject

internal class StringConverter private constructor() : Function2<String, JSONObject, String?> {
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
        val instance = StringConverter()
    }
}
