/*
 * Enumerates borrower roles, each paired with a human-readable display label.
 */
package app.loan3

enum class BorrowerType(val label: String) {
    BORROWER("Borrower"),
    CO_BORROWER("Co-borrower"),
    UNKNOWN("Unknown");

    companion object
}
