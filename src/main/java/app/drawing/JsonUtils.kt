package app.drawing

import logging.Logger
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps only digits, periods and minus signs before numeric parsing, so "-1,250.5 kg" becomes
 * "-1250.5". An exponent letter is removed too, so "1e3" becomes "13".
 */
internal val numberStripper = Regex("[^0-9.\\-]")

/**
 * finds a value in the provided JsonObject
 * This function, and all downstream functions, use the same format to get
 * properties from JSONObjects. They all assume the keys of nested objects are
 * delimited by a period (i.e. key.subKey.subSubKey). A key that does not
 * contain a period will be treated as a simple lookup.
 */
private fun <T> JSONObject?.findValue(
    inputKey: String? = null,
    op: (key: String, obj: JSONObject) -> T?
): T? {
    var obj: JSONObject = this ?: JSONObject()
    // A null key becomes "", so only an entry stored under the empty key can match.
    var key = inputKey ?: ""
    // A null receiver acts as an empty object (above), so every lookup on it yields null instead
    // of throwing.
    try {
        // enable dot notation so we don't need to care if we are accessing
        // values in nested JSONObjects
        while (key.contains(".")) {
            // Limit 2 splits on the first period only, so "a.b.c" descends into "a" and continues
            // with "b.c". A literal key that itself contains a period cannot be reached.
            val parts = Regex("\\.").split(key, 2).toTypedArray()
            if (obj.has(parts[0])) {
                // getJSONObject throws when the segment is not a JSONObject, and the catch below
                // turns that into null.
                obj = obj.getJSONObject(parts[0]) ?: JSONObject()
                key = parts[1]
            } else {
                return null
            }
        }

        return if (obj.has(key)) op(key, obj) else null
    } catch (e: Exception) {
        // Exceptions thrown by op also land here, so a failing converter yields null and callers
        // fall back to their default.
        Logger.logException(e)
    }
    return null
}


/**
 * Matching is exact and case-sensitive. A string in neither set makes getBoolean return
 * defaultVal.
 */
private val trueValues = setOf(
    "TRUE", "True", "true", "1", "T", "t",
    "yes", "y", "Y"
)
private val falseValues = setOf(
    "FALSE", "False", "false", "0", "F", "f",
    "no", "-1"
)


// **************************************
// Start Getters
// **************************************

fun JSONObject.getJsonArray(key: String): JSONArray? {
    // Throws JSONException when the key is absent. The lookups in this file call it only after
    // findValue has checked has(key).
    val value = get(key)
    return when (value) {
        is JSONArray -> value
        is String -> if (value.startsWith("[")) JSONArray(value) else null
        else -> null
    }
}

/**
 * finds a JSON object and returns it as a map
 * @param inputKey the key to find
 * @param converter the function that will be invoked on each key's value
 * @return Map<String, V> the deserialized map. Empty if nothing was found
 */
fun <V> JSONObject?.getMap(
    inputKey: String? = null,
    converter: (key: String, obj: JSONObject) -> V?
): Map<String, V> {
    val map = mutableMapOf<String, V>()
    // The lambda's result is discarded, and entries are collected into map as a side effect. A
    // string that is not valid object JSON throws inside findValue, which leaves map empty.
    getOrDefault<Any>(inputKey, emptyMap<String, V>()) { key: String, obj: JSONObject ->
        val value: JSONObject? = when (val value = obj.get(key)) {
            is JSONObject -> value
            is String -> JSONObject(value)
            else -> null
        }

        value?.keys()?.run {
            while (hasNext()) {
                val nextKey = next()
                try {
                    // The converter receives the nested object, so single-key converters such as
                    // IntConverter.instance can be reused. Null results are skipped.
                    converter(nextKey, value)?.run {
                        map[nextKey] = this
                    }
                } catch (e: Exception) {
                    // A failing entry is skipped without stopping the remaining keys.
                    e.printStackTrace()
                }
            }
        }
    }

    return map
}

