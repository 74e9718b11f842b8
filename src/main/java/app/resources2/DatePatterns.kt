/*
 * Gives the SNUI widgets this app's string resource ids under neutral names, with one getter per
 * resource. Each property returns an Int id rather than text, so callers still resolve it through
 * a Context or stringResource. The date and time patterns come in plain and capitalized pairs, and
 * in today and yesterday variants.
 */
package app.resources2

import com.ralmetia.loans.client.R

/** String resources of the SNUI widgets: labels, and the date patterns of SnuiDateFormat. */
object DatePatterns {
    val backLabel: Int get() = R.string.snui_back
    val exitLabel: Int get() = R.string.snui_exit
    val menuLabel: Int get() = R.string.snui_menu
    val searchLabel: Int get() = R.string.snui_search
    val badgeOverflow: Int get() = R.string.snui_badge_overflow
    val snackbarIconDescription: Int get() = R.string.snui_snackbar_icon
    val todayLabel: Int get() = R.string.snui_today
    val yesterdayLabel: Int get() = R.string.snui_yesterday
    /**
     * Pattern ids point at string resources, so each locale can supply its own date and time
     * layout without code changes.
     */
    val datePattern: Int get() = R.string.snui_date_pattern
    val capitalizedDatePattern: Int get() = R.string.snui_date_pattern_capitalized
    val timePattern: Int get() = R.string.snui_time_pattern
    val dateTimePattern: Int get() = R.string.snui_date_time_pattern
    val capitalizedDateTimePattern: Int get() = R.string.snui_date_time_pattern_capitalized
    val todayDateTimePattern: Int get() = R.string.snui_today_date_time_pattern
    val capitalizedTodayDateTimePattern: Int get() = R.string.snui_today_date_time_pattern_capitalized
    val yesterdayDateTimePattern: Int get() = R.string.snui_yesterday_date_time_pattern
    val capitalizedYesterdayDateTimePattern: Int get() = R.string.snui_yesterday_date_time_pattern_capitalized
}
