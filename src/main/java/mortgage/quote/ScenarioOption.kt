/*
 * Describes a scenario field parsed from JSON, formats raw values for display and compares options
 * by key without regard to case.
 */
package mortgage.quote

import org.json.JSONObject
import app.drawing.getStringValue

class ScenarioOption(val label: String, val key: String, private val description: String, private val format: String) {

    companion object Parser {
        val fromJson = { o: JSONObject ->
            ScenarioOption (
                o.getStringValue("label"),
                o.getStringValue("key"),
                o.getStringValue("description"),
                o.getStringValue("format")
            )
        }
    }

    // Blank values show as " - "; otherwise the value replaces "*" in the format, if any.
    fun formatValue(str: String?) = if (str.isNullOrBlank()) " - " else (
            if (format.isNotEmpty()) format.replace("*", str) else str
            )

    /**
     * Example: keys "Rate" and "RATE" count as equal.
     */
    override fun equals(other: Any?) = other != null && other is ScenarioOption && this.key.equals(other.key, true)

    /**
     * Each character is mapped to upper and then lower case, so keys that equals treats as equal
     * also get equal hash codes.
     */
    override fun hashCode() = key.map { it.uppercaseChar().lowercaseChar() }.hashCode()
}
