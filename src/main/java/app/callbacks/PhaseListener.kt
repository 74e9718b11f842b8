/*
 * Callback for a page change, with a phase number that may be absent.
 */
package app.callbacks

interface PhaseListener {
    fun onPageUpdated(phase: Int?, page: Int)
}
