/*
 * Defines a GraphQL mutation that asks the server to fetch new automated underwriting findings for
 * one loan and one underwriting system type. serializeVariables passes the whole instance to
 * AusTypeInputAdapter2, adapter() supplies FetchNewFindingsAdapter for the response, and
 * document() returns the mutation text. The response nests as Data, then FetchNewFindings, then
 * optional findings and an optional error list.
 */
package app.graphql

import app.graphql.adapter.AusTypeInputAdapter2
import app.graphql.adapter.FetchNewFindingsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanTermsWrapper
import app.hermes.AusActionableErrorEnum
import app.hermes.AutomatedUnderwritingSystemType

data class AusFetchNewFindingsSummaryForLoanMutation(
  val loanGuid: String,
  val ausType: AutomatedUnderwritingSystemType
) : Mutation<AusFetchNewFindingsSummaryForLoanMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // DOCUMENT declares both variables non-null (ID! and AutomatedUnderwritingSystemType!), which
    // matches the non-null Kotlin properties.
    AusTypeInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FetchNewFindingsAdapter.obj()

  override fun document(): String = DOCUMENT

  override fun id(): String = "8b975e8df918320f257ae97ff0c558c761204f466676d8da4f1b77069ba63d1b"

  override fun name(): String = "ausFetchNewFindingsSummaryForLoan"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  data class Data(
    val fetchNewFindings: FetchNewFindings?
  ) : Mutation.Data

  /**
   * Both ausFindings and errors are nullable, so callers must check each one separately.
   */
  data class FetchNewFindings(
    val ausFindings: AusFindings?,
    val errors: List<Error>?,
  )

  /**
   * typename is filled from the requested __typename, and the fields of the AusFindingsSummaryType
   * fragment land in one LoanTermsWrapper.
   */
  data class AusFindings(
    val typename: String,
    val ausFindingsSummaryType: LoanTermsWrapper,
  )

  data class Error(
    val message: String?,
    val type: AusActionableErrorEnum?
  )

  companion object {
    /**
     * ${'$'} writes a literal dollar sign, so the text sent reads $loanGuid and $ausType.
     */
    const val DOCUMENT: String =
        "mutation ausFetchNewFindingsSummaryForLoan(${'$'}loanGuid: ID!, ${'$'}ausType: AutomatedUnderwritingSystemType!) { fetch_new_findings(loan_guid: ${'$'}loanGuid, aus_type: ${'$'}ausType) { aus_findings { __typename ...AusFindingsSummaryType } errors { message type } } }  fragment AusFindingsSummaryType on AusFinding { aus_identifier submission_date recommendation analysis { ltv housing_expense_ratio total_expense_ratio } loan_detail { loan_type_code interest_rate combined_loan_amount } }"
  }
}
