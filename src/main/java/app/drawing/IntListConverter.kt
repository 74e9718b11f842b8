/*
 * Reads a key's array as Ints for getIntList, dropping elements that fail both conversions; a
 * missing or non-array value gives an empty list.
 */
package app.drawing

import org.json.JSONObject

internal class IntListConverter private constructor() : Function2<String, JSONObject, List<Int>> {
    override fun invoke(key: String, o: JSONObject): List<Int> {
        return o.getJsonArrayOrEmpty(key).run {
            0.until(length()).mapNotNull { i: Int ->
                try {
                    getInt(i)
                } catch (e: Exception) {
                    // Falls back to the element's string form; a failure yields null, which
                    // mapNotNull drops.
                    try {
                        val s = getString(i)
                        s.toInt()
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }
    }

    companion object {
        val instance = IntListConverter()
    }
}
