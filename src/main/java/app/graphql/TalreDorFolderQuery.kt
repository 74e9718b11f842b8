/*
 * Describes a GraphQL query that loads the content of one loan document folder for a dashboard
 * view. The folder id is sent as loanDocFolderGuid together with the hasDrafts flag, and
 * LoanDocFolderInputAdapter writes both in serializeVariables. The reply is a list of folders,
 * each holding a list of Content entries. Every entry keeps its __typename and is read through
 * TalreDorItemsFragment, which spreads one fragment per union member, so the type name decides
 * which member's fields are filled.
 */
package app.graphql

import app.graphql.adapter.DashboardDocFolderAdapter
import app.graphql.adapter.LoanDocFolderInputAdapter
import loan.graphql.TalreDorItemsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both values are required, because the document declares them as ID! and Boolean!.
 */
data class TalreDorFolderQuery(
    val loanDocFolder: String,
    val hasDrafts: Boolean
) : Query<TalreDorFolderQuery.Data> {
    /**
     * Fixed identifier string that stays the same for all values of loanDocFolder and hasDrafts.
     */
    override fun id(): String = "bc6f3fbdca0180b2fe20e8bac94861f9cf474961fffdc33960a3c0b3d55d1d95"

    override fun document(): String = operationDocument

    override fun name(): String = operationName

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanDocFolderInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The parsing adapter is wrapped with obj() from the Apollo API before it is returned as
     * Adapter<Data>.
     */
    override fun adapter(): Adapter<Data> = DashboardDocFolderAdapter.obj()

    companion object {
        // The string must define every fragment it spreads, directly or through nesting, and
        // GraphQL rejects defined fragments that go unused. Adding or removing a spread therefore
        // means adding or removing its definition here too. For example, TalreDorItemsFragment
        // spreads TaskCardFragment, which reaches LoanDetailsDisclosuresFragment through
        // taskDetail, so all three must be present. Aliases such as documentGuid: guid set the
        // keys in the response JSON, so renaming one changes what the parsing adapters must read.
        val operationDocument: String
            get() = "query talreDorFolder(\$loanDocFolder: ID!, \$hasDrafts: Boolean!) { dashboardDocFolder(loanDocFolderGuid: \$loanDocFolder, hasDrafts: \$hasDrafts) { content { __typename ...TalreDorItemsFragment } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment TasklistGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } completeTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment TalreDorItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TasklistGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"

        const val operationName: String = "talreDorFolder"
    }

    /**
     * The folder list is non-null, but each folder's content may be null, so callers must handle
     * null content as well as an empty list.
     */
    data class Data(
      val dashboardDocFolder: List<DashboardDocFolder>,
    ) : Query.Data

    data class DashboardDocFolder(
        val content: List<Content>?
    )

    /**
     * typename names the concrete member of DashboardDetailsUnion, such as TaskCard or Spacer, and
     * tells which spread fragment applied to this entry. A TaskGroup entry, for instance, nests
     * its own TaskCard, ZeroStateCard and Spacer items in incompleteTasks and completeTasks.
     */
    data class Content(
      val typename: String,
      val talreDorItemsFragment: loan.graphql.TalreDorItemsFragment,
    )
  typealias TalreDorFolderData = Data
}
