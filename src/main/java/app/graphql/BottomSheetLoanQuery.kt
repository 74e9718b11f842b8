/*
 * Defines an Apollo query that fetches, for one loan guid, the loan's detail fields, its credit
 * state and the guids of its credit reports. The optional guid becomes the single variable through
 * GuidInputAdapter2, and that variable feeds all three root fields. LoanCreditAdapter parses the
 * response into Data. The loan's fields arrive under the fragment type AppUserQuery.
 */
package app.graphql

import app.graphql.adapter.GuidInputAdapter2
import app.graphql.adapter.LoanCreditAdapter
import app.hermes.CreditState as CreditState1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.AppUserQuery

/**
 * With the default Optional.Absent, the variable is left out of the request.
 * Optional.Present(null) instead sends an explicit null, which the nullable ID type in the
 * document accepts.
 */
data class BottomSheetLoanQuery(
    val guid: Optional<String?> = Optional.Absent,
) : Query<BottomSheetLoanQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ): Unit = GuidInputAdapter2.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = LoanCreditAdapter.obj()

    override fun document(): String = QUERY_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * loan may be null, but creditState and creditReports are non-null in this model, so a null
     * for either in the response would fail parsing. Individual report entries may still be null.
     */
    data class Data(
        val loan: Loan?,
        val creditState: CreditState,
        val creditReports: List<CreditReport?>,
    ) : Query.Data

    /**
     * typename carries the response's __typename, and bottomSheetLoanFragment holds the fields
     * selected by BottomSheetLoanFragment.
     */
    data class Loan(
      val typename: String,
      val bottomSheetLoanFragment: AppUserQuery,
    )

    /**
     * state uses the imported CreditState renamed to CreditState1, because this nested class
     * already takes the name CreditState.
     */
    data class CreditState(
        val state: CreditState1,
    )

    /**
     * Only the guid of each credit report is selected, which is enough to tell whether any reports
     * exist and to refer to them.
     */
    data class CreditReport(
        val guid: String,
    )

    companion object {
        const val OPERATION_ID: String =
            "3a4396dfe30af287158798769ede3379449c4a675adaf44d692518b6ddf00367"

        /**
         * Every fragment that BottomSheetLoanFragment reaches must be defined in this same string,
         * directly or nested. It pulls in OBLoanFragment, LoanAppUserFragment,
         * BorrowerPairFragment, LoanMilestoneFragment, LoanDocFolderFragment and
         * AllowableCustomFormRequestsFragment. BorrowerPairFragment in turn uses
         * LoanBorrowerFragment, which uses LoanAppUserFragment. LoanAppUserFragment uses
         * LoanMilestoneFragment and LoanPropertyFragment, and LoanDocFolderFragment uses
         * LoanDocFragment. Removing any of these definitions leaves a spread that cannot be
         * resolved.
         */
        val QUERY_DOCUMENT: String
            get() = "query BottomSheetLoan(\$guid: ID) { loan(guid: \$guid) { __typename ...BottomSheetLoanFragment } creditState(loanGuid: \$guid) { state } creditReports(loanGuid: \$guid) { guid } }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { home_phone cell_phone work_phone } partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower { first_name last_name main_phone home_phone cell_phone work_phone email econsent_status app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } co_borrower { __typename ...LoanBorrowerFragment } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }  fragment AllowableCustomFormRequestsFragment on AllowableCustomFormRequest { form_type button_label }  fragment BottomSheetLoanFragment on Loan { id guid loan_app_guid active allow_loan_app_access loan_amount loan_program created_at updated_at loan_number has_disclosure_packages has_credit_reports allow_credit_order allow_voa_order has_voa_order pending_voa_orders needing_report_approval_voa_orders allow_prequal allow_pre_approval can_request_du_findings can_view_du_findings allow_request_loan_info_access partner_can_view_doc_status_section partner_can_view_milestones dynamic_letters_enabled partner_loan_task_count { complete total } rate_lock_enabled rate_locked rate_expiration_time ob_loan { __typename ...OBLoanFragment } borrower { app_user { __typename ...LoanAppUserFragment } } borrower_pairs { __typename ...BorrowerPairFragment } appraisals { appraisal_histories { nodes { servicer_read } } } loan_milestones { __typename ...LoanMilestoneFragment } loan_doc_folders { __typename ...LoanDocFolderFragment } allowable_custom_form_requests { __typename ...AllowableCustomFormRequestsFragment } }"

        /**
         * name() returns this value, and it matches the operation name BottomSheetLoan in the
         * document.
         */
        const val OPERATION_NAME: String = "BottomSheetLoan"
    }
}
