/*
 * Holds one searchable person record read from JSON and derives a display location and lower-cased
 * search terms when constructed. The companion parser builds it from a JSONObject, and ExpertList
 * applies that parser to each array entry.
 */
package app.model2

import app.drawing.JsonUtils
import org.json.JSONObject

data class Expert(
        val code: String = "",
        val name: String = "",
        val city: String = "",
        val state: String = "",
        val zip: String = "",
        val imageUrl: String = ""
) {
    /**
     * Joins city and state only when both have text; otherwise it uses the non-blank one, falling
     * back to state even if blank.
     */
    val location =
            when {
                // For example, city "Austin" and state "TX" give "Austin, TX".
                !city.isBlank() && !state.isBlank() -> "$city, $state"
                !city.isBlank() -> city
                else -> state
            }

    // First and last word of the name plus the address parts, lower-cased for searching
    val searchTerms =
            listOf(Regex(" ").split(name, 2).first(),
                    Regex(" ").split(name, 2).last(),
                    city, zip, state)
                    .filter { !it.isBlank() }
                    .map(String::lowercase)

    companion object {

        // For code, passes "S__" plus the sid string as getString's third argument.
        val parser = { json: JSONObject ->
            Expert(
                    JsonUtils.getString(json, "code", "S__" + JsonUtils.getString(json, "sid")),
                    JsonUtils.getString(json, "name"),
                    JsonUtils.getString(json, "city"),
                    JsonUtils.getString(json, "state"),
                    JsonUtils.getString(json, "zip"),
                    JsonUtils.getString(json, "imageUrl")
            )
        }
    }
}
