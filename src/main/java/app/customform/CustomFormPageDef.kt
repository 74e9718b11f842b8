/*
 * Describes one custom form page: its instructions, its field names and an optional field/value
 * condition, built from JSON by the companion's parser.
 */
package app.customform

import app.drawing.JsonUtils
import org.json.JSONObject

data class CustomFormPageDef(
    val conditionalField: String? = null,
    val conditionalValue: String? = null,
    val instructions: String,
    val fields: List<String>,
) {
    companion object {
        /**
         * The JSON keys "condition" and "conditionValue" differ from the property names.
         */
        private val PARSER = { json: JSONObject ->
            CustomFormPageDef(
                instructions = JsonUtils.getString(json, "instructions"),
                conditionalField = JsonUtils.getStringOrNull(json, "condition"),
                conditionalValue = JsonUtils.getStringOrNull(json, "conditionValue"),
                fields = JsonUtils.getStringList(json, "fields")
            )
        }

        val parser: (JSONObject) -> CustomFormPageDef get() = PARSER
    }
}
