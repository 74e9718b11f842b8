/*
 * Holds one step of an authentication flow read from a server response, including the current
 * state's field definitions and a mutable map of entered values keyed by field key. The accessors,
 * setActivationCode and the field adapter all read and write that same map. areFieldsValid checks
 * each stored value against its field.
 */
package app.model2

import app.converter.responseParser
import app.drawing.getBoolean
import app.drawing.getMap
import app.drawing.getObject
import app.drawing.getString as getStringValue

data class AuthenticationAttempt (
    val success: Boolean = false,
    val error: String = "",
    val values: MutableMap<String, String> = mutableMapOf(),
    val globalActions: GlobalAuthenticationActions? = null,
    val privacyPolicyUrl: String = "",
    val snWatermarkEnabled: Boolean = false,
    val currentState: String = "",
    val currentStateDefinition: AuthenticationState? = null,
    val session: Session? = null
) {
    val activationCode: String? get() = values["activation_code"]
    val authGuid: String get() = values["auth_guid"] ?: ""
    val password: String get() = values["password"] ?: ""
    val email: String get() = values["email"] ?: ""

    /**
     * This is computed once at construction, not on each read. It is false when there is no state
     * definition or no field list.
     */
    val hasExpertChooser = currentStateDefinition?.fields
        ?.any { it.type == AuthenticationField.FieldType.EXPERT_CHOOSER } ?: false

    /**
     * A null code removes the key, so activationCode reads null again rather than an empty string.
     */
    fun setActivationCode(code: String?) {
        if (code != null)
            values["activation_code"] = code
        else
            values.remove("activation_code")
    }

    /**
     * map is eager, so isValid runs on every field and sets or clears each field's error even
     * after a failure. The result is false if any field fails, and true when there is no
     * definition or no field list.
     */
    fun areFieldsValid() = currentStateDefinition?.fields
        ?.map { field -> field.isValid(values[field.key]) }
        ?.firstOrNull { !it } ?: true

    companion object {
        val PARSER = responseParser {
            AuthenticationAttempt(
                success = it.getBoolean("success", false),
                error = it.getStringValue("error"),
                values = it.getMap("values") { k, v -> v.getStringValue(k) }.toMutableMap(),
                globalActions = it.getObject("global_action_definitions", GlobalAuthenticationActions.parser),
                privacyPolicyUrl = it.getStringValue("privacy_policy"),
                snWatermarkEnabled = it.getBoolean("sn_watermark_enabled", false),
                currentState = it.getStringValue("current_state"),
                currentStateDefinition = it.getObject("current_state_definition", AuthenticationState.PARSER),
                session = it.getObject("authenticated_data", Session.parser)
            )
        }
    }
}
