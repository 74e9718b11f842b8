/*
 * Value object for an upload-buttons result: a required __typename and an optional
 * OnLoanDetailsUploadButtons holding a disabled flag and an optional message. equals, hashCode and
 * toString are written out over every field, nested part included, so two instances are equal only
 * when all fields match.
 */
package loan.graphql

class LoanDetailsUploadButtonsFragment(
        val __typename: String,
        val onLoanDetailsUploadButtons: OnLoanDetailsUploadButtons?
        ) {
    override fun toString(): String {
        return "LoanDetailsUploadButtonsFragment(__typename=$__typename, onLoanDetailsUploadButtons=$onLoanDetailsUploadButtons)"
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // A null nested part contributes 0 to the hash.
        result = 31 * result + (onLoanDetailsUploadButtons?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only objects of exactly this class can compare equal; null also returns false here.
        if (other?.javaClass != javaClass) return false

        other as LoanDetailsUploadButtonsFragment

        if (__typename != other.__typename) return false
        if (onLoanDetailsUploadButtons != other.onLoanDetailsUploadButtons) return false

        return true
    }

    /**
     * disabled is required; disabledMessage may be null.
     */
    class OnLoanDetailsUploadButtons(
            val disabled: Boolean,
            val disabledMessage: String?
    ) {
        override fun toString(): String {
            return "OnLoanDetailsUploadButtons(disabled=$disabled, disabledMessage=$disabledMessage)"
        }

        override fun hashCode(): Int {
            // The flag hashes as 1 or 0
            var result = if (disabled) 1 else 0
            // Example: disabled = true with a null message gives 31 * 1 + 0 = 31.
            result = 31 * result + (disabledMessage?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as OnLoanDetailsUploadButtons

            // The flag is compared first, then the message, which may be null on either side.
            if (disabled != other.disabled) return false
            if (disabledMessage != other.disabledMessage) return false

            return true
        }
    }
}
