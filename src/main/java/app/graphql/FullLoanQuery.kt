/*
 * Wraps the FullLoan GraphQL query, which fetches one loan by an optional guid together with a
 * large tree of fragments. OptionalGuidInputAdapter writes the guid variable, and
 * LoanWrapperAdapter reads the response into Data, whose Loan keeps the __typename plus the
 * fragment data. The document text carries FullLoanFragment together with every fragment it
 * spreads, directly or through nested spreads, because all fragment definitions must travel in the
 * same document. id(), document() and name() return companion constants.
 */
package app.graphql

import app.graphql.adapter.LoanWrapperAdapter
import app.graphql.adapter.OptionalGuidInputAdapter
import java.io.IOException
import loan.graphql.EvidenceOfInsuranceTaskWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Fetches all the details of a loan
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class FullLoanQuery(
  val guid: Optional<String?> = Optional.Absent,
) : Query<FullLoanQuery.Data> {
  
  /**
   * The document declares $guid as ID without "!", so the variable may be null or left out. An
   * unset guid holds the default Optional.Absent.
   */
  override fun id(): String = OPERATION_ID
  
  /**
   * Returns the full fragment-bearing text on each call, because OPERATION_DOCUMENT is a getter
   * that rebuilds the concatenation on every access.
   */
  override fun document(): String = OPERATION_DOCUMENT
  
  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")
  
  /**
   * The guid can be Optional.Absent, Optional.Present(null) or Optional.Present(value), and
   * OptionalGuidInputAdapter decides from this wrapper what it writes for $guid.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      OptionalGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  
  /**
   * LoanWrapperAdapter decodes the loan object, including every fragment field, into the nested
   * Loan and fragment classes.
   */
  override fun adapter(): Adapter<Data> = LoanWrapperAdapter.obj()
  
  /**
   * loan is nullable, so callers must handle a response whose loan field is null.
   */
  data class Data(
    val loan: Loan?,
  ) : Query.Data
  
  /**
   * typename holds the __typename requested next to the FullLoanFragment spread. The spread's
   * fields are gathered into the single fullLoanFragment property instead of being flattened onto
   * Loan.
   */
  data class Loan(
    val typename: String,
    val fullLoanFragment: EvidenceOfInsuranceTaskWrapper,
  )
  
  companion object {
    /**
     * Each fragment is defined after the ones it spreads, and FullLoanFragment comes last. Every
     * spread name must match a definition exactly, and a nested chain can hide a dependency:
     * BorrowerPairFragment reaches LoanAppUserFragment through LoanBorrowerFragment, so removing
     * the LoanAppUserFragment definition breaks a spread two levels away. The string pieces are
     * joined with no separator, so each boundary needs a space or brace to keep tokens apart; the
     * double spaces between fragments are harmless whitespace.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FullLoan(${'$'}guid: ID) { loan(guid: ${'$'}guid) " +
        "{ __typename ...FullLoanFragment } }  fragment LoanMilestoneFragment on LoanMilestone " +
        "{ completed isCurrentMilestone notes status status_time loan_milestone_definition " +
        "{ step name description client_msg partner_msg originator_msg } }  " +
        "fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name " +
        "status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder " +
        "{ guid name status status_message borrower_complete_count " +
        "borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }  " +
        "fragment LoanPropertyFragment on LoanProperty { street city state zip }  " +
        "fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date " +
        "rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  " +
        "fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone " +
        "unformatted_office_phone partner_can_cobrand servicer_activation_code " +
        "{ short_url id } formatted_address email website bio license profile_file_name street1 " +
        "street2 city state profile_img_url header_img_url company_name zip primary_contact " +
        "send_install_notifications email_milestone_progress push_milestone_progress " +
        "push_document_upload_notification enrollment_status can_be_edited_by_other_personas " +
        "servicer_profile { id guid effective_company_name } invite_pending }  " +
        "fragment LoanPartnerFragment on LoanPartner { id company_name street city state zip " +
        "company_license name partner_type phone email fax cell_phone agent_license partner " +
        "{ __typename ...PartnerFragment } }  fragment LoanDetailLoanSectionFragment " +
        "on LoanDetailLoanSection { guid type alert_count }  fragment LoanDetailSectionFragment " +
        "on LoanDetailSection { key value value_type }  fragment LoanDetailFragment on LoanDetail " +
        "{ section_identifier section_label section_loan { __typename " +
        "...LoanDetailLoanSectionFragment } section_type section_value " +
        "{ __typename ...LoanDetailSectionFragment } }  fragment AllowableCustomFormRequestsFragment " +
        "on AllowableCustomFormRequest { form_type button_label }  fragment LoanAppUserFragment " +
        "on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access " +
        "last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at " +
        "created_at created_at_index updated_at total_phases phases_complete } servicer_profile " +
        "{ guid } loans { guid created_at updated_at loan_milestones { __typename " +
        "...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } " +
        "loan_amount active loan_number } loan_borrower { home_phone cell_phone work_phone } " +
        "partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower " +
        "{ first_name last_name main_phone home_phone cell_phone work_phone email econsent_status " +
        "app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment " +
        "on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } " +
        "co_borrower { __typename ...LoanBorrowerFragment } }  fragment FullLoanFragment on Loan " +
        "{ id loan_guid loan_app_guid updated_at created_at loan_number loan_program loan_purpose " +
        "loan_amount active loan_term loan_type amortization_type allow_credit_order " +
        "has_credit_reports has_loan_docs allow_loan_app_access prequal_letter_sent " +
        "allow_pre_approval allow_voa_order allow_prequal allow_ob_search " +
        "partner_can_view_doc_status_section partner_can_view_milestones " +
        "dynamic_letters_enabled partner_loan_task_count { complete total } loan_milestones " +
        "{ __typename ...LoanMilestoneFragment } loan_folder loan_doc_folders " +
        "{ __typename ...LoanDocFolderFragment } loan_property { __typename " +
        "...LoanPropertyFragment } rate_lock_enabled rate_locked rate_lock_color " +
        "rate_expiration_time ob_loan { __typename ...OBLoanFragment } can_view_du_findings " +
        "can_request_du_findings has_custom_form_requests has_disclosure_packages " +
        "disclosure_alert_count buyer_agent { __typename ...LoanPartnerFragment } seller_agent " +
        "{ __typename ...LoanPartnerFragment } allow_request_loan_info_access " +
        "is_last_completed_milestone_visible loan_details { __typename ...LoanDetailFragment } " +
        "has_voa_order pending_voa_orders needing_report_approval_voa_orders " +
        "allowable_custom_form_requests { __typename ...AllowableCustomFormRequestsFragment } " +
        "borrower_pairs { __typename ...BorrowerPairFragment } borrower " +
        "{ __typename ...LoanBorrowerFragment } servicer_profile { id guid name last_name } }"
    
    /**
     * id() returns this fixed string no matter which guid is set, so it names the operation rather
     * than a single request.
     */
    const val OPERATION_ID: String =
        "900072213b7b8f21a4f5312dc9aec0004fea4d8b460d9aad09afd027a401b5d4"
    
    /**
     * The value must equal the operation name written after query in the document (FullLoan),
     * because it selects which operation in that text to run.
     */
    const val OPERATION_NAME: String = "FullLoan"
  }
}
