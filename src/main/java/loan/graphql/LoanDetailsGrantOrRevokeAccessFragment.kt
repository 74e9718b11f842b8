/*
 * Holds a fragment result made of __typename and an optional OnLoanDetailsGrantOrRevokeAccess,
 * with equality, hashing and string form written out by hand. The inner class carries four
 * required values: an access flag and three strings.
 */
package loan.graphql

class LoanDetailsGrantOrRevokeAccessFragment(
         val __typename: String,
         val onLoanDetailsGrantOrRevokeAccess: LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanDetailsGrantOrRevokeAccessFragment) return false

        if (__typename != other.__typename) return false
        // Kotlin's != calls the inner object's equals and handles null on either side. Two
        // fragments with different inner instances therefore compare equal when those instances
        // hold equal fields.
        if (onLoanDetailsGrantOrRevokeAccess != other.onLoanDetailsGrantOrRevokeAccess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // A null inner object contributes 0. The multiplier of 31 makes the order in which fields
        // are mixed in affect the result.
        result = 31 * result + (onLoanDetailsGrantOrRevokeAccess?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoanDetailsGrantOrRevokeAccessFragment(__typename=$__typename, onLoanDetailsGrantOrRevokeAccess=$onLoanDetailsGrantOrRevokeAccess)"
    }

    class OnLoanDetailsGrantOrRevokeAccess(
              val partnerHasAccess: Boolean,
              val title: String,
              val actionText: String,
              val grantOrRevokeLoanGuid: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLoanDetailsGrantOrRevokeAccess) return false

            if (partnerHasAccess != other.partnerHasAccess) return false
            if (title != other.title) return false
            if (actionText != other.actionText) return false
            if (grantOrRevokeLoanGuid != other.grantOrRevokeLoanGuid) return false

            return true
        }

        override fun hashCode(): Int {
            // The Boolean seeds the hash as 1 or 0. For example, true with title "a" (hash 97)
            // gives 31*1+97 = 128 before actionText is mixed in.
            var result = if (partnerHasAccess) 1 else 0
            result = 31 * result + title.hashCode()
            result = 31 * result + actionText.hashCode()
            result = 31 * result + grantOrRevokeLoanGuid.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnLoanDetailsGrantOrRevokeAccess(partnerHasAccess=$partnerHasAccess, title=$title, actionText=$actionText, grantOrRevokeLoanGuid=$grantOrRevokeLoanGuid)"
        }
    }
}
