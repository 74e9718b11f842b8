package app.graphql

import app.graphql.adapter.LoanStatusInputAdapter
import app.graphql.adapter.LoanWithUserAppAdapter
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.Operation
import i6.Query
import java.io.IOException
import loan.graphql.VoaFields
import m6.JsonWriter

data class GetVerificationOrderReportJsonQuery(
    val isLoanApp: Boolean,
    val isLoan: Boolean,
    val ownerGuid: String,
) : Query<GetVerificationOrderReportJsonQuery.Data> {
    override fun adapter(): Adapter<Data> = Adapters.d(LoanWithUserAppAdapter)

    override fun document(): String = operationDocument

    override fun id(): String = "a3e2311cd3a7fa678eeeecb5ff95d370028d4e16d3781a2e2de57b4ed4fdd7e3"

    override fun name(): String = "getVerificationOrderReportJson"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LoanStatusInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val loan: Loan?,
        val user_loan_app: User_loan_app?,
    ) : Operation.Data

    data class Loan(
        val id: String,
        val guid: String,
        val verification_orders: List<Verification_order?>?,
    )

    data class Verification_order(
        val __typename: String,
        val voaFields: VoaFields,
    )

    data class User_loan_app(
        val id: String,
        val guid: String,
        val verification_orders: List<Verification_order1?>?,
    )

    /**
     * Same shape as Verification_order, because the voaFields selection is repeated under the
     * user_loan_app root.
     */
    data class Verification_order1(
        val __typename: String,
        val voaFields: VoaFields,
    )

    companion object {
        /**
         * Both roots share one voaFields fragment, so a field added there reaches loan and
         * user_loan_app alike.
         */
        val operationDocument: String
            get() = "query getVerificationOrderReportJson(\$isLoanApp: Boolean!, \$isLoan: Boolean!, \$ownerGuid: ID!) { loan(guid: \$ownerGuid) @include(if: \$isLoan) { id guid verification_orders(limit: 1, order: \"created_at DESC\", status_filters: { with_report_ready_or_refreshed: true } ) { __typename ...voaFields } } user_loan_app(guid: \$ownerGuid) @include(if: \$isLoanApp) { id guid verification_orders(limit: 1, order: \"created_at DESC\", status_filters: { with_report_ready_or_refreshed: true } ) { __typename ...voaFields } } }  fragment voaFields on VerificationOrder { id guid allow_refresh report_is_refreshable account_report { accounts { account_error available_balance balance id institution name nsf_count number owner sixty_day_average_balance transactions { amount date description } type } errors status voa_type } report_refreshed_at report_ready_at report_ready report_approved voa_type }"
    }
}
