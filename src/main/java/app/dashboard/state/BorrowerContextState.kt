/*
 * Holds an optional borrower context plus changed and invalid flags, with shared presets for the
 * empty and invalid cases.
 */
package app.dashboard.state

import data.borrower.BorrowerContext

data class BorrowerContextState(
    val borrowerContext: BorrowerContext? = null,
    val contextChanged: Boolean = false,
    val contextInvalid: Boolean = false
) {

    companion object {
        val empty = BorrowerContextState()
        val invalid = BorrowerContextState(contextInvalid = true)
    }
}
