/*
 * Reads values out of nested string-keyed maps by dot-separated paths. resolveDeepKey walks down
 * one map level per dot segment and hands the final key and map to a resolver. getString uses a
 * resolver that turns strings, booleans and numbers into strings, treats blank or "null" text as
 * absent, and falls back to a default.
 */
package app.drawing

import java.util.Date

fun Map<String, Any?>.getDateOrDefault(inputKey: String): Date {
    val s = this.getString(inputKey)
    // A missing or unparseable value becomes the current time through parseDateOrNow.
    return try {
        s.parseDateOrNow()
    } catch (e: Exception) {
        Date(99999999999)
    }
}

fun Map<String, Any?>.resolveDeepKey(
    fullKey: String,
    defaultVal: Any,
    op: (String, Map<String, Any?>) -> Any?
): Any {
    var currentMap: Map<String, Any?>? = this
    var deepKey = fullKey

    while (deepKey.contains(".")) {
        // The split is at the first dot only, e.g. "a.b.c" gives "a" and "b.c", and the loop goes
        // on with "b.c".
        val keys = deepKey.split("\\.".toRegex(), 2)
        if (currentMap == null || !currentMap.containsKey(keys[0])) {
            return defaultVal
        }

        // A value that isn't a map makes currentMap null, so the next loop check or the final let
        // returns the default.
        currentMap = currentMap[keys[0]] as? Map<String, Any?>
        deepKey = keys[1]
    }
    //At this point, there are no more "." in deepKey, and we can use currentMap

    return currentMap?.let {
        // A missing key, or a null returned by op, falls back to defaultVal.
        if (it.containsKey(deepKey)) op.invoke(deepKey, it) else null
    } ?: defaultVal
}

/**
 * The cast holds because the resolver returns only strings or null and defaultVal is a String.
 */
fun Map<String, Any?>.getString(key: String, defaultVal: String = ""): String =
    this.resolveDeepKey(key, defaultVal, DeepKeyStringResolver) as String

/**
 * Matching uses set equality, so "yes", true and the Int 1 match, but 1L or 1.0 do not.
 */
fun Any?.isTrue() =
    this != null && this in TRUE_STRINGS

private val TRUE_STRINGS =
    setOf("TRUE", "True", "true", "1", "T", "t", "yes", "y", "Y", true, 1)

private object DeepKeyStringResolver : (String, Map<String, Any?>) -> Any? {
    override fun invoke(deepKey: String, map: Map<String, Any?>): Any? {
        val any = map[deepKey]
        return when (any) {
            is String -> if (any.isNotBlank() && !any.equals("null", ignoreCase = true)) any else null
            is Boolean -> any.toString()
            is Number -> any.toString()
            else -> null
        }
    }
}
