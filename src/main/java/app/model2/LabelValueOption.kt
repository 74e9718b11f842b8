/*
 * A label and value pair read from a JSON object's label and value keys, where displayLabel
 * returns label unchanged.
 */
package app.model2

import app.drawing.JsonUtils
import org.json.JSONObject

data class LabelValueOption(
    val label: String = "",
    val value: String = ""
) {
    /** The text a dropdown shows for the option. */
    val displayLabel: String get() = label

    companion object {
        val parser = { jo:JSONObject ->
            LabelValueOption(
                JsonUtils.getString(jo,"label"),
                JsonUtils.getString(jo,"value")
            )
        }
    }
}
