/*
 * Builds a GraphQL query that looks up the newest verification order guid for one owner, which can
 * be a loan, a user loan app or both. The two flags turn each root field on or off through
 * @include, and the same ownerGuid is passed to both. LoanFlagsInputAdapter writes the three
 * variables, and LoanAndUserLoanAppAdapter reads the response into Data.
 */
package app.graphql

import app.graphql.adapter.LoanAndUserLoanAppAdapter
import app.graphql.adapter.LoanFlagsInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class FetchVerificationOrderGuidQuery(
    val isLoan: Boolean,
    val isLoanApp: Boolean,
    val ownerGuid: String,
) : Query<FetchVerificationOrderGuidQuery.Data> {
    /**
     * The response is read through LoanAndUserLoanAppAdapter, wrapped by obj() so it works on a
     * JSON object.
     */
    override fun adapter(): Adapter<FetchVerificationOrderGuidQuery.Data> =
        LoanAndUserLoanAppAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanFlagsInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * limit 1 with created_at DESC returns only the most recent order. So each list holds at
         * most one guid.
         */
        fun document(): String =
            "query fetchVerificationOrderGuid(\$isLoan: Boolean!, \$isLoanApp: Boolean!, \$ownerGuid: ID!) { loan(guid: \$ownerGuid) @include(if: \$isLoan) { verification_orders(limit: 1, order: \"created_at DESC\") { guid } } user_loan_app(guid: \$ownerGuid) @include(if: \$isLoanApp) { verification_orders(limit: 1, order: \"created_at DESC\") { guid } } }"
    }

    override fun id(): String = "63ac42d1339f35ce503cc6e1b09b3bbc36bbcb0cb95fc211fe0cd75f2c3301dc"

    override fun document(): String = Companion.document()

    override fun name(): String = "fetchVerificationOrderGuid"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    data class Data(
        val loan: Loan?,
        val userLoanApp: UserLoanApp?,
    ) : Query.Data

    /**
     * Both the list and its entries are nullable, so callers must check each level before reading
     * a guid.
     */
    data class Loan(
      val verificationOrders: List<LoanVerificationOrder?>?,
    )

    data class Verification_order(
        val guid: String,
    )

    data class UserLoanApp(
      val verificationOrders: List<UserLoanAppVerificationOrder?>?,
    )

    data class Verification_order1(
        val guid: String,
    )
  data class LoanVerificationOrder(
    val guid: String,
  )
  data class UserLoanAppVerificationOrder(
    val guid: kotlin.String,
  )
}
