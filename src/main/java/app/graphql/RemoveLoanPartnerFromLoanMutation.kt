/*
 * Describes one GraphQL write that removes a partner from a loan and reads the loan back: its
 * buyer agent, seller agent and partner list. The caller supplies a LoanPartnerUpdateType, which
 * LoanPartnerInputAdapter writes as the $loan_partner variable. RemoveLoanPartnerAdapter reads the
 * reply into Data, RemoveLoanPartner and Loan. Both agents reuse the loanAgent fragment, while
 * each partner's fields are listed inline. As a result, the same person data arrives in two
 * shapes.
 */
package app.graphql

import app.graphql.adapter.LoanPartnerInputAdapter
import app.graphql.adapter.RemoveLoanPartnerAdapter
import app.hermes.LoanPartnerUpdateType
import loan.graphql.LoanAgent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanPartner is required, matching LoanPartnerUpdateType! in the document. The variable is named
 * loan_partner there, and LoanPartnerInputAdapter links the two names.
 */
data class RemoveLoanPartnerFromLoanMutation(
  val loanPartner: LoanPartnerUpdateType
) : Mutation<RemoveLoanPartnerFromLoanMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanPartnerInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RemoveLoanPartnerAdapter.obj()

  /**
   * In the document string, ${'$'} yields a literal dollar sign, so the server sees $loan_partner.
   * The loanAgent fragment is appended after the mutation so that the spreads under buyer_agent
   * and seller_agent resolve.
   */
  companion object {
    const val OPERATION_ID: String =
        "4b4b50e8476049d723f4a5f549d3fbbb51e8f4e970e3656d4d80b3749d818ae8"

    private const val OPERATION_NAME: String = "removeLoanPartnerFromLoan"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation removeLoanPartnerFromLoan($loan_partner: LoanPartnerUpdateType!) {
     *   remove_loan_partner(loan_partner: $loan_partner) {
     *     loan {
     *       buyer_agent {
     *         __typename
     *         ...loanAgent
     *       }
     *       seller_agent {
     *         __typename
     *         ...loanAgent
     *       }
     *       partners {
     *         id
     *         guid
     *         full_name
     *         profile_img_url
     *         phone
     *         unformatted_phone
     *         unformatted_office_phone
     *         email
     *         user {
     *           company {
     *             name
     *           }
     *         }
     *       }
     *     }
     *   }
     * }
     * fragment loanAgent on LoanPartner {
     *   id
     *   full_name
     *   partner {
     *     id
     *     guid
     *     full_name
     *     profile_img_url
     *     phone
     *     unformatted_phone
     *     unformatted_office_phone
     *     email
     *     user {
     *       company {
     *         name
     *       }
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation removeLoanPartnerFromLoan(${'$'}loan_partner: LoanPartnerUpdateType!) { remove_loan_partner(loan_partner: ${'$'}loan_partner) { loan { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"
  }

  /**
   * Each level from removeLoanPartner down to loan is nullable, so a reply without a loan still
   * parses and readers must check before going deeper.
   */
  data class Data(
    val removeLoanPartner: RemoveLoanPartner?,
  ) : Mutation.Data

  data class RemoveLoanPartner(
    val loan: Loan?
  )

  /**
   * buyer_agent and seller_agent go through the loanAgent fragment, while partners is selected
   * inline. Each of the three fields, and each entry of partners, can be null.
   */
  data class Loan(
    val buyer_agent: BuyerAgent?,
    val seller_agent: SellerAgent?,
    val partners: List<Partner?>?
  )

  data class BuyerAgent(
    val __typename: String,
    val loanAgent: LoanAgent,
  )

  data class SellerAgent(
    val typename: String,
    val loanAgent: LoanAgent,
  )

  /**
   * Only id and guid are non-null here. Every other partner field may be absent, including user
   * and the company under it, although a present company always carries a name.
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
    val user: User?
  )

  data class User(
    val company: Company?
  )

  data class Company(
    val name: String
  )
}
