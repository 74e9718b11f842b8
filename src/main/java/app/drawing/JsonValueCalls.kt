package app.drawing

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

// Forms of the JSON, string and date helpers that callers import under these names. JSONObject's own
// getString(key) throws on a missing key and wins over the extension of that name, so callers that
// want the extension's "" for a missing key call it getStringValue.

fun JSONObject?.getStringValue(inputKey: String? = null): String = getString(inputKey)

fun JSONObject?.getStringOrDefault(inputKey: String?, defaultVal: String): String = getString(inputKey, defaultVal)

/** True when the string holds something other than blanks. */
fun String?.hasValue(): Boolean = !isNullOrBlank()

/** An enum-style constant such as "TRANSUNION" or "SOME_NAME" as "Transunion" / "Some Name". */
fun String.toDisplayName(): String =
    split('_').filter { it.isNotEmpty() }.joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercase() } }

fun Date?.formatDisplayDate(): String = DateUtils2.formatDisplayDate(this)

/** The date as the server writes it (ISO 8601 in UTC), which parseDateOrNull reads back. */
fun Date.formatServerDate(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)

fun <T> getObject(json: JSONObject?, inputKey: String?, converter: (JSONObject) -> T?): T? = json.getObject(inputKey, converter)

/** Null for a null, empty or blank string, else the string itself. */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this
