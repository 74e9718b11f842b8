package com.ralmetia.pdf

import app.logging.AnalyticsTracker
import com.ralmetia.core.controllers.SNAppCompatActivity

/** The screen's analytics tracker, as the page view reaches it. */
fun SNAppCompatActivity.getLogUtils(): AnalyticsTracker = logUtils

/** A loan document's file address (image_url), which the viewer fetches when it was not passed in. */
var app.loan.LoanDoc.imageUrl: String?
    get() = image_url
    set(value) {
        image_url = value
    }

/** Fetches a loan document by its guid (the LoanDoc query). */
fun app.loan2.LoanRepository.getLoanDoc(guid: String?) = getAppUser(guid)

/** Runs [codeToRun] on the main thread once the fragment's screen is free to take it. */
fun androidx.fragment.app.Fragment.runDelayed(codeToRun: () -> Unit) {
    context?.let { app.drawing.runDelayed(it, codeToRun) }
}
