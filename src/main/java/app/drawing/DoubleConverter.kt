/*
 * Converts a key's value to a Double for getDouble; unsupported types yield null, so the caller's
 * default applies.
 */
package app.drawing

import org.json.JSONObject

internal class DoubleConverter private constructor() : Function2<String, JSONObject, Double?> {
    override fun invoke(key: String, o: JSONObject): Double? {
        return when (val value = o.get(key)) {
            is String -> value.replace(numberStripper, "").toDoubleOrNull()
            is Number -> value.toDouble()
            else -> null
        }
    }

    companion object {
        val instance = DoubleConverter()
    }
}
