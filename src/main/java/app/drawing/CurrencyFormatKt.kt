/*
 * Helpers for formatting, defaulting and rounding Double amounts.
 */
package app.drawing

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Double.formatCurrency(roundToDollar: Boolean = false): String =
    NumberFormat.getCurrencyInstance().apply {
        // The default locale's number layout is kept, but the currency is forced to US dollars;
        // roundToDollar drops the cents digits.
        currency = Currency.getInstance(Locale.US)
        if(roundToDollar) maximumFractionDigits = 0
    }.format(this)

fun Double?.unboxOrZero() = this ?: 0.0

fun Double.roundToPlaces(places: Int) = String.format(Locale.US, "%.${places}f", this).toDouble()
