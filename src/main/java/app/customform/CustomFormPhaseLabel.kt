/*
 * Models a labelled form phase with a number and a completion flag, read from JSON by the
 * companion parser and written back by toMap under the same keys.
 */
package app.customform

import app.drawing.JsonUtils
import org.json.JSONObject

data class CustomFormPhaseLabel(
    val label: String = "",
    val subLabel: String = "",
    val value: Int = 0,
    val completed: Boolean = false,
) {
    /**
     * Builds a resource-key label from the phase number; for example, phase 3 gives the label
     * "res:phase:3" and the value 3, with completed left false.
     */
    constructor(phase: Int) : this(
        label = "res:phase:$phase",
        subLabel = "",
        value = phase
    )

    companion object {
        private val PARSER: (JSONObject) -> CustomFormPhaseLabel = {
            CustomFormPhaseLabel(
                    label = JsonUtils.getString(it, "label"),
                    subLabel = JsonUtils.getString(it, "sub_label"),
                    value = JsonUtils.getInt(it, "value", 0),
                    completed = JsonUtils.getBoolean(it, "completed", false)
            )
        }

        val parser: (JSONObject) -> CustomFormPhaseLabel get() = PARSER
    }

    fun toMap(): Map<String, Any> {
        return mapOf(
            "label" to label,
            "sub_label" to subLabel,
            "value" to value,
            "completed" to completed
        )
    }
}
