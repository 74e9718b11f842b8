/*
 * Holds applicant details for an order form as nullable strings, including date of birth, SSN and
 * a split address.
 */
package loan.graphql

data class VOIEOrderFormDataFragment (
    val dob: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val ssn: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?
)
