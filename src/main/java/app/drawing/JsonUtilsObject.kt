/*
 * Lets callers read a JSONObject as JsonUtils.getX(json, key, ...). Each member hands straight on
 * to a top-level extension in app.drawing. That extension is imported under a json-prefixed alias,
 * so the call names it rather than a member of this object or of JSONObject with the same name.
 * The json argument may be null, and what a null object or a missing key yields is left to the
 * extension.
 */
package app.drawing

import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import app.drawing.getBoolean as jsonBoolean
import app.drawing.getDate as jsonDate
import app.drawing.getDouble as jsonDouble
import app.drawing.getInt as jsonInt
import app.drawing.getIntList as jsonIntList
import app.drawing.getJsonArrayOrEmpty as jsonArrayOrEmpty
import app.drawing.getJsonObjectOrEmpty as jsonObjectOrEmpty
import app.drawing.getLong as jsonLong
import app.drawing.getMap as jsonMap
import app.drawing.getObject as jsonObject
import app.drawing.getObjectList as jsonObjectList
import app.drawing.getString as jsonString
import app.drawing.getStringList as jsonStringList
import app.drawing.getStringOrNull as jsonStringOrNull

/** The JSONObject getters of JsonUtils.kt, called with the object as first argument. */
object JsonUtils {
    fun getString(json: JSONObject?, key: String?): String = json.jsonString(key)
    fun getString(json: JSONObject?, key: String?, defaultVal: String): String = json.jsonString(key, defaultVal)
    /**
     * readString, readBoolean and optInt are further names for getString, getBoolean and getInt,
     * with the same arguments.
     */
    fun readString(json: JSONObject?, key: String?): String = json.jsonString(key)
    fun getStringOrNull(json: JSONObject?, key: String?): String? = json.jsonStringOrNull(key)
    fun getBoolean(json: JSONObject?, key: String?, defaultVal: Boolean): Boolean = json.jsonBoolean(key, defaultVal)
    fun readBoolean(json: JSONObject?, key: String?, defaultVal: Boolean): Boolean = json.jsonBoolean(key, defaultVal)
    fun getInt(json: JSONObject?, key: String?, defaultVal: Int): Int = json.jsonInt(key, defaultVal)
    fun optInt(json: JSONObject?, key: String?, defaultVal: Int): Int = json.jsonInt(key, defaultVal)
    fun getLong(json: JSONObject?, key: String?, defaultVal: Long): Long = json.jsonLong(key, defaultVal)
    fun getDouble(json: JSONObject?, key: String?, defaultVal: Double): Double = json.jsonDouble(key, defaultVal)
    /**
     * Returns the extension's Date? as it is; no parsing happens here.
     */
    fun getDate(json: JSONObject?, key: String?): Date? = json.jsonDate(key)
    fun getIntList(json: JSONObject?, key: String?): List<Int> = json.jsonIntList(key)
    fun getStringList(json: JSONObject?, key: String?): List<String> = json.jsonStringList(key)
    /**
     * Same as the overload above, but also hands defaultVal on to the extension.
     */
    fun getStringList(json: JSONObject?, key: String?, defaultVal: List<String>): List<String> =
        json.jsonStringList(key, defaultVal)
    fun getJsonArrayOrEmpty(json: JSONObject?, key: String?): JSONArray = json.jsonArrayOrEmpty(key)
    fun getJsonObjectOrEmpty(json: JSONObject?, key: String?): JSONObject = json.jsonObjectOrEmpty(key)
    /**
     * The converter receives the nested object found at key. The list and map forms below take the
     * same kind of converter for each element, and the map one also gets each entry's key.
     */
    fun <T> getObject(json: JSONObject?, key: String?, converter: (json: JSONObject) -> T?): T? =
        json.jsonObject(key, converter)
    fun <T> getObjectList(json: JSONObject?, key: String?, op: (json: JSONObject) -> T?): List<T> =
        json.jsonObjectList(key, op)
    fun <V> getMap(json: JSONObject?, key: String?, converter: (key: String, obj: JSONObject) -> V?): Map<String, V> =
        json.jsonMap(key, converter)
}
