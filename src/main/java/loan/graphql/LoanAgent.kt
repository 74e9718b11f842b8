/*
 * Holds an agent with a nullable partner. The partner nests an optional user, which nests an
 * optional company. Only id, guid and the company name are non-null.
 */
package loan.graphql

data class LoanAgent(
    val id: String,
    val fullName: String?,
    val partner: PartnerRef?,
) {
    data class PartnerRef(
        val id: String,
        val guid: String,
        val fullName: String?,
        val profileImgUrl: String?,
        val phone: String?,
        val unformattedPhone: String?,
        val unformattedOfficePhone: String?,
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
