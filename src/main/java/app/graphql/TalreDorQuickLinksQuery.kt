/*
 * Defines a GraphQL query for the dashboard quick-link items, optionally scoped to an app user
 * guid. Apollo writes the optional guid through serializeVariables, sends the long text from
 * document(), which pulls in a chain of fragments, and parses each returned item with the adapter.
 * Each item becomes a DashboardQuickLink that holds its concrete __typename and the parsed
 * TalreDorItemsFragment. The fragment text and the fragment class must select the same fields
 * under the same aliases, because the class is filled from the keys the server returns.
 */
package app.graphql

import app.graphql.adapter.DashboardQuickLinksAdapter
import app.graphql.adapter.OptionalAppUserGuidInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.TalreDorItemsFragment

data class TalreDorQuickLinksQuery(
  val appUserGuid: Optional<String?> = Optional.Absent
) : Query<TalreDorQuickLinksQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OptionalAppUserGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DashboardQuickLinksAdapter.obj()

  override fun document(): String = Companion.document()

  override fun id(): String = "b43d44a6d0ec81b8ca1744b7c933d52e1b8e953ba838c35690dca62b43e0eb4c"

  override fun name(): String = "talreDorQuickLinks"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  companion object {
    // The query text is the operation followed by every fragment it depends on, because each
    // spread fragment must be defined in the same document. TalreDorItemsFragment spreads one
    // fragment per member type of DashboardDetailsUnion, and those spread further, for example
    // TasklistGroupFragment into TaskCardFragment into LoanDetailsDisclosuresFragment. __typename
    // is selected at each level so the client can tell which type condition matched. Aliases such
    // as documentGuid: guid rename the response keys, so the parsed classes see documentGuid, not
    // guid.
    fun document(): String = "query talreDorQuickLinks(\$appUserGuid: ID) { dashboardQuickLinks(appUserGuid: \$appUserGuid) { __typename ...TalreDorItemsFragment } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment TasklistGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } completeTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment TalreDorItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TasklistGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
  }

  /**
   * The list type is non-null, so a null dashboardQuickLinks in the response cannot be represented
   * here. An empty list parses to no items.
   */
  data class Data(
    val dashboardQuickLinks: List<DashboardQuickLink>
  ) : Query.Data

  /**
   * __typename is the concrete union member the server returned for this item. fragment holds the
   * item as parsed by TalreDorItemsFragment, and its contents depend on which of that fragment's
   * type conditions matches __typename.
   */
  data class DashboardQuickLink(
    val __typename: String,
    val fragment: loan.graphql.TalreDorItemsFragment,
  )
}
