/*
 * Fetches the credit picture for a loan or loan application in one GraphQL query: which credit
 * check types apply, the credit state with borrower and co-borrower authorization, and the credit
 * reports with per-borrower bureau scores. Both keys are optional variables written out by
 * LoanKeysInputAdapter, and CreditInfoAdapter maps the response into Data and its nested classes.
 * Several hermes enums are imported under aliases so that the nested BorrowerAuthorizationState
 * and CreditState classes can keep those names.
 */
package app.graphql

import app.graphql.adapter.CreditInfoAdapter
import app.graphql.adapter.LoanKeysInputAdapter
import app.hermes.BorrowerAuthorizationState as AuthorizationState
import app.hermes.CreditBorrowerType
import app.hermes.CreditState as CreditCheckState
import app.hermes.CreditType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both keys default to Optional.Absent, and the document passes the same pair to all three root
 * fields, so each field is filtered by the same loan or application.
 */
data class GetCreditStatusQuery(
    val loanGuid: Optional<String> = Optional.Absent,
    val loanAppGuid: Optional<String> = Optional.Absent
) : Query<GetCreditStatusQuery.Data> {

    companion object {
        fun document(): String =
            "query getCreditStatus(\$loanGuid: ID, \$loanAppGuid: ID) { creditTypes(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { softCreditCheck hardCreditCheck } creditState(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { state borrowerAuthorizationState { authorizationState } coBorrowerAuthorizationState { authorizationState } } creditReports(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { guid creditType updatedDate qualifyingScore imageUrl creditDetails { borrowerType creditScores { bureau score } } } }"
    }

    override fun id(): String = "ba33a0cf561b6b94e595d8262d798c897d9a30f31aa1cf01be98e2e8bbd96076"

    override fun name(): String = "getCreditStatus"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = Companion.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanKeysInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CreditInfoAdapter.obj()
    data class Data(
        val creditTypes: CreditTypes,
        val creditState: CreditState,
        val creditReports: List<CreditReport>
    ) : Query.Data

    data class CreditTypes(
        val softCreditCheck: Boolean,
        val hardCreditCheck: Boolean
    )

    /**
     * Only the co-borrower wrapper may be null here, and inside either wrapper the
     * authorizationState itself may also be null.
     */
    data class CreditState(
        val state: CreditCheckState,
        val borrowerAuthorizationState: BorrowerAuthorizationState,
        val coBorrowerAuthorizationState: CoBorrowerAuthorizationState?
    )

    data class BorrowerAuthorizationState(val authorizationState: AuthorizationState?)

    data class CoBorrowerAuthorizationState(val authorizationState: AuthorizationState?)

    /**
     * updatedDate is kept as a raw String, and qualifyingScore and imageUrl are the only nullable
     * fields.
     */
    data class CreditReport(
        val guid: String,
        val creditType: CreditType,
        val updatedDate: String,
        val qualifyingScore: Int?,
        val imageUrl: String?,
        val creditDetails: List<CreditDetail>
    )

    data class CreditDetail(val borrowerType: CreditBorrowerType, val creditScores: List<CreditScore>)

    data class CreditScore(val bureau: String, val score: Int)
}
