/*
 * Describes one GraphQL query for the Apollo runtime. The data class carries two optional GUID
 * variables, and its overrides give Apollo the operation id, query text, name, root field,
 * response adapter and variable writer. At run time serializeVariables writes the GUIDs through
 * AppUserLoanGuidsAdapter, and the server evaluates OPERATION_DOCUMENT. The adapter from adapter()
 * then reads the JSON reply into Data, which wraps one LoanDetails holding the response __typename
 * beside the shared LoanDetailsFragment selection. The query always asks for milestones only,
 * because onlyMilestones is fixed to true inside the document rather than exposed as a variable.
 */
package app.graphql

import app.graphql.adapter.AppUserLoanGuidsAdapter
import app.graphql.adapter.LoanDetailsAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanDetailsFragment

/**
 * Both variables default to Optional.Absent, which Apollo keeps distinct from
 * Optional.Present(null). A caller that wants to send an explicit null has to wrap it in Present.
 */
data class LoanDetailsLoanProgressQuery(
  val appUserGuid: Optional<String?> = Optional.Absent,
  val loanGuid: Optional<String?> = Optional.Absent,
) : Query<LoanDetailsLoanProgressQuery.Data> {
  /**
   * Returns the fixed identifier kept in the companion object beside OPERATION_DOCUMENT. A change
   * to one of the two belongs with a matching change to the other.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Uses the Query root type name, matching the query keyword that opens OPERATION_DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * obj() wraps LoanDetailsAdapter3 as an object adapter that reads the top-level response into
   * Data. Its field handling has to line up with the loanDetails selection in the document.
   */
  override fun adapter(): Adapter<Data> = LoanDetailsAdapter3.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing is delegated entirely; passing this lets the adapter read appUserGuid and loanGuid.
    AppUserLoanGuidsAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * loanDetails is non-nullable, so a response where that field is null cannot be represented by
   * this class.
   */
  data class Data(
    val loanDetails: LoanDetails,
  ) : Query.Data

  /**
   * typename holds the __typename selected directly under loanDetails. loanDetailsFragment holds
   * everything the LoanDetailsFragment spread selects, both the context block and the rows.
   */
  data class LoanDetails(
    val typename: String,
    val loanDetailsFragment: LoanDetailsFragment,
  )

  /**
   * The document declares both variables as nullable ID, matching the String? inside each
   * Optional. After the operation it lists every fragment it spreads: LoanDetailsFragment pulls in
   * the context and rows fragments, the rows spread each row fragment, and group rows spread the
   * row fragments again. Aliases such as headerLoanGuid: loanGuid keep same-named fields from
   * different union members apart.
   */
  companion object {
    private const val OPERATION_ID: String =
        "08510edf091785402b819f33bbf62e07056750c61b17559ff1f398dbcc759780"

    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "query loanDetailsLoanProgress(\$appUserGuid: ID, \$loanGuid: ID) { loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, onlyMilestones: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsBorrowerTask { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"

    /**
     * Must equal the name written after the query keyword in OPERATION_DOCUMENT.
     */
    private const val OPERATION_NAME: String = "loanDetailsLoanProgress"
  }
  /**
   * Lets callers name the result type without reaching into the nested Data.
   */
  typealias LoanDetailsLoanProgressData = Data
}
