package extensions

import android.text.format.DateUtils
import android.view.View
import java.util.Date

/** The date a feed card shows; null when the task's date could not be read. */
fun Date?.toFeedDate(): Date? = this

/** Today's dates as the time of day, earlier ones as the day ("Mar 4"); empty without a date. */
fun Date?.formatFor(view: View): String {
    val date = this ?: return ""
    val flags = if (DateUtils.isToday(date.time)) DateUtils.FORMAT_SHOW_TIME
    else DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
    return DateUtils.formatDateTime(view.context, date.time, flags)
}
