/*
 * Describes one GraphQL query that fetches, for a single loan found by guid, two flags about
 * requesting DU findings plus the most recent AUS findings of a chosen system type. The two
 * constructor values are the query variables: serializeVariables hands this whole object to
 * AusTypeInputAdapter to write them, and adapter() supplies the object adapter that parses the
 * reply into Data, Loan and MostRecentAusFindings. equals, hashCode and toString all read the same
 * two values, so two instances with the same loan guid and AUS type count as the same operation.
 */
package app.graphql

import app.graphql.adapter.AusTypeInputAdapter
import app.graphql.adapter.LoanDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.AusFindingsType
import java.io.IOException
import app.hermes.AutomatedUnderwritingSystemType

public class AusFindingsForLoanQuery(
  public val loanGuid: String,
  public val ausType: AutomatedUnderwritingSystemType,
) : Query<AusFindingsForLoanQuery.Data> {
  public override fun document(): String = DOCUMENT

  public override fun name(): String = "ausFindingsForLoan"

  /**
   * The root field is built for the "Query" type, which matches the operation keyword at the start
   * of DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * A fixed identifier string returned unchanged on every call; nothing here computes it from
   * DOCUMENT.
   */
  public override fun id(): String = "6de6b0a3279d33b58b6f7bac3c3ab5f1d84a6f4ef6f02db1acf192afc65c530b"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AusFindingsForLoanQuery) return false
    if (loanGuid != other.loanGuid) return false
    if (ausType != other.ausType) return false
    return true
  }

  /**
   * Combines exactly the fields equals compares, so equal queries always hash alike: result = 31 *
   * loanGuid.hashCode() + ausType.hashCode().
   */
  public override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = 31 * result + ausType.hashCode()
    return result
  }

  public override fun toString(): String =
      "AusFindingsForLoanQuery(loanGuid=$loanGuid, ausType=$ausType)"

  public override fun adapter(): Adapter<Data> = LoanDataAdapter.obj()

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this query itself as the value to write; the document declares both variables
    // non-null (ID! and AutomatedUnderwritingSystemType!), which matches their non-null Kotlin
    // types.
    AusTypeInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public companion object {
    /**
     * The string holds the definitions of both fragments it spreads, AusFindingsType and, nested
     * within its messages, AusFindingMessageType, because a spread without its definition cannot
     * be resolved; __typename is requested beside each spread.
     */
    public val DOCUMENT: String
      get() = "query ausFindingsForLoan(\$loanGuid: ID!, \$ausType: AutomatedUnderwritingSystemType!) { loan(guid: \$loanGuid) { can_request_du_findings new_du_findings_available most_recent_aus_findings(aus_type: \$ausType) { __typename ...AusFindingsType } } }  fragment AusFindingMessageType on AusFindingMessage { lender_message_line { text } lender_message_table_row { column { value } } lender_parameter { parameter_number parameter_name parameter_value } message_id message_name message_type message_sub_type1 message_sub_type2 message_structure }  fragment AusFindingsType on AusFinding { aus_identifier recommendation lender_loan_number submission_number submission_date results_date submitted_by analysis { ltv cltv payment_shock housing_expense_ratio total_expense_ratio shortage reserve_months net_cash_back } loan_detail { amortization_term amortization_type interest_rate loan_type_code purposeof_loan purposeof_refi combined_loan_amount } property { sales_price property_street_address property_city property_state property_zip_code property_appraised_value subject_property_type_code property_will_be number_units } borrowers { applicant_id borrower_name last_name } borrower_credit_scores { applicant_id credit_data { unknown } } income_expenses { total_housing_payment total_expense_payment present_housing_expense } messages { loan_strengths_weaknesses { __typename ...AusFindingMessageType } risks_and_eligibility { __typename ...AusFindingMessageType } verification_and_approval_conditions { __typename ...AusFindingMessageType } observations { __typename ...AusFindingMessageType } } }"
  }

  /**
   * Pairs the __typename requested beside the fragment spread with the AusFindingsType fragment
   * model.
   */
  public data class MostRecentAusFindings(
    val typename: String,
    val ausFindingsType: AusFindingsType,
  )

  /**
   * Both flags are non-null but mostRecentAusFindings is nullable, so readers must handle missing
   * findings even when the loan itself is present.
   */
  public data class Loan(
    val canRequestDuFindings: Boolean,
    val newDuFindingsAvailable: Boolean,
    val mostRecentAusFindings: MostRecentAusFindings?,
  )

  /**
   * loan is nullable, so a reply whose loan field is null still parses into Data.
   */
  public data class Data(
    public val loan: Loan?,
  ) : Query.Data
}