/**
 * Returns the receiver so calls can be chained. A JSONException, for example from a NaN or
 * infinite Double, is logged and does not propagate.
 */
fun JSONObject.putValue(key: String, value: Any?): JSONObject {
    try {
        when (value) {
            is Array<*> -> put(key, JSONArray(value))
            is Iterable<*> -> put(key, JSONArray(value))
            is Map<*, *> -> put(key, JSONObject(value))
            is JSONObject -> put(key, value)
            else -> put(key, value)
        }
    } catch (e: JSONException) {
        Logger.logException(e)
    }
    return this
}

fun Iterable<String>.toJsonArray(): JSONArray {
    val array = JSONArray()
    forEach {
        array.put(it)
    }
    return array
}

fun JSONArray.toStringList(): List<String> {
    // Elements are turned into text as they are, so nested arrays or objects come back as their
    // JSON text.
    return 0.until(length()).mapNotNull { this[it]?.toString() }
}

/**
 * finds a value by the specified key and invokes op on that value
 * This function assumes the defaultVal and output of op are of the same type
 * @param inputKey the key used to find the value
 * @param defaultVal the default to return if the key is not found or if there was an error
 * @param T the expected value type for the key and also the return type for this function
 */
private fun <T> JSONObject?.getOrDefault(
    inputKey: String? = null,
    defaultVal: T,
    op: (key: String, obj: JSONObject) -> T?
): T {
    // The default covers a missing key, a failed lookup and a null result from op alike.
    return findValue(inputKey, op) ?: defaultVal
}

/**
 * finds a Boolean value by the specified key.
 * @param inputKey the key used to find the value
 * @param defaultVal the default to return if the key is not found or if there was an error
 */
fun JSONObject?.getBoolean(inputKey: String? = null, defaultVal: Boolean): Boolean {
    // A number is true only when its truncated Int is positive, so 0.5 and -1 both give false.
    // Values that are not a string, number or boolean, such as JSON null, give defaultVal.
    return getOrDefault(inputKey, defaultVal) { key: String, obj: JSONObject ->
        when (val value = obj.get(key)) {
            is String -> when {
                trueValues.contains(value) -> true
                falseValues.contains(value) -> false
                else -> null
            }
            is Number -> value.toInt() > 0
            is Boolean -> value
            else -> defaultVal
        }
    }
}

/**
 * finds a Date value by the specified key.
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getDate(inputKey: String? = null): Date? {
    // A missing key passes "" to parseDateOrNull.
    return getString(inputKey).parseDateOrNull()
}

/**
 * finds a Double value by the specified key
 * @param inputKey the key used to find the value
 * @param defaultVal the default to return if the key is not found or if there was an error
 */
fun JSONObject?.getDouble(inputKey: String? = null, defaultVal: Double): Double {
    // Strings are stripped by numberStripper first, so "12px" yields 12.0. A remainder that cannot
    // be parsed, such as "1.2.3", yields defaultVal.
    return getOrDefault(inputKey, defaultVal, DoubleConverter.instance)
}

/**
 * finds an Int value by the specified key
 * @param inputKey the key used to find the value
 * @param defaultVal the default to return if the key is not found or if there was an error
 */
fun JSONObject?.getInt(inputKey: String? = null, defaultVal: Int): Int {
    // Numbers are truncated toward zero, so 3.9 gives 3. A string such as "3.7" is not an Int and
    // yields defaultVal.
    return getOrDefault(inputKey, defaultVal, IntConverter.instance)
}

