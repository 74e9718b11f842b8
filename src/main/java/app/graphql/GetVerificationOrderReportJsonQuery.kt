/*
 * Defines a GraphQL query that fetches the newest verification order with a ready or refreshed
 * report, for a loan, a user loan app, or both, each looked up by the same ownerGuid. Apollo calls
 * serializeVariables to write the three constructor values as variables, then sends the document
 * or its id. It decodes the reply into Data through adapter(). A root whose include flag is false
 * is left out of the response.
 */
package app.graphql

import app.graphql.adapter.LoanStatusInputAdapter
import app.graphql.adapter.LoanWithUserAppAdapter
import java.io.IOException
import loan.graphql.VoaFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetVerificationOrderReportJsonQuery(
    val isLoanApp: Boolean,
    val isLoan: Boolean,
    val ownerGuid: String,
) : Query<GetVerificationOrderReportJsonQuery.Data> {
    override fun adapter(): Adapter<Data> = LoanWithUserAppAdapter.obj()

    override fun document(): String = operationDocument

    /**
     * Apollo can send this id in place of the full document text, so it has to stay in step with
     * operationDocument whenever that text changes.
     */
    override fun id(): String = "a3e2311cd3a7fa678eeeecb5ff95d370028d4e16d3781a2e2de57b4ed4fdd7e3"

    override fun name(): String = "getVerificationOrderReportJson"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LoanStatusInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
      val loan: Loan?,
      val userLoanApp: UserLoanApp?,
    ) : Query.Data

    /**
     * The document asks for limit 1 ordered by created_at DESC, so verificationOrders holds at
     * most the single newest order whose report is ready or refreshed.
     */
    data class Loan(
      val id: String,
      val guid: String,
      val verificationOrders: List<VerificationOrder?>?,
    )

    /**
     * The fields of the voaFields fragment are gathered into one VoaFields value instead of being
     * flattened into this class.
     */
    data class VerificationOrder(
      val __typename: String,
      val voaFields: loan.graphql.VoaFields,
    )

    data class UserLoanApp(
      val id: String,
      val guid: String,
      val verificationOrders: List<VerificationOrder>?,
    )

    data class VerificationOrder1(
      val typename: String,
      val voaFields: loan.graphql.VoaFields,
    )

    companion object {
        /**
         * The $ signs are escaped so Kotlin keeps them as GraphQL variable references and does not
         * read them as string templates. The limit, order and status_filters are literals in the
         * text, so changing them means editing this string.
         */
        val operationDocument: String
            get() = "query getVerificationOrderReportJson(\$isLoanApp: Boolean!, \$isLoan: Boolean!, \$ownerGuid: ID!) { loan(guid: \$ownerGuid) @include(if: \$isLoan) { id guid verification_orders(limit: 1, order: \"created_at DESC\", status_filters: { with_report_ready_or_refreshed: true } ) { __typename ...voaFields } } user_loan_app(guid: \$ownerGuid) @include(if: \$isLoanApp) { id guid verification_orders(limit: 1, order: \"created_at DESC\", status_filters: { with_report_ready_or_refreshed: true } ) { __typename ...voaFields } } }  fragment voaFields on VerificationOrder { id guid allow_refresh report_is_refreshable account_report { accounts { account_error available_balance balance id institution name nsf_count number owner sixty_day_average_balance transactions { amount date description } type } errors status voa_type } report_refreshed_at report_ready_at report_ready report_approved voa_type }"
    }
}
