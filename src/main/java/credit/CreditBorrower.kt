/*
 * Holds one borrower's identity fields for credit flows and builds them from either of two GraphQL
 * fragment types. Null names, SSN and date of birth become empty strings. The personal fields are
 * mutable, so an existing instance can take newer data through updateFrom while keeping its guid,
 * authorization state and type.
 */
package credit

import app.hermes.BorrowerAuthorizationState
import app.hermes.CreditBorrowerType
import loan.graphql.BorrowerFragment2
import loan.graphql.CreditLoanBorrowerFragment

data class CreditBorrower constructor(
    var guid: String,
    var firstName: String,
    var lastName: String,
    var ssn: String,
    var dob: String,
    val authorizationState: BorrowerAuthorizationState?,
    val borrowerType: CreditBorrowerType
) {

    /**
     * Copies only the four personal fields. guid is left as it is, and authorizationState and
     * borrowerType are val, so they cannot change.
     */
    fun updateFrom(borrower: CreditBorrower) {
        firstName = borrower.firstName
        lastName = borrower.lastName
        ssn = borrower.ssn
        dob = borrower.dob
    }

    /**
     * trim removes the joining space when a name is empty. For example, "Ann" with an empty last
     * name gives "Ann", and two empty names give "".
     */
    val fullName: String get() {
        return "$firstName $lastName".trim()
    }

    companion object {
        fun fromResponse(
            it: CreditLoanBorrowerFragment,
            borrowerType: CreditBorrowerType,
            authorizationState: BorrowerAuthorizationState?
        ): CreditBorrower {
            return CreditBorrower(
                    guid = it.guid,
                    firstName = it.first_name ?: "",
                    lastName = it.last_name ?: "",
                    ssn = it.ssn ?: "",
                    dob = it.dob ?: "",
                    authorizationState = authorizationState,
                    borrowerType = borrowerType
            )
        }

        /**
         * This fragment's guid is never read, so every borrower built here has an empty guid.
         */
        fun fromDto(
            it: BorrowerFragment2,
            borrowerType: CreditBorrowerType,
            authorizationState: BorrowerAuthorizationState?
        ): CreditBorrower {
            return CreditBorrower(
                    guid = "",
                    firstName = it.firstName ?: "",
                    lastName = it.lastName ?: "",
                    ssn = it.ssn ?: "",
                    dob = it.dob ?: "",
                    authorizationState = authorizationState,
                    borrowerType = borrowerType)
        }
    }
}
