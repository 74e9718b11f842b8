package app.graphql

import app.graphql.adapter.FetchNewFindingsDataAdapter
import app.graphql.adapter.LoanAusTypeInputAdapter
import app.hermes.AusActionableErrorEnum
import app.hermes.AutomatedUnderwritingSystemType
import loan.graphql.AusFindingsType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Unlike the query classes, both variables are plain non-null values with no Optional wrapper,
 * matching the ID! and AutomatedUnderwritingSystemType! declarations, so callers must always
 * supply both.
 */
@Suppress("DEPRECATION")
data class AusFetchNewFindingsForLoanMutation(
  val loanGuid: String,
  val ausType: AutomatedUnderwritingSystemType,
) : Mutation<AusFetchNewFindingsForLoanMutation.Data> {
  /**
   * id() returns OPERATION_ID regardless of the document text; changing the fragments does not
   * change it.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanAusTypeInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FetchNewFindingsDataAdapter.obj()

  /**
   * fetch_new_findings is nullable, so Data may hold no result at all.
   */
  data class Data(
    val fetchNewFindings: FetchNewFindings?,
  ) : Mutation.Data

  /**
   * Findings and errors arrive side by side and either may be null, so callers need to handle a
   * response with errors, findings, both or neither.
   */
  data class FetchNewFindings(
    val ausFindings: AusFindings?,
    val errors: List<Error>?,
  )

  /**
   * __typename is selected next to the AusFindingsType spread; ausFindingsType holds the fields
   * that fragment selects.
   */
  data class AusFindings(
    val typename: String,
    val ausFindingsType: AusFindingsType,
  )

  /**
   * Both fields are nullable, so an error entry may lack a message, a type, or both.
   */
  data class Error(
    val message: String?,
    val type: AusActionableErrorEnum?,
  )

  /**
   * The document sends both fragments after the operation. AusFindingsType is spread in
   * aus_findings and itself spreads AusFindingMessageType into each of the four message lists, so
   * dropping either fragment leaves a spread with no definition.
   */
  companion object {
    const val OPERATION_ID: String =
        "2b5aed3a7079080e1d1eeb7fbab31f4d12f8e97f0a4510431c33c5253879d401"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation ausFetchNewFindingsForLoan($loanGuid: ID!, $ausType: AutomatedUnderwritingSystemType!) {
     *   fetch_new_findings(loan_guid: $loanGuid, aus_type: $ausType) {
     *     aus_findings {
     *       __typename
     *       ...AusFindingsType
     *     }
     *     errors {
     *       message
     *       type
     *     }
     *   }
     * }
     * fragment AusFindingMessageType on AusFindingMessage {
     *   lender_message_line {
     *     text
     *   }
     *   lender_message_table_row {
     *     column {
     *       value
     *     }
     *   }
     *   lender_parameter {
     *     parameter_number
     *     parameter_name
     *     parameter_value
     *   }
     *   message_id
     *   message_name
     *   message_type
     *   message_sub_type1
     *   message_sub_type2
     *   message_structure
     * }
     * fragment AusFindingsType on AusFinding {
     *   aus_identifier
     *   recommendation
     *   lender_loan_number
     *   submission_number
     *   submission_date
     *   results_date
     *   submitted_by
     *   analysis {
     *     ltv
     *     cltv
     *     payment_shock
     *     housing_expense_ratio
     *     total_expense_ratio
     *     shortage
     *     reserve_months
     *     net_cash_back
     *   }
     *   loan_detail {
     *     amortization_term
     *     amortization_type
     *     interest_rate
     *     loan_type_code
     *     purposeof_loan
     *     purposeof_refi
     *     combined_loan_amount
     *   }
     *   property {
     *     sales_price
     *     property_street_address
     *     property_city
     *     property_state
     *     property_zip_code
     *     property_appraised_value
     *     subject_property_type_code
     *     property_will_be
     *     number_units
     *   }
     *   borrowers {
     *     applicant_id
     *     borrower_name
     *     last_name
     *   }
     *   borrower_credit_scores {
     *     applicant_id
     *     credit_data {
     *       unknown
     *     }
     *   }
     *   income_expenses {
     *     total_housing_payment
     *     total_expense_payment
     *     present_housing_expense
     *   }
     *   messages {
     *     loan_strengths_weaknesses {
     *       __typename
     *       ...AusFindingMessageType
     *     }
     *     risks_and_eligibility {
     *       __typename
     *       ...AusFindingMessageType
     *     }
     *     verification_and_approval_conditions {
     *       __typename
     *       ...AusFindingMessageType
     *     }
     *     observations {
     *       __typename
     *       ...AusFindingMessageType
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ausFetchNewFindingsForLoan(\$loanGuid: ID!, \$ausType: AutomatedUnderwritingSystemType!) { fetch_new_findings(loan_guid: \$loanGuid, aus_type: \$ausType) { aus_findings { __typename ...AusFindingsType } errors { message type } } }  fragment AusFindingMessageType on AusFindingMessage { lender_message_line { text } lender_message_table_row { column { value } } lender_parameter { parameter_number parameter_name parameter_value } message_id message_name message_type message_sub_type1 message_sub_type2 message_structure }  fragment AusFindingsType on AusFinding { aus_identifier recommendation lender_loan_number submission_number submission_date results_date submitted_by analysis { ltv cltv payment_shock housing_expense_ratio total_expense_ratio shortage reserve_months net_cash_back } loan_detail { amortization_term amortization_type interest_rate loan_type_code purposeof_loan purposeof_refi combined_loan_amount } property { sales_price property_street_address property_city property_state property_zip_code property_appraised_value subject_property_type_code property_will_be number_units } borrowers { applicant_id borrower_name last_name } borrower_credit_scores { applicant_id credit_data { unknown } } income_expenses { total_housing_payment total_expense_payment present_housing_expense } messages { loan_strengths_weaknesses { __typename ...AusFindingMessageType } risks_and_eligibility { __typename ...AusFindingMessageType } verification_and_approval_conditions { __typename ...AusFindingMessageType } observations { __typename ...AusFindingMessageType } } }"

    const val OPERATION_NAME: String = "ausFetchNewFindingsForLoan"
  }
}
