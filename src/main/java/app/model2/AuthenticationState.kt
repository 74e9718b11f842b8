/*
 * Describes one screen of an authentication form, built from a JSON object by the companion's
 * parser. Nested fields and actions are handed to the AuthenticationField and SecondaryAction
 * parsers, so their JSON shapes are defined there. findFieldWithLabel then searches the parsed
 * fields.
 */
package app.model2

import app.drawing.getBoolean
import app.drawing.getLong
import app.drawing.getObject
import app.drawing.getObjectList
import app.drawing.getStringList
import app.drawing.getString as readString
import org.json.JSONObject

data class AuthenticationState(
    val title: String = "",
    val error: String = "",
    val fields: List<AuthenticationField> = emptyList(),
    val primaryAction: SecondaryAction? = null,
    val secondaryAction: SecondaryAction? = null,
    val additionalActions: List<SecondaryAction>? = null,
    val refreshRate: Long = -1L, // -1 for none
    val showKeyboard: Boolean = false,
    val welcomeHeader: List<String>? = null
) {
    /**
     * Returns the first field with a non-blank expert chooser key, or null if there is none.
     */
    fun findFieldWithLabel() =
        fields.firstOrNull { field ->
            field.expertChooserKey.isNotBlank()
        }

    companion object {
        /**
         * Each property is read under its snake_case key. refresh_rate falls back to -1 (no
         * refresh) and show_keyboard to false, matching the constructor defaults.
         */
        private object AuthenticationStateParser : (JSONObject) -> AuthenticationState {
            override fun invoke(json: JSONObject): AuthenticationState {
                return AuthenticationState(
                    title = json.readString("title"),
                    error = json.readString("error"),
                    fields = json.getObjectList("fields", AuthenticationField.PARSER),
                    primaryAction = json.getObject("primary_action", SecondaryAction.parser),
                    secondaryAction = json.getObject("secondary_action", SecondaryAction.parser),
                    additionalActions = json.getObjectList("additional_actions", SecondaryAction.parser),
                    refreshRate = json.getLong("refresh_rate", -1L),
                    showKeyboard = json.getBoolean("show_keyboard", false),
                    welcomeHeader = json.getStringList("welcome_header")
                )
            }
        }

        /**
         * The explicit function type is needed because a public property cannot expose the private
         * parser object's own type.
         */
        val PARSER: (JSONObject) -> AuthenticationState = AuthenticationStateParser
    }
}
