package com.ralmetia.pdf

import app.logging.AnalyticsTracker
import com.ralmetia.core.controllers.SNAppCompatActivity

/** The screen's analytics tracker, as the page view reaches it. */
fun SNAppCompatActivity.getLogUtils(): AnalyticsTracker = logUtils
