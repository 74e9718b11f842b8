/*
 * Formats numbers as US-dollar amounts and percent strings, converts dp to pixels and rounds
 * floats to a given number of decimals.
 */
package app.drawing

import android.content.res.Resources
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Keeps the default locale's currency layout but fixes the currency to dollars; with zero fraction
 * digits, half-even rounding turns 1234.5 into $1,234 under US English.
 */
fun Number.formatCurrencyWhole(): String {
    val numberFormat = NumberFormat.getCurrencyInstance()
    numberFormat.currency = Currency.getInstance(Locale.US)
    numberFormat.maximumFractionDigits = 0

    return numberFormat.format(this)
}

fun Number.formatCurrency(): String {
    val numberFormat = NumberFormat.getCurrencyInstance()
    numberFormat.currency = Currency.getInstance(Locale.US)
    numberFormat.maximumFractionDigits = 2

    return numberFormat.format(this)
}

fun Float.dpToPx(resources: Resources): Int = dpToPxFloat(resources).roundToInt()

fun Float.dpToPxFloat(resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)

/**
 * Multiplies by ten once per decimal, rounds, then divides back: 3.14159 with 2 gives 314.159,
 * then 314, then 3.14.
 */
fun Float.roundToDecimals(decimals: Int): Float {
    var dotAt = 1f
    for (i in 0 until decimals) {
        dotAt *= 10f
    }
    return round(this * dotAt) / dotAt
}

fun Number.formatPercent(): String {
    return "${DecimalFormat("#.00").format(this)}%"
}

fun Number.formatWholePercent(): String {
    return "${DecimalFormat("#").format(this.toInt())}%"
}
