/*
 * Turns a nullable Date into display text inside Compose. Null gives an empty string. Today and
 * yesterday get their own labels or patterns from DatePatterns string resources, and other dates
 * get a general date or date-time pattern. Every pattern is formatted with SimpleDateFormat in
 * Locale.US and the device time zone.
 */
package format.util

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.DatePatterns
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun Date?.toSNUIDate(
    capitalizeAbbreviations: Boolean = true,
    useToday: Boolean = true,
    useYesterday: Boolean = true
) =
    when {
        this == null -> ""
        // Today and yesterday return the label alone, with no date formatted.
        useToday && isToday() -> stringResource(DatePatterns.todayLabel)
        useYesterday && isYesterday() -> stringResource(DatePatterns.yesterdayLabel)
        else -> {
            when (capitalizeAbbreviations) {
                true -> stringResource(DatePatterns.capitalizedDatePattern)
                else -> stringResource(DatePatterns.datePattern)
            }.createFormat().format(this) ?: ""
        }
    }

@Composable
fun Date?.toSNUIDateAndTime(
    capitalizeAbbreviations: Boolean = true,
    useToday: Boolean = true,
    useYesterday: Boolean = true
) =
    if (this == null) "" else when {
        // Branch order matters, because each capitalized variant must be tested before its plain
        // one. A date from today always keeps a time: with useToday false it drops to timePattern,
        // whereas yesterday with useYesterday false falls through to the general patterns.
        capitalizeAbbreviations && useToday && isToday() -> stringResource(
            DatePatterns.capitalizedTodayDateTimePattern
        )
        useToday && isToday() -> stringResource(DatePatterns.todayDateTimePattern)
        isToday() -> stringResource(DatePatterns.timePattern)
        capitalizeAbbreviations && useYesterday && isYesterday() -> stringResource(
            DatePatterns.capitalizedYesterdayDateTimePattern
        )
        useYesterday && isYesterday() -> stringResource(DatePatterns.yesterdayDateTimePattern)
        capitalizeAbbreviations -> stringResource(DatePatterns.capitalizedDateTimePattern)
        else -> stringResource(DatePatterns.dateTimePattern)
    }.createFormat().format(this) ?: ""

@Composable
fun Date?.toSNUIDateOrTime(
    capitalizeAbbreviations: Boolean = true,
    useToday: Boolean = true
) =
    when {
        this == null -> ""
        // Today shows only the time; other days go to toSNUIDate, where useYesterday stays at its
        // default of true.
        isToday() -> stringResource(DatePatterns.timePattern).createFormat().format(this) ?: ""
        else -> toSNUIDate(capitalizeAbbreviations, useToday)
    }

/**
 * Locale.US fixes month and day names to English whatever the device locale is.
 */
private fun String.createFormat() = SimpleDateFormat(this, Locale.US).also {
    it.timeZone = TimeZone.getDefault()
}

private fun Date.isToday() = DateUtils.isToday(time)

/**
 * A date counts as yesterday when adding one day's milliseconds lands it on today.
 */
private fun Date.isYesterday() = DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)
