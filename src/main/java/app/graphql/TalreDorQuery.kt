/*
 * Builds an Apollo query that fetches dashboard content for a loan, loan application or app user,
 * identified by three optional guids. GuidFilterAdapter turns the constructor values into the
 * query variables. DashboardDetailsAdapter reads the reply into Data, a list of DashboardDetail
 * entries whose content items each carry a __typename and a TalreDorItemsFragment. The document's
 * card fragments nest, so a task group holds task cards, zero-state cards and spacers. An
 * expansion panel holds expansion cards, which in turn hold tidbits, dividers, titles and
 * milestones. All of these are read through that single fragment type.
 */
package app.graphql

import app.graphql.adapter.DashboardDetailsAdapter
import app.graphql.adapter.GuidFilterAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.TalreDorItemsFragment

/**
 * Every guid defaults to Optional.Absent, which is distinct from a present value, so a caller sets
 * only the identifiers it has. The document declares all three as nullable ID, so any combination
 * passes variable validation, including none.
 */
data class TalreDorQuery(
    val loanGuid: Optional<String> = Optional.Absent,
    val loanAppGuid: Optional<String> = Optional.Absent,
    val appUserGuid: Optional<String> = Optional.Absent
) 
    : Query<TalreDorQuery.Data> {

    companion object {
        /**
         * id() returns this value as the operation's identifier. It is a fixed string and is not
         * computed from DOCUMENT here, so it keeps the same value whatever the document text
         * holds.
         */
        const val OPERATION_ID: String =
            "b592970cd82293bd00204e8b27b0bd099e914fe7655e1b219501df550f220622"

        /**
         * Many fields are aliased, as in taskCardFragmentIcon: icon, documentGuid: guid and
         * cardSubtitle: subtitle. Union members here share field names with different types or
         * meanings. GraphQL rejects overlapping selections whose same-named fields cannot merge,
         * and the aliases keep those response keys apart. Renaming an alias changes the JSON key
         * the response adapter has to read. TalreDorItemsFragment spreads every card
         * fragment, so a new dashboard type gets no fields until its fragment is added to that
         * list.
         */
        val DOCUMENT: String
            get() =
            "query talreDor(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID) { " +
            "dashboardDetails(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, appUserGuid: \$appUserGuid) " +
            "{ content { __typename ...TalreDorItemsFragment } } }  fragment LoanDetailsDisclosuresFragment " +
            "on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid " +
            "disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type " +
            "disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at " +
            "disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: " +
            "disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments " +
            "{ assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } " +
            "assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone " +
            "assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard " +
            "{ __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent " +
            "taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute " +
            "taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  " +
            "fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor " +
            "image }  fragment SpacerFragment on Spacer { __typename space }  fragment TasklistGroupFragment " +
            "on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { " +
            "__typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } completeTasks " +
            "{ __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } } " +
            " fragment SmallButtonFragment on SmallButton " +
            "{ __typename title icon action actionIcon appendedIcon appendedIconText inCard: " +
            "wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title " +
            "headingLevel count countColor }  fragment TidbitFragment on Tidbit { __typename " +
            "key value size }  fragment DividerFragment on Divider { __typename show }  " +
            "fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep " +
            "complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion " +
            "{ __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment " +
            "...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard " +
            "{ __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } " +
            "footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel " +
            "{ __typename style panelTitle { __typename ...TitleFragment } cards { __typename " +
            "...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane " +
            "{ __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader " +
            "{ __typename docUploadHeaderTitle: title subtitle subtitleColor description }  " +
            "fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title " +
            "status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment " +
            "on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink " +
            "{ __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment " +
            "on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } } " +
            " fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  " +
            "fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment " +
            "...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename " +
            "title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction " +
            "content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment " +
            "...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard " +
            "{ __typename title callToActionSubtitle: subtitle illustration description callToActionText " +
            "actionType actionUrl }  fragment TalreDorItemsFragment on DashboardDetailsUnion " +
            "{ __typename ...TaskCardFragment ...TasklistGroupFragment ...ZeroStateCardFragment " +
            "...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment " +
            "...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment " +
            "...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment " +
            "...CallToActionCardFragment }"
    }

    /**
     * The text appends every fragment after the operation, so the server receives each definition
     * that TalreDorItemsFragment and its nested spreads refer to.
     */
    override fun document(): String = DOCUMENT

    /**
     * This matches the operation name written in DOCUMENT, which a GraphQL server uses to pick the
     * operation to run.
     */
    override fun name(): String = "talreDor"

    /**
     * Names Query as the root type of the compiled selection.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter receives this query object and reads loanGuid, loanAppGuid and appUserGuid
        // from it. It, not this class, decides how Absent values are written.
        GuidFilterAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DashboardDetailsAdapter so that it reads the enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> = DashboardDetailsAdapter.obj()

    /**
     * Each instance is one dashboard item. typename names the concrete union member, such as
     * TaskCard or Spacer, which tells a reader which spread inside TalreDorItemsFragment the
     * server filled. A DocumentDrafts item carries only its typename, because its fragment selects
     * nothing else.
     */
    data class Content(
      val typename: String,
      val talreDorItemsFragment: loan.graphql.TalreDorItemsFragment,
    )
    /**
     * content is nullable, so a detail with no items can arrive as null rather than as an empty
     * list. Readers have to handle both cases.
     */
    data class DashboardDetail(
        val content: List<Content>?
    )
    /**
     * The list itself is non-null, so the adapter has to produce a list for every reply it parses,
     * while each entry's content may still be missing.
     */
    data class Data(
        val dashboardDetails: List<DashboardDetail>
    ) : Query.Data
}
