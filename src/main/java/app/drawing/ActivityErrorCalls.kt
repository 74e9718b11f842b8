package app.drawing

import android.content.Context
import app.logging.AnalyticsTracker

/** Shows the error to the user and records it, as the screens' showError does. */
fun Context.showActivityError(logUtils: AnalyticsTracker, e: Throwable?) = showError(this, logUtils, e)
