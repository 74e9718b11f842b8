package drawing

import org.json.JSONArray
import org.json.JSONObject

/** A GraphQL JSON value as JSON text; text is taken as already JSON, and null stays null. */
fun Any?.toJsonString(): String? = when (this) {
    null -> null
    is String -> this
    is Map<*, *> -> JSONObject(this).toString()
    is List<*> -> JSONArray(this).toString()
    else -> toString()
}
