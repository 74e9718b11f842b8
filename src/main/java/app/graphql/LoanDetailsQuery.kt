/*
 * Describes the loanDetails GraphQL query to the runtime through the Query methods. It supplies
 * the operation text, its name and a fixed id, writes the three GUID variables through
 * LoanInputAdapter2, and reads the reply into Data through LoanDetailsAdapter5. Data holds a
 * single LoanDetails whose content is LoanDetailsFragment, which is built from the context and
 * rows fragments at the end of the document. Each GUID defaults to Optional.Absent, so a caller
 * sets only the ones it has. Every GUID is declared as a nullable ID in the document, which keeps
 * Present(null) distinct from Absent.
 */
package app.graphql

import app.graphql.adapter.LoanDetailsAdapter5
import app.graphql.adapter.LoanInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanDetailsFragment

/**
 * As a data class, two queries with the same three Optional values are equal and hash alike.
 */
public data class LoanDetailsQuery(
  public val appUserGuid: Optional<String?> = Optional.Absent,
  public val loanGuid: Optional<String?> = Optional.Absent,
  public val loanAppGuid: Optional<String?> = Optional.Absent
) : Query<LoanDetailsQuery.Data> {
  /**
   * Returns the same text as OPERATION_DOCUMENT: the query itself followed by every fragment it
   * spreads, directly or nested.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name declared after "query" in OPERATION_DOCUMENT.
   */
  public override fun name(): String = "loanDetails"

  /**
   * The root field is keyed by the "Query" operation type, while the mutations below pass
   * "Mutation" instead.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * A literal paired with this document, so editing OPERATION_DOCUMENT leaves this value
   * unchanged.
   */
  public override fun id(): String = "160b6a2db84feea60e48e2ff092c90097436744b086a525b616309a39b2410e1"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Writing the variables is left wholly to LoanInputAdapter2, which gets this whole query
    // object. The keys it writes have to line up with $appUserGuid, $loanGuid and $loanAppGuid in
    // the document.
    LoanInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps LoanDetailsAdapter5 so that Data is read and written as a JSON object.
   */
  public override fun adapter(): Adapter<Data> = LoanDetailsAdapter5.obj()

  /**
   * Mirrors the query's single root field, loanDetails, which is declared non-nullable here.
   */
  public data class Data(
    val loanDetails: LoanDetails,
  ) : Query.Data

  /**
   * typename carries the response's __typename, and loanDetailsFragment holds every field selected
   * by LoanDetailsFragment on LoanDetailsResult.
   */
  public data class LoanDetails(
    val typename: String,
    val loanDetailsFragment: LoanDetailsFragment,
  )

  public companion object {
    /**
     * ${'$'} places a literal dollar sign in the Kotlin string so the GraphQL variables are not
     * read as string templates. The rows fragment spreads one fragment per LoanDetailsUnion
     * member. A LoanDetailsGroup row nests rows that use the same fragments except the group one,
     * so groups go only one level deep. Many fields are aliased, such as headerLoanGuid: loanGuid
     * and formRequestGuid: guid, so that same-named fields on different members come back under
     * distinct keys.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query loanDetails(${'$'}appUserGuid: ID, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { loanDetails(appUserGuid: ${'$'}appUserGuid, loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsBorrowerTask { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"
  }
  typealias LoanDetailsData = Data
}
