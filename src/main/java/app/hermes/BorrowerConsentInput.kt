/*
 * Pairs a borrower type with a consent type as one value, with hand-written equality, hashing and
 * text form.
 */
package app.hermes

data class BorrowerConsentInput(
    val borrowerType: CreditBorrowerType,
    val consentType: ConsentType,
) {
    /**
     * Two instances are equal only when both fields are equal by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorrowerConsentInput) return false
        if (borrowerType != other.borrowerType) return false
        if (consentType != other.consentType) return false
        return true
    }

    /**
     * Combines the two field hashes as 31 * borrowerType hash + consentType hash, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = borrowerType.hashCode()
        result = 31 * result + consentType.hashCode()
        return result
    }

    override fun toString(): String =
        "BorrowerConsentInputType(borrowerType=$borrowerType, consentType=$consentType)"
}
