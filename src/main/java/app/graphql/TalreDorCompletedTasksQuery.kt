/*
 * Builds the Apollo Kotlin query that fetches the completed entries of a dashboard task list for a
 * loan or loan application. LoanGuidInputAdapter7 turns the two optional ids into the query
 * variables. The response comes back as a list, and each entry holds a __typename and a parsed
 * TalreDorItemsFragment. The long string in the companion object is what document() sends; the
 * typed classes here only reflect its top level, and the per-item shapes live in the fragment
 * classes.
 */
package app.graphql

import app.graphql.adapter.LoanGuidInputAdapter7
import app.graphql.adapter.DashboardTasklistAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import loan.graphql.TalreDorItemsFragment

/**
 * Both ids default to Optional.Absent, which in Apollo means the variable is left out, as distinct
 * from Optional.Present(null), which sends an explicit null. queryText declares both as nullable
 * ID, so the query is valid with either, both or neither set.
 */
data class TalreDorCompletedTasksQuery(
  val loanGuid: Optional<String?> = Optional.Absent,
  val loanAppGuid: Optional<String?> = Optional.Absent,
) : Query<TalreDorCompletedTasksQuery.Data> {
  /**
   * Must equal the operation name inside queryText, "talreDorCompletedTasks".
   */
  public override fun name(): String = "talreDorCompletedTasks"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * id() is the operation identifier Apollo can send in place of the full text when persisted
   * queries are used. It is a fixed literal, so it does not follow edits to queryText by itself.
   */
  public override fun id(): String = "b2b37b81e1eef35592d7690bda676b510d6aab4f0ed6b0dc9604908e93bdfc8d"

  /**
   * document() returns the whole text, fragment definitions included, so the request carries every
   * definition its spreads refer to.
   */
  public override fun document(): String = QueryDocument.queryText()

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated to LoanGuidInputAdapter7, which is handed this whole query
    // object rather than individual values.
    LoanGuidInputAdapter7.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps DashboardTasklistAdapter as an object adapter, so reading begins and ends at the
   * JSON object that holds the data fields.
   */
  public override fun adapter(): Adapter<Data> = DashboardTasklistAdapter.obj()

  /**
   * The list itself is non-null, so Data cannot hold a response where dashboardTasklist is null,
   * though an empty list is allowed.
   */
  public data class Data(
    public val dashboardTasklist: List<DashboardTasklist>,
  ) : Query.Data

  /**
   * Both fields are nullable here, unlike ValvoRioQuery.ValvoRio. Callers must therefore handle an
   * item that carries no typename or no parsed fragment.
   */
  public data class DashboardTasklist(
    val typename: String?,
    val talreDorItemsFragment: loan.graphql.TalreDorItemsFragment?,
  )

  /**
   * Worked count for the rule below: the text defines 24 fragments. These are the 16 spread by
   * TalreDorItemsFragment, seven more that are reached only through nesting
   * (LoanDetailsDisclosuresFragment, TidbitFragment, DividerFragment, MilestoneFragment,
   * CardContentItemsFragment, ExpansionCardFragment and TidbitSubtitleFragment), and
   * TalreDorItemsFragment itself. listType is fixed to "complete" inside the text, so it is not a
   * variable and cannot change per call.
   */
  public companion object QueryDocument {
    /**
     * The "\$" keeps Kotlin from reading $loanGuid as a string template. Every fragment spread
     * here must be defined in this same string, including the 16 spread by
     * TalreDorItemsFragment. GraphQL rejects a document with a defined but unused
     * fragment, so add or remove definitions together with their spreads. Aliases such as inCard:
     * wrapInCard set the JSON keys the fragment parser reads, so renaming one changes the response
     * shape.
     */
    public fun queryText(): String = "query talreDorCompletedTasks(\$loanGuid: ID, \$loanAppGuid: ID) { dashboardTasklist(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, listType: \"complete\") { __typename ...TalreDorItemsFragment } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment TasklistGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } completeTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment TalreDorItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TasklistGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
  }
}
