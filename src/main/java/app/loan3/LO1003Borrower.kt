/*
 * Holds a borrower's name, role and optional contact fields; EMPTY has a blank name and UNKNOWN
 * role.
 */
package app.loan3

data class LoBorrower(
    val name: String,
    val type: BorrowerType,
    val email: String? = null,
    val phone: String? = null,
    val appUserGuid: String? = null
) {
    companion object {
        @JvmStatic
        val EMPTY = LoBorrower("", BorrowerType.UNKNOWN)
    }
}
