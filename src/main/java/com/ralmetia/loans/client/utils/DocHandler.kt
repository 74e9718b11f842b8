package com.ralmetia.loans.client.utils

import app.loan2.DocumentCallback

/**
 * The screen that scans, uploads and requests a loan's documents for the sheets and cards that
 * start those flows (DocHandlerFragment and the document screens built on it).
 */
interface DocHandler : DocumentCallback {
    /** The screen's loading state changed; a document screen may show or hide its progress. */
    fun onLoadingStateChanged(loading: Boolean) {}

    /** Shows or hides the host's navigation while a document is shown. */
    fun setNavVisible(visible: Boolean) {}
}
