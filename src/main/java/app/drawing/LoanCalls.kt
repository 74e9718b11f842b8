package app.drawing

import android.view.View
import com.ralmetia.loans.client.AppResources.R
import java.util.Date

// Small view and text helpers that the loan list and loan details rows call.

/** Null for a null or empty string, else the string itself (blank text is kept). */
fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this

/** The date as "MMM d, yyyy", or "" for none. */
val Date?.formatDate: String get() = DateUtils2.formatDate(this)

/** The date as "MM/dd/yyyy", or "" for none. */
val Date?.formatShortDate: String get() = DateUtils2.formatDateShort(this)

/** The text ("res:" keys resolved), or the default name when it is null or blank (as setTextOrDefault shows it). */
fun orDefault(text: String?, view: View): String =
    if (text.isNullOrBlank()) view.context.getString(R.string.default_name) else StringUtils.toDisplayText(text, view.context)

/**
 * Lets a plain view (such as a loan details action row, whose layout gives it a button's colour)
 * take taps and focus as a button does.
 */
fun View.styleAsButton() {
    isClickable = true
    isFocusable = true
}

/** The string at key, or "" when it is missing or null. */
fun org.json.JSONObject?.readString(key: String): String = getString(key)

/** The date that the text holds, or null (the call form of String?.parseDateOrNull). */
fun parseDateOrNull(value: String?): Date? = value.parseDateOrNull()

/** The trimmed text, or "" for null. */
fun String?.trimToEmpty(): String = this?.trim() ?: ""

/** The string at key, or "" (CountyConfig's reading form). */
fun org.json.JSONObject?.string(key: String): String = getString(key)

/** The array at key, or an empty one. */
fun org.json.JSONObject?.jsonArray(key: String): org.json.JSONArray = getJsonArrayOrEmpty(key)

// The call forms of the map helpers that LoanSorter uses.
fun isTrue(value: Any?): Boolean = value.isTrue()
fun getString(map: Map<String, Any?>, key: String, defaultVal: String): String = map.getString(key, defaultVal)
fun getDateOrDefault(map: Map<String, Any?>, key: String): Date = map.getDateOrDefault(key)

/** Logs each value of the stream under tag with message (stream tracing). */
fun <T : Any> io.reactivex.Observable<T>.debug(tag: String, message: String): io.reactivex.Observable<T> =
    doOnNext { android.util.Log.d(tag, "$message: $it") }

/** Logs the stream's error under tag with message. */
fun <T : Any> io.reactivex.Observable<T>.debugError(tag: String, message: String): io.reactivex.Observable<T> =
    doOnError { android.util.Log.e(tag, message, it) }
