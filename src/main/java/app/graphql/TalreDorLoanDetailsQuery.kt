/*
 * Defines talreDorLoanDetails, which asks for the dashboard details of one loan by loanGuid.
 * LoanGuidInputAdapter4 writes the variable, and DashboardLoanDetailsAdapter, wrapped by obj(),
 * turns the dashboardLoanDetails list into Data. Each list entry is a member of
 * DashboardDetailsUnion; the document selects its __typename and spreads TalreDorItemsFragment.
 * That fragment's per-type fragments nest further: task groups hold task cards, panels hold cards,
 * and cards hold content items. One request therefore fetches the whole tree.
 */
package app.graphql

import app.graphql.adapter.DashboardLoanDetailsAdapter
import app.graphql.adapter.LoanGuidInputAdapter4
import loan.graphql.TalreDorItemsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid is the only variable and is declared ID!, so it must be supplied on every request.
 */
data class TalreDorLoanDetailsQuery(
    val loanGuid: String,
) : Query<TalreDorLoanDetailsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = "talreDorLoanDetails"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = DashboardLoanDetailsAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        LoanGuidInputAdapter4.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The Kotlin type allows neither a null list nor null entries, so code reading it only has to
     * handle an empty list.
     */
    data class Data(
        val dashboardLoanDetails: List<DashboardLoanDetail>,
    ) : Query.Data

    /**
     * __typename names the concrete union member of this entry, and only the fragment whose type
     * condition matches it adds fields. For example, an entry with __typename Spacer carries just
     * __typename and space. A TaskCard entry carries the TaskCard fields plus taskDetail, and
     * taskDetail's own __typename decides whether the DisclosureAssignment fields appear.
     */
    data class DashboardLoanDetail(
        val __typename: String,
        val talreDorItemsFragment: TalreDorItemsFragment,
    )

    /**
     * Some fragments are spread at several depths yet defined once, because fragment names must be
     * unique within a document. ZeroStateCardFragment, for example, is used directly in
     * TalreDorItemsFragment, inside both task lists of TasklistGroupFragment and inside
     * CardContentItemsFragment. DocumentDraftsFragment selects only __typename, so a
     * DocumentDrafts entry carries its type name and nothing else. TalreDorItemsFragment spreads
     * both QuickLinkCardFragment and QuickLinkFragment, so a QuickLink can appear at the top level
     * as well as nested inside a card or a FlexRow.
     */
    companion object Document {
        /**
         * id() returns this fixed value, which is expected to correspond to OPERATION_DOCUMENT.
         * Any change to the long document below, even to one nested fragment, calls for a matching
         * new id.
         */
        const val OPERATION_ID: String = "702dd5beff417e63c251cd212c8a5d72dcfc27e775fd40b0f73c61f21cc60c86"
        /**
         * GraphQL rejects a document that spreads an undefined fragment or defines one it never
         * uses. That is why every fragment reachable from TalreDorItemsFragment is
         * written out here, and removing a spread means also removing its definition unless
         * another spread still uses it. Aliases such as disclosuresGuid: guid rename the response
         * keys, so the JSON carries the alias, not the schema field name. The backslash keeps
         * Kotlin from treating $loanGuid as a string template.
         */
        val OPERATION_DOCUMENT: String
            get() = "query talreDorLoanDetails(\$loanGuid: ID!) { dashboardLoanDetails(loanGuid: \$loanGuid) { __typename ...TalreDorItemsFragment } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment TasklistGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } completeTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment TalreDorItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TasklistGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
    }
}
