/*
 * Describes a GraphQL query that loads loan details, selected by any of four optional guids, with
 * onlyDocs always sent as true. Apollo takes the request text from document(), writes the guids
 * through LoanGuidsInputAdapter3 in serializeVariables and parses the response with
 * LoanDetailsAdapter into Data. Data's single LoanDetails holds a typename and a
 * LoanDetailsFragment. The nested fragment tree in the document sets the shape of the context and
 * row data that this fragment carries.
 */
package app.graphql

import app.graphql.adapter.LoanDetailsAdapter
import app.graphql.adapter.LoanGuidsInputAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanDetailsFragment

/**
 * Each guid defaults to Optional.Absent, which Apollo's Optional keeps distinct from
 * Optional.Present(null), so the variables adapter can tell a guid never set from one set to null.
 * The document declares all four as nullable ID, so any combination, including none, fits the
 * query's signature.
 */
data class LoanDetailsLoanDocFolderQuery(
  val loanDocFolderGuid: Optional<String?> = Optional.Absent,
  val appUserGuid: Optional<String?> = Optional.Absent,
  val loanAppGuid: Optional<String?> = Optional.Absent,
  val loanGuid: Optional<String?> = Optional.Absent
) : Query<LoanDetailsLoanDocFolderQuery.Data> {
  override fun adapter(): Adapter<Data> = LoanDetailsAdapter.obj()

  override fun document(): String = Companion.document()

  override fun id(): String = "2b6a3494888ac19eb9ac54d2afaf1c1f001a70c923df00187ec8620fc63b7809"

  override fun name(): String = "loanDetailsLoanDocFolder"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing goes to LoanGuidsInputAdapter3, which receives the whole query object and
    // so can read all four Optional fields.
    LoanGuidsInputAdapter3.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Unlike userLoanApp or syncPartners in the other operations, loanDetails is not nullable, so
   * code reading Data can use it without a null check.
   */
  data class Data(
    val loanDetails: LoanDetails
  ) : Query.Data

  /**
   * Pairs the response's type name with the parsed LoanDetailsFragment, which carries the context
   * (the four guids and canUploadDocs) and the list of rows.
   */
  data class LoanDetails(
    val typename: String,
    val loanDetailsFragment: LoanDetailsFragment,
  )

  companion object {
    /**
     * onlyDocs: true is written into the text, not passed as a variable, so no caller can change
     * it. LoanDetailsFragment spreads the context and rows fragments. A row can be a group whose
     * own rows spread the same row fragments, except the group fragment itself, so groups nest
     * only one level. A loan-task row spreads six task-type fragments. Many fields are aliased,
     * for example folderGuid: guid and loanDocId: id, so that same-named fields from different
     * union members get distinct names in the parsed result.
     */
    fun document(): String =
        "query loanDetailsLoanDocFolder(\$loanDocFolderGuid: ID, \$appUserGuid: ID, \$loanAppGuid: ID, \$loanGuid: ID) { loanDetails(loanDocFolderGuid: \$loanDocFolderGuid, appUserGuid: \$appUserGuid, loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, onlyDocs: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsBorrowerTask { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"
  }
}
