package app.loan3

data class LO1003Borrower(
    val name: String,
    val type: BorrowerType,
    val email: String? = null,
    val phone: String? = null,
    val appUserGuid: String? = null
) {
    companion object {
        @JvmStatic
        val EMPTY = LO1003Borrower("", BorrowerType.UNKNOWN)
    }
}
