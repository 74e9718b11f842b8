/*
 * Groups three optional SecondaryAction values and builds them from a JSON object, reading the
 * primary_action, secondary_action and start_over_action keys with SecondaryAction's own parser.
 */
package app.model2

import app.drawing.JsonUtils
import org.json.JSONObject

data class GlobalAuthenticationActions(
    val primaryAction:SecondaryAction? = null,
    val secondaryAction:SecondaryAction? = null,
    val startOverAction:SecondaryAction? = null
) {
    companion object {
        /**
         * A lambda value, the same form in which SecondaryAction.parser is handed to
         * JsonUtils.getObject.
         */
        val parser = { jsonObject:JSONObject ->
            GlobalAuthenticationActions(
                JsonUtils.getObject(jsonObject,"primary_action", SecondaryAction.parser),
                JsonUtils.getObject(jsonObject,"secondary_action", SecondaryAction.parser),
                JsonUtils.getObject(jsonObject,"start_over_action", SecondaryAction.parser)
            )
        }
    }
}
