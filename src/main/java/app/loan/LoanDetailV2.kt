/*
 * Holds the borrower, milestones, partner task count and related contacts of one loan, and
 * compares and hashes instances by all four values. The three nullable fields may be absent, but
 * relatedContacts is always present.
 */
package app.loan

class LoanDetailV2 constructor(
    val primaryBorrower: LoanBorrower?,
    val milestones: List<LoanMilestone>?,
    val partnerTaskCount: PartnerTaskCount?,
    val relatedContacts: List<LoanRelatedContact>
) {
    override fun toString(): String {
        return "LoanDetailV2(primaryBorrower=${primaryBorrower}, milestones=${milestones}, partnerTaskCount=${partnerTaskCount}, relatedContacts=${relatedContacts})"
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash, and a null field counts as 0; for example, with all three
        // nullable fields null, the result is just relatedContacts.hashCode(). It stays consistent
        // with equals, which compares the same four fields.
        var result: Int = ((((primaryBorrower?.hashCode() ?: 0) * 31) + (milestones?.hashCode() ?: 0)) * 31) + (
            partnerTaskCount?.hashCode() ?: 0
        )
        result = (result * 31) + this.relatedContacts.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The fully qualified check excludes other classes, so the smart cast below can read the
        // other instance's fields.
        if (other !is app.loan.LoanDetailV2) {
            return false
        }
        if (this.primaryBorrower != other.primaryBorrower) {
            return false
        }
        if (this.milestones != other.milestones) {
            return false
        }
        if (this.partnerTaskCount != other.partnerTaskCount) {
            return false
        }
        if (this.relatedContacts != other.relatedContacts) {
            return false
        }
        return true
    }
}
