/*
 * Defines the updateLoanPartner GraphQL mutation, which sends one LoanPartnerUpdateType and reads
 * back the loan's buyer agent, seller agent and partner list. LoanPartnerQueryInputAdapter writes
 * the variable and UpdateLoanPartnersAdapter parses the response into the nested data classes.
 * Those classes follow the selection in the document, so a change to the query text needs matching
 * changes to them.
 */
package app.graphql

import app.graphql.adapter.LoanPartnerQueryInputAdapter
import app.graphql.adapter.UpdateLoanPartnersAdapter
import loan.graphql.LoanAgent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdateLoanPartnerMutation(
    val loanPartner: app.hermes.LoanPartnerUpdateType,
) : Mutation<UpdateLoanPartnerMutation.Data> {
    override fun name(): String = "updateLoanPartner"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = Document.query

    override fun adapter(): Adapter<Data> = UpdateLoanPartnersAdapter.obj()

    /**
     * The adapter receives this instance and must write loanPartner as the loan_partner variable
     * declared in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        LoanPartnerQueryInputAdapter.toJson(writer, customScalarAdapters, this)

    companion object Document {
        // The loanAgent fragment is appended after the operation because buyer_agent and
        // seller_agent spread it by name, so the two must be sent together.
        val query: String
            get() = "mutation updateLoanPartner(\$loan_partner: LoanPartnerUpdateType!) { update_loan_partners(loan_partner: \$loan_partner) { loan { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"
    }

    data class Data(
      val updateLoanPartners: UpdateLoanPartners?,
    ) : Mutation.Data

    data class UpdateLoanPartners(
      val loan: Loan?,
    )

    data class Loan(
        val buyer_agent: BuyerAgent?,
        val seller_agent: Seller_agent?,
        val partners: List<Partner>?,
    )

    /**
     * BuyerAgent and Seller_agent have the same shape because both selections are __typename plus
     * the loanAgent fragment, whose fields go into the shared LoanAgent type.
     */
    data class BuyerAgent(
      val __typename: String,
      val loanAgent: LoanAgent,
    )

    data class Seller_agent(
        val __typename: String,
        val loanAgent: LoanAgent,
    )

    /**
     * The fields follow the partners selection; only id and guid are non-null, so a partner
     * without them cannot be represented.
     */
    data class Partner(
        val id: String,
        val guid: String,
        val full_name: String?,
        val profile_img_url: String?,
        val phone: String?,
        val unformatted_phone: String?,
        val unformatted_office_phone: String?,
        val email: String?,
        val user: User?,
    )

    data class User(
        val company: Company?,
    )

    /**
     * name is non-null while User.company is nullable, so a missing company is represented one
     * level up.
     */
    data class Company(
        val name: String,
    )

    override fun id(): String = "95cef10b99d991e0402fe71cd7bf45d0ec48ece9cc3fa8adfc6419286cc442e8"
}