/**
 * finds an IntList by the specified key or returns an empty list if the key cannot be found
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getIntList(inputKey: String?): List<Int> {
    return getIntList(inputKey, emptyList())
}

/**
 * finds an IntList by the specified key
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getIntList(
    inputKey: String? = null,
    defaultVal: List<Int>
): List<Int> {
    // defaultVal applies only when the key is missing or the lookup fails. A value that is present
    // but not an array gives an empty list.
    return getOrDefault(inputKey, defaultVal, IntListConverter.instance)
}

/**
 * finds a JSONArray by the specified key or returns an empty one if not found.
 * The json value stored at the end of this key can be a JSONArray, a String, or null
 *
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getJsonArrayOrEmpty(inputKey: String?): JSONArray {
    // A string starting with "[" is parsed as an array. Any other value that is not an array gives
    // an empty array.
    return getOrDefault(inputKey, JSONArray(), JsonArrayConverter.instance)
}

/**
 * finds a JSONObject by the specified key or returns an empty one if not found.
 * The json value stored at the end of this key must be a JSONObject
 *
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getJsonObjectOrEmpty(inputKey: String?): JSONObject {
    // A value that is not a JSONObject makes getJSONObject throw, and that is caught and yields an
    // empty object.
    return getOrDefault(inputKey, JSONObject(), JsonObjectConverter.instance)
}

/**
 * finds a JSON array by the specified key and invokes op on each JSONObject in it.
 * Elements that are not JSONObjects and null results of op are skipped.
 * Returns an empty list if the key is not found or if there was an error.
 */
fun <T : Any?> JSONObject?.getObjectList(
    inputKey: String?,
    op: (json: JSONObject) -> T?
): List<T> {
    return getOrDefault<List<T>>(inputKey, emptyList()) { key: String, obj: JSONObject ->
        obj.getJsonArray(key)?.run {
            // Elements that are not JSONObjects are dropped, so indices in the result need not
            // match the source array.
            0.until(length())
                .mapNotNull { i: Int ->
                    (get(i) as? JSONObject)?.run { op(this) }
                }
        }
    }
}

/**
 * finds a Long value by the specified key
 * @param inputKey the key used to find the value
 * @param defaultVal the default to return if the key is not found or if there was an error
 */
fun JSONObject?.getLong(inputKey: String? = null, defaultVal: Long): Long {
    return getOrDefault(inputKey, defaultVal, LongConverter.instance)
}


fun <T : Any?> JSONObject?.getObject(inputKey: String?, converter: (json: JSONObject) -> T?): T? {
    return findValue(inputKey) { key: String, json: JSONObject ->
        if (!json.isNull(key)) {
            // Throws for a value that is not an object, and findValue turns that into null.
            val jObj = json.getJSONObject(key)
            converter(jObj)
        } else {
            null
        }
    }
}

fun <T : Any> JSONObject?.getObjectListOrNull(
    inputKey: String? = null,
    op: (json: JSONObject) -> T?
): List<T>? {
    // Unlike getObjectList, null here means the key is missing or the value is not an array. An
    // empty list means an array with no usable elements.
    return findValue(inputKey) { key: String, obj: JSONObject ->
        obj.getJsonArray(key)?.run {
            0.until(length())
                .mapNotNull { i: Int ->
                    (get(i) as? JSONObject)?.run { op(this) }
                }
        }
    }
}

fun JSONObject?.getStringOrNull(inputKey: String? = null): String? {
    // Blank strings and "null" in any case yield null, as do nested objects and arrays.
    return findValue(inputKey, StringConverter.instance)
}

/**
 * finds a String value by the specified key or returns an empty string if the key cannot be found
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getString(inputKey: String? = null): String {
    return getString(inputKey, "")
}

/**
 * finds a String value by the specified key or returns defaultVal if the key cannot be found
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getString(inputKey: String? = null, defaultVal: String): String {
    // Blank or "null" strings fall back to defaultVal as if the key were absent.
    return getOrDefault(inputKey, defaultVal, StringValueConverter.instance)
}

/**
 * finds a String list by the specified key or returns an empty list if the key cannot be found
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getStringList(inputKey: String?): List<String> {
    return getStringList(inputKey, emptyList())
}

/**
 * finds an String list by the specified key
 * @param inputKey the key used to find the value
 */
fun JSONObject?.getStringList(
    inputKey: String? = null,
    defaultVal: List<String>
): List<String> {
    // A value that is present but not an array yields defaultVal.
    return getOrDefault(inputKey, defaultVal, StringListConverter.instance)
}
