/*
 * Enumerates three loan kinds with a numeric id, resource label and key; toString and fromKey both
 * use key, and fromKey returns null for unknown keys.
 */
package app.loan

enum class LoanType(
    val id: Int,
    val label: String,
    val key: String
) {
    LOAN(2, "res:loans_with_app_users", "loan"),
    REMOTE_LOAN(3, "res:loans_without_app_users", "remote_loan"),
    LOAN_APP(4, "res:loan_applications", "loan_app");

    override fun toString(): String {
        return key
    }

    companion object {
        fun fromKey(key: String): LoanType? {
            return values().find { it.key == key }
        }
    }
}
