/*
 * Holds one loan detail section as a value object: a required identifier, an optional label and
 * type, an optional nested loan section and an optional list of section values. Each nested
 * wrapper pairs a __typename with a fragment object. equals, hashCode and toString are written out
 * over every field, so two instances are equal only when all fields, including nested wrappers and
 * list elements, are equal.
 */
package loan.graphql

/**
 * section_identifier is the only non-null field here; the others may be null.
 */
class LoanDetailFragment(
        val section_identifier: String,
        val section_label: String?,
        val section_loan: Section_loan?,
        val section_type: String?,
        val section_value: List<Section_value>?
) {
    /**
     * Wraps the nested loan section: its __typename alongside the LoanDetailLoanSectionFragment
     * holding the section's data.
     */
    class Section_loan(
            val __typename: String,
            val loanDetailLoanSectionFragment: LoanDetailLoanSectionFragment
    ) {
        override fun toString(): String {
            return "Section_loan(__typename=$__typename, loanDetailLoanSectionFragment=$loanDetailLoanSectionFragment)"
        }

        override fun hashCode(): Int {
            // Hashes combine with a factor of 31: a __typename of "A" (hash 65) gives 31 * 65 plus
            // the fragment's hash.
            var result = __typename.hashCode()
            result = 31 * result + loanDetailLoanSectionFragment.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means only objects of exactly this class can be equal; a null
            // other also fails here.
            if (other?.javaClass != javaClass) return false

            other as Section_loan

            if (__typename != other.__typename) return false
            if (loanDetailLoanSectionFragment != other.loanDetailLoanSectionFragment) return false

            return true
        }
    }

    /**
     * One element of section_value, pairing a __typename with its LoanDetailSectionFragment.
     */
    class Section_value(
            val __typename: String,
            val loanDetailSectionFragment: LoanDetailSectionFragment
    ) {
        override fun toString(): String {
            return "Section_value(__typename=$__typename, loanDetailSectionFragment=$loanDetailSectionFragment)"
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + loanDetailSectionFragment.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Section_value

            if (__typename != other.__typename) return false
            if (loanDetailSectionFragment != other.loanDetailSectionFragment) return false

            return true
        }
    }

    override fun toString(): String {
        return "LoanDetailFragment(section_identifier=$section_identifier, section_label=$section_label, section_loan=$section_loan, section_type=$section_type, section_value=$section_value)"
    }

    override fun hashCode(): Int {
        var result = section_identifier.hashCode()
        // A null field contributes 0, so a missing label and an empty-hash label cannot be told
        // apart by hash alone; equals still separates them.
        result = 31 * result + (section_label?.hashCode() ?: 0)
        result = 31 * result + (section_loan?.hashCode() ?: 0)
        result = 31 * result + (section_type?.hashCode() ?: 0)
        result = 31 * result + (section_value?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as LoanDetailFragment

        if (section_identifier != other.section_identifier) return false
        if (section_label != other.section_label) return false
        if (section_loan != other.section_loan) return false
        if (section_type != other.section_type) return false
        // List equality compares element by element in order, using Section_value.equals for each
        // pair.
        if (section_value != other.section_value) return false

        return true
    }


}
