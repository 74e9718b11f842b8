/*
 * Defines one Apollo GraphQL query. For a loan guid and an AUS type, it asks whether DU findings
 * can be requested and whether newer ones exist. It also fetches the most recent findings summary
 * through the AusFindingsSummaryType fragment. The document text, name and id identify the
 * operation, and LoanQueryAdapter reads the response JSON into the nested Data, Loan and
 * MostRecentAusFindings classes.
 */
package app.graphql

import app.graphql.adapter.LoanAusTypeInputAdapter2
import app.graphql.adapter.LoanQueryAdapter
import app.graphql.fragment.AusFindingsSummaryType
import app.hermes.AutomatedUnderwritingSystemType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Fetches a loan's DU flags and its latest findings for one AUS type. Both variables are written
 * by LoanAusTypeInputAdapter2.
 */
data class AusSummaryFindingsForLoanQuery(val loanGuid:String,val ausType:AutomatedUnderwritingSystemType): Query<AusSummaryFindingsForLoanQuery.Data> {
  /**
   * obj() wraps LoanQueryAdapter as an adapter for a JSON object.
   */
  override fun adapter(): Adapter<Data> = LoanQueryAdapter.obj()

  override fun document(): String = Companion.document()

  /**
   * This fixed operation id is tied to the exact document text. It must be replaced whenever
   * document() changes.
   */
  override fun id(): String =
      "6097c0c40a7deafdc3b9fe10eb489d8607f3ce6dc97843fbc5e2b93a569283f3"

  override fun name(): String = "ausSummaryFindingsForLoan"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = LoanAusTypeInputAdapter2.toJson(writer, customScalarAdapters, value = this)

  companion object {
    // The selection and the fragment must match the fields that LoanQueryAdapter and
    // AusFindingsSummaryType read. Both variables are required, so neither may be null.
    fun document() = "query ausSummaryFindingsForLoan(\$loanGuid: ID!, \$ausType: AutomatedUnderwritingSystemType!) { loan(guid: \$loanGuid) { can_request_du_findings new_du_findings_available most_recent_aus_findings(aus_type: \$ausType) { __typename ...AusFindingsSummaryType } } }  fragment AusFindingsSummaryType on AusFinding { aus_identifier submission_date recommendation analysis { ltv housing_expense_ratio total_expense_ratio } loan_detail { loan_type_code interest_rate combined_loan_amount } }"

  }

  data class Data(
    val loan: Loan?,
  ): Query.Data

  /**
   * Both flags are non-null. mostRecentAusFindings is null when the loan has no findings for the
   * requested type.
   */
  data class Loan(val canRequestDuFindings:Boolean, val newDuFindingsAvailable:Boolean,val mostRecentAusFindings:MostRecentAusFindings?)

  /**
   * Carries the __typename requested alongside the fragment, together with the fragment's own
   * data.
   */
  data class MostRecentAusFindings(
    val typename: String,
    val ausFindingsSummaryType: AusFindingsSummaryType,
  )
  typealias QueryData = Data
}
