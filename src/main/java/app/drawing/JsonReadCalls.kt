package app.drawing

import org.json.JSONObject

// The same JSON readers as in JsonUtils, in the call form `getString(json, key)` that the
// parsers use; each hands on to the extension with the same name.
fun getString(json: JSONObject?, inputKey: String?): String = json.getString(inputKey)

fun getStringOrNull(json: JSONObject?, inputKey: String?): String? = json.getStringOrNull(inputKey)

fun getBoolean(json: JSONObject?, inputKey: String?, defaultVal: Boolean): Boolean = json.getBoolean(inputKey, defaultVal)

fun getStringList(json: JSONObject?, inputKey: String?): List<String> = json.getStringList(inputKey)

fun <T> getObjectList(json: JSONObject?, inputKey: String?, op: (JSONObject) -> T?): List<T> = json.getObjectList(inputKey, op)
