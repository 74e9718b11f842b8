package loan.graphql

/**
 * Only the ids and guid are required. Company name needs partner, user and company all present.
 */
data class LoanAgent(
    val id: String,
    val full_name: String?,
    val partner: Partner?,
) {
    data class Partner(
        val id: String,
        val guid: String,
        val full_name: String?,
        val profile_img_url: String?,
        val phone: String?,
        val unformatted_phone: String?,
        val unformatted_office_phone: String?,
        val email: String?,
        val user: User?,
    )

    data class User(
        val company: Company?,
    )

    data class Company(
        val name: String,
    )
}
