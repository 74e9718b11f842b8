/*
 * Holds a push endpoint ARN, which the companion parser reads from the endpoint_arn key of a
 * response.
 */
package push

import app.converter.responseParser
import app.drawing.JsonUtils

data class PushToken(val arn: String = "") {
    /**
     * Computed once at construction; blank text and the literal "null" in any letter case, such as
     * "NULL", count as invalid.
     */
    val valid: Boolean = !arn.isBlank() && !arn.equals("null", ignoreCase = true)

    companion object {
        val parser = responseParser { PushToken(JsonUtils.readString(it, "endpoint_arn")) }
    }
}
