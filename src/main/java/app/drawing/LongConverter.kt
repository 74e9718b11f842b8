/*
 * Converts a key's value to a Long for getLong; numbers truncate, and strings are stripped to
 * digits, dots and minus signs, then parsed.
 */
package app.drawing

import org.json.JSONObject

internal class LongConverter private constructor() : Function2<String, JSONObject, Long?> {
    override fun invoke(key: String, o: JSONObject): Long? {
        return when (val value = o.get(key)) {
            is String -> value.replace(numberStripper, "").toLongOrNull()
            is Number -> value.toLong()
            else -> null
        }
    }

    companion object {
        val instance = LongConverter()
    }
}
