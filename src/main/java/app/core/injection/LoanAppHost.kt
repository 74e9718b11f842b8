package app.core.injection

/**
 * A loan screen or sheet that other parts ask to reload its data. Each host overrides the hook
 * it answers to; the others do nothing.
 */
interface LoanAppHost {
    fun reload(refresh: Boolean = false) {}

    fun onRefreshRequested(refresh: Boolean) {}

    fun finishWithResult(success: Boolean) {}
}
