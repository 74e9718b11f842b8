/*
 * Holds the data for one secondary action button and builds it from a JSON object;
 * SecondaryActionAdapter lists these and SecondaryActionViewHolder shows the label.
 */
package app.model2

import app.drawing.getBoolean
import app.drawing.getObject
import app.drawing.getString as getStringValue
import org.json.JSONObject

class SecondaryAction(
    val label: String = "",
    val progressText: String = "",
    val customAction: String = "",
    val ssoSettings: SSOData? = null,
    val key: String = "",
    val value: String = "",
    val requiresValidation: Boolean = false
) {
    companion object {
        /**
         * The JSON key "validate" sets requiresValidation, false when absent, and sso_settings is
         * parsed with SSOData.parser.
         */
        val parser: (JSONObject) -> SecondaryAction = { json ->
            SecondaryAction(
                label = json.getStringValue("label"),
                progressText = json.getStringValue("progress_text"),
                customAction = json.getStringValue("custom_action"),
                ssoSettings = json.getObject("sso_settings", SSOData.parser),
                key = json.getStringValue("key"),
                value = json.getStringValue("value"),
                requiresValidation = json.getBoolean("validate", false)
            )
        }
    }
}
