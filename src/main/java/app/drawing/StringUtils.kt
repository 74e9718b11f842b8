package app.drawing

import android.content.Context
import android.util.Patterns
import android.view.View
import androidx.core.text.HtmlCompat
import java.util.Locale

/**
 * Text helpers shared by the screens: blank checks, names, phone and address formatting, input
 * validation, US state names, and "res:" keys that name a string resource.
 */
object StringUtils {
    private const val RES_PREFIX = "res:"

    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    fun isNotNullOrBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
    fun hasContent(text: CharSequence?): Boolean = !text.isNullOrBlank()
    fun isNumeric(text: CharSequence?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    fun equals(a: CharSequence?, b: CharSequence?, ignoreCase: Boolean = false): Boolean =
        if (a == null || b == null) a == b else a.toString().equals(b.toString(), ignoreCase)

    fun capitalize(text: String?, locale: Locale = Locale.getDefault()): String =
        text.orEmpty().replaceFirstChar { it.titlecase(locale) }

    fun replace(text: String?, oldChar: Char, newChar: Char): String = text.orEmpty().replace(oldChar, newChar)

    /** The text after the first [delimiter]; "" when it does not occur. */
    fun substringAfter(text: String?, delimiter: String): String = text.orEmpty().substringAfter(delimiter, "")

    /** Trimmed text, "" for null. */
    fun format(text: String?): String = text?.trim().orEmpty()
    fun fix(text: String?): String = format(text)

    /** The first word of a full name. */
    fun firstName(fullName: String?): String = format(fullName).substringBefore(' ')
    fun getFirstName(fullName: String?): String = firstName(fullName)

    /** Everything after the first word of a full name; "" for a single word. */
    fun lastName(fullName: String?): String = format(fullName).substringAfter(' ', "").trim()
    fun getLastName(fullName: String?): String = lastName(fullName)

    /**
     * Ten digits read "(801) 555-0100", eleven with a leading 1 read "+1 (801) 555-0100"; any other
     * text is returned trimmed.
     */
    fun formatPhone(phone: String?): String {
        val digits = (phone ?: "").filter { it.isDigit() }
        return when {
            digits.length == 10 -> "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
            digits.length == 11 && digits[0] == '1' -> "+1 " + formatPhone(digits.substring(1))
            else -> format(phone)
        }
    }

    /** The display form of an unformatted phone number. */
    fun unformat(unformattedPhone: String?): String = formatPhone(unformattedPhone)

    /** The text of an HTML fragment without its tags and with its entities decoded. */
    fun toPlainText(html: String?): String =
        androidx.core.text.HtmlCompat.fromHtml(html.orEmpty(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    fun isEmail(text: CharSequence?): Boolean = !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
    fun isValidEmail(text: CharSequence?): Boolean = isEmail(text)

    fun isWebUrl(text: CharSequence?): Boolean = !text.isNullOrBlank() && Patterns.WEB_URL.matcher(text.trim()).matches()
    fun isValidUrl(text: CharSequence?): Boolean = isWebUrl(text)

    /** "https://" is put in front of a link without a scheme, and "http://" becomes "https://". */
    fun sanitizeUrl(url: String?): String {
        val link = format(url)
        return when {
            link.startsWith("https://", ignoreCase = true) -> link
            link.startsWith("http://", ignoreCase = true) -> "https://" + link.substring(7)
            link.isEmpty() -> link
            else -> "https://$link"
        }
    }

    /** Ten digits, or eleven with a leading 1, ignoring punctuation. */
    fun isValidPhone(phone: CharSequence?, context: Context? = null): Boolean {
        val digits = (phone ?: "").filter { it.isDigit() }
        return digits.length == 10 || (digits.length == 11 && digits[0] == '1')
    }
    fun isValidPhoneNumber(phone: CharSequence?, context: Context? = null): Boolean = isValidPhone(phone, context)

    fun isValidZip(zip: CharSequence?): Boolean = (zip ?: "").trim().matches(Regex("\\d{5}(-?\\d{4})?"))
    fun isValidSsn(ssn: CharSequence?): Boolean = (ssn ?: "").filter { it.isDigit() }.length == 9

    /**
     * A "res:" key names a string resource ("res:du.loan_term" is R.string.du_loan_term), and a
     * ":arg" after it is the resource's format argument ("res:validation_is_required:Email"); other
     * text is shown as it is. An unknown key shows the key without its prefix.
     */
    fun localize(text: String?, context: Context): String {
        val value = text.orEmpty()
        if (!value.startsWith(RES_PREFIX)) return value
        val (key, arg) = value.removePrefix(RES_PREFIX).split(':', limit = 2).let { it[0] to it.getOrNull(1) }
        val id = context.resources.getIdentifier(key.replace('.', '_'), "string", context.packageName)
        return if (id == 0) key else if (arg == null) context.getString(id) else context.getString(id, arg)
    }
    fun localize(text: String?, view: View): String = localize(text, view.context)
    fun resolveText(text: String?, context: Context): String = localize(text, context)
    fun getString(text: String?, context: Context): String = localize(text, context)
    fun formatTitle(text: String?, context: Context): String = localize(text, context)
    fun formatDisplay(text: String?, context: Context): String = localize(text, context)
    fun formatError(text: String?, view: View): String = localize(text, view)
    fun toDisplayText(text: String?, context: Context): String = localize(text, context)

    /**
     * A key (one word in lower case: "soft_pull", a status key) reads as words ("Soft pull"); other text
     * (a headline such as "HELOCs", a county, a date) keeps its case; markup (an RSS description) shows
     * as its text without the tags.
     */
    fun toDisplayText(text: String?): String = format(text).let {
        when {
            MARKUP.containsMatchIn(it) -> HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
            it.contains(' ') || it != it.lowercase(Locale.getDefault()) -> it
            else -> capitalize(it.replace('_', ' '))
        }
    }
    private val MARKUP = Regex("</?[A-Za-z][^<>]*>")
    fun formatReportType(text: String?): String = toDisplayText(text)

    /** An amount column of a report: a number shows as whole dollars, other text as it is. */
    fun formatValue(text: String?): String =
        text?.replace(",", "")?.replace("$", "")?.trim()?.toDoubleOrNull()?.formatCurrency(roundToDollar = true)
            ?: text.orEmpty()

    private val states = linkedMapOf(
        "AL" to "Alabama", "AK" to "Alaska", "AZ" to "Arizona", "AR" to "Arkansas", "CA" to "California",
        "CO" to "Colorado", "CT" to "Connecticut", "DE" to "Delaware", "DC" to "District of Columbia",
        "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii", "ID" to "Idaho", "IL" to "Illinois",
        "IN" to "Indiana", "IA" to "Iowa", "KS" to "Kansas", "KY" to "Kentucky", "LA" to "Louisiana",
        "ME" to "Maine", "MD" to "Maryland", "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota",
        "MS" to "Mississippi", "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska", "NV" to "Nevada",
        "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico", "NY" to "New York",
        "NC" to "North Carolina", "ND" to "North Dakota", "OH" to "Ohio", "OK" to "Oklahoma", "OR" to "Oregon",
        "PA" to "Pennsylvania", "RI" to "Rhode Island", "SC" to "South Carolina", "SD" to "South Dakota",
        "TN" to "Tennessee", "TX" to "Texas", "UT" to "Utah", "VT" to "Vermont", "VA" to "Virginia",
        "WA" to "Washington", "WV" to "West Virginia", "WI" to "Wisconsin", "WY" to "Wyoming",
        "PR" to "Puerto Rico", "GU" to "Guam", "VI" to "U.S. Virgin Islands",
    )

    /** The two-letter codes of the US states and territories, in alphabetical order of code. */
    fun getStateCodes(): List<String> = states.keys.sorted()
    fun getStates(): List<String> = getStateCodes()

    /** The state's name for its two-letter code (any case); null for an unknown code. */
    fun getStateName(code: String?): String? = code?.trim()?.uppercase(Locale.US)?.let { states[it] }
    fun stateNameFromCode(code: String?): String? = getStateName(code)
}
