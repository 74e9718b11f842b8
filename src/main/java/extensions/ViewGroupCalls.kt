package extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.drawing.showError
import app.logging.AnalyticsTracker

/** Inflates [layout] for this group without attaching it. */
fun ViewGroup.inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

/** A failed load is logged and shown, as showError does. */
fun reportError(context: Context, logUtils: AnalyticsTracker, error: Throwable?) = showError(context, logUtils, error)
