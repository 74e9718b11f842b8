/*
 * Reads the "label" and "value" entries of one option object through JsonUtils and wraps them in a
 * CustomFormFieldOptions.
 */
package app.customform

import app.drawing.JsonUtils
import org.json.JSONObject

internal object CustomFormFieldOptionsParser : Function1<JSONObject, CustomFormFieldOptions> {
    override fun invoke(json: JSONObject): CustomFormFieldOptions {
        val label = JsonUtils.getStringOrNull(json, "label")
        val value = JsonUtils.getStringOrNull(json, "value")

        return CustomFormFieldOptions(
            label,
            value,
        )
    }
}
