/*
 * Retry callback that reloads the web bridge first, then runs onRetried, usable as a plain
 * function.
 */
package loanapp.webview

import app.loan3.LoanFormWebBridge

internal class WebScreenRetryAction(
    private val webBridge: LoanFormWebBridge,
    private val onRetried: () -> Unit,
) : () -> Unit {
    fun onRetry() {
        webBridge.reload()
        onRetried()
    }

    override fun invoke() {
        onRetry()
    }

}
