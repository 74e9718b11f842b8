/*
 * Holds a county's FHA, conventional and VA loan limits, with display-formatted county and state
 * names.
 */
package app.loan

import app.drawing.toDisplayText

class StateLoanLimits(
    val state: String,
    val stateAbb: String,
    val county: String,
    val fhaLimit: Int,
    val convLimit: Int,
    val vaLimit: Int
) {
    val normalizedCounty: String = county.toDisplayText()

    /**
     * A blank county yields the state alone.
     */
    override fun toString(): String =
        if (!county.isBlank())
            "${county.toDisplayText()}, ${state.toDisplayText()}"
        else
            state.toDisplayText()

    companion object
}
