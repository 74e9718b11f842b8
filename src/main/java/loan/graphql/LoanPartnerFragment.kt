/*
 * Holds a loan partner's contact details, license numbers and an optional nested Partner, with
 * equality, hashing and string form written out field by field. Only id is required, and the other
 * fourteen values may be null. Partner pairs __typename with a required PartnerFragment, and
 * PartnerFieldAdapter fills both from one JSON object.
 */
package loan.graphql

class LoanPartnerFragment(
         val id: String,
         val company_name: String?,
         val street: String?,
         val city: String?,
         val state: String?,
         val zip: String?,
         val company_license: String?,
         val name: String?,
         val partner_type: String?,
         val phone: String?,
         val email: String?,
         val fax: String?,
         val cell_phone: String?,
         val agent_license: String?,
         val partner: LoanPartnerFragment.Partner?) {
    /**
     * Compares all fifteen properties in declaration order and returns false at the first
     * difference. partner is compared through Partner.equals, so differences in the nested
     * fragment also count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanPartnerFragment) return false

        if (id != other.id) return false
        if (company_name != other.company_name) return false
        if (street != other.street) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (zip != other.zip) return false
        if (company_license != other.company_license) return false
        if (name != other.name) return false
        if (partner_type != other.partner_type) return false
        if (phone != other.phone) return false
        if (email != other.email) return false
        if (fax != other.fax) return false
        if (cell_phone != other.cell_phone) return false
        if (agent_license != other.agent_license) return false
        if (partner != other.partner) return false

        return true
    }

    /**
     * A null field adds 0 but still passes through the multiplier of 31, so the position of a
     * value matters. With id "a" (97) and company_name "a", two steps give 31*97+97 = 3104.
     * Putting the same "a" in street instead, with company_name null, gives 31*3007+97 = 93314
     * after three steps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (company_name?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (zip?.hashCode() ?: 0)
        result = 31 * result + (company_license?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (partner_type?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (fax?.hashCode() ?: 0)
        result = 31 * result + (cell_phone?.hashCode() ?: 0)
        result = 31 * result + (agent_license?.hashCode() ?: 0)
        result = 31 * result + (partner?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all fifteen values, with null ones shown as "null". The contact fields therefore
     * appear in full in the result.
     */
    override fun toString(): String {
        return "LoanPartnerFragment(id=$id, company_name=$company_name, street=$street, city=$city, state=$state, zip=$zip, company_license=$company_license, name=$name, partner_type=$partner_type, phone=$phone, email=$email, fax=$fax, cell_phone=$cell_phone, agent_license=$agent_license, partner=$partner)"
    }

    class Partner(
              val __typename: String,
              val partnerFragment: PartnerFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Partner) return false

            if (__typename != other.__typename) return false
            if (partnerFragment != other.partnerFragment) return false

            return true
        }

        /**
         * partnerFragment is non-null, so its hash is used directly, without the ?: 0 fallback
         * that the outer class needs for its nullable fields.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + partnerFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Partner(__typename=$__typename, partnerFragment=$partnerFragment)"
        }
    }
}
