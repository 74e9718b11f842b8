package app.core.injection

/**
 * A loan screen or sheet that other parts ask to reload its data. Each host overrides the hook
 * it answers to; the others do nothing.
 */
interface LoanAppHost {
    fun reload(refresh: Boolean = false) {}

    fun onRefreshRequested(refresh: Boolean) {}

    fun finishWithResult(success: Boolean) {}

    /** Fills the host's views with its content; forPrinting leaves out what only the screen shows. */
    fun bindContent(forPrinting: Boolean) {}

    /** Refills the host's views from its arguments; force redoes what is already shown. */
    fun refresh(force: Boolean) {}

    fun refreshContent(force: Boolean) {}

    /** The verification sheets' name for refresh. */
    fun refreshView(force: Boolean) {}

    /** The share sheets' name for refreshContent. */
    fun updateContent(refresh: Boolean) {}

    fun setUpViews(visible: Boolean) {}
}
