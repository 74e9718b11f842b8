package app.graphql

import app.graphql.adapter.GetPartnersThroughLoanDataAdapter
import app.graphql.adapter.GetPartnersThroughLoanVariablesAdapter
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.i0_2
import i6.p_2
import m6.g_2

// Type-Safe GraphQL API for getPartnersThroughLoanQuery
data class GetPartnersThroughLoanQuery(val guid: String) :
    i0_2<GetPartnersThroughLoanQuery.PartnersQueryData> {
    override fun b(): b_2<PartnersQueryData> = d_2.d(GetPartnersThroughLoanDataAdapter, false, 1, null)

    override fun a(writer: g_2, customScalarAdapters: p_2) =
        GetPartnersThroughLoanVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun c(): String = queryText

    override fun id(): String = "c7e8f4bf713da75f506eea08cb2135db1400c4fa7a08445e48801a457bec319b"

    override fun name(): String = "getPartnersThroughLoan"

    companion object PartnersCompanion {
        /**
         * Here guid selects a loan, not a partner. through_loan is fixed to true in the text.
         */
        val queryText: String
            get() = "query getPartnersThroughLoan(\$guid: ID!) { loan(guid: \$guid) { partners(through_loan: true) { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } }"
    }

    data class PartnersQueryData(
        val loan: Loan?
    ) : e0_2.a_2 {
        override fun toString(): String = "Data(loan=$loan)"
    }


    /**
     * A null partners list is distinct from an empty one.
     */
    data class Loan(
        val partners: List<Partner>?
    )

    data class Partner(
        val id: String,
        val guid: String,
        val full_name: String?,
        val profile_img_url: String?,
        val phone: String?,
        val unformatted_phone: String?,
        val unformatted_office_phone: String?,
        val email: String?,
        val user: User?
    )

    data class User(
        val company: Company?
    )

    /**
     * name is non-null, but User and Company are nullable. Reading a partner's company name needs
     * a null check at each level.
     */
    data class Company(
        val name: String
    )

    /**
     * Same guid gives equal queries and equal hashes.
     */
    override fun hashCode(): Int = guid.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPartnersThroughLoanQuery) return false
        if (guid != other.guid) return false
        return true
    }

    override fun toString(): String {
        return "GetPartnersThroughLoanQuery(guid=$guid)"
    }
}
