/*
 * Holds a guid with its runNumber, and equality compares both fields.
 */
package app.aus.views

data class AUSFindingRow(
    val guid: String,
    val runNumber : Int
)
