/*
 * Describes a GraphQL query, run through the Apollo runtime, that fetches the document-only loan
 * details for a user and loan. The client first calls serializeVariables to write the two optional
 * IDs via LoanAccessInputAdapter, then sends document() or id() under name(), and finally parses
 * the reply with LoanDetailsAdapter2 into Data. Data holds one LoanDetails with the __typename and
 * the LoanDetailsFragment model. All selection logic lives in the long document string, which
 * inlines every fragment the root fragment depends on.
 */
package app.graphql

import app.graphql.adapter.LoanAccessInputAdapter
import app.graphql.adapter.LoanDetailsAdapter2
import loan.graphql.LoanDetailsFragment
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional separates an omitted variable (Absent, the default) from an explicit null given as
 * Optional.Present(null). Both fields map to nullable ID variables in the document, so a query
 * built with no arguments still matches the declared variables.
 */
data class LoanDetailsLoanDocumentsQuery(
    val appUserGuid: Optional<String?> = Optional.Absent,
    val loanGuid: Optional<String?> = Optional.Absent,
) : Query<LoanDetailsLoanDocumentsQuery.Data> {
    /**
     * loanDetails is declared non-null, so a parsed Data always holds a LoanDetails.
     */
    data class Data(
      val loanDetails: LoanDetails,
    ) : Query.Data

    /**
     * The selection under loanDetails is only __typename plus ...LoanDetailsFragment, so the reply
     * fields land in the fragment model and __typename is kept beside it.
     */
    data class LoanDetails(
        val __typename: String,
        val loanDetailsFragment: LoanDetailsFragment,
    )

    /**
     * IOException can come from the JsonWriter while the variables are written.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanAccessInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps LoanDetailsAdapter2 as an object adapter, so Data is read from a JSON object.
     */
    override fun adapter(): Adapter<Data> = LoanDetailsAdapter2.obj()

    override fun document(): String = DOCUMENT_DEFINITION

    /**
     * Apollo can send this fixed id in place of the document text, for example with persisted
     * queries; it is a literal and does not change when DOCUMENT_DEFINITION is edited.
     */
    override fun id(): String = "a7452bd6d13a83b31239d07f96cdd848d713f5b2fa48d1feba1ba6568c5b0e5f"

    /**
     * Matches the operation name loanDetailsLoanDocuments declared in the document.
     */
    override fun name(): String = "loanDetailsLoanDocuments"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    companion object Companion {
        // onlyDocs: true is hard-coded, so every call asks for the document-only variant.
        // LoanDetailsFragment pulls in the context fragment and the rows fragment. The rows
        // fragment lists twelve row fragments, and LoanDetailsGroupFragment repeats eleven of them
        // for its own rows but leaves out itself, so groups nest just one level deep. Every union
        // fragment selects __typename so the parser can tell which member each row or task is.
        // Aliases such as grantOrRevokeLoanGuid: loanGuid give same-named fields in different
        // members their own response keys.
        val DOCUMENT_DEFINITION: String
            get() = """query loanDetailsLoanDocuments(${'$'}appUserGuid: ID, ${'$'}loanGuid: ID) { loanDetails(appUserGuid: ${'$'}appUserGuid, loanGuid: ${'$'}loanGuid, onlyDocs: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsBorrowerTask { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"""
    }
  typealias LoanDetailsLoanDocumentsData = Data
}
