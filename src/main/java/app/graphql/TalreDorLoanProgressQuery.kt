/*
 * Describes one Apollo GraphQL query that asks for dashboard progress items, filtered by up to
 * three optional guids. serializeVariables passes the query to LoanInputAdapter, document()
 * supplies the query text with every fragment it uses, and the adapter from adapter() parses the
 * reply into TalreDorData. That data is a list of TalreDorProgress entries, each pairing the
 * concrete __typename with the TalreDorItemsFragment data. Equality and hashing cover all fields
 * at each level.
 */
package app.graphql

import app.graphql.adapter.DashboardProgressAdapter
import app.graphql.adapter.LoanInputAdapter
import java.io.IOException
import loan.graphql.TalreDorItemsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each guid defaults to Optional.Absent, so TalreDorLoanProgressQuery() builds a valid query, and
 * the document declares all three as nullable ID so the server requires none.
 * Optional.Present(null) is a distinct state from Absent; how each is written is left to
 * LoanInputAdapter.
 */
class TalreDorLoanProgressQuery(
        val loanGuid: Optional<String?> = Optional.Absent,
        val loanAppGuid: Optional<String?> = Optional.Absent,
        val appUserGuid: Optional<String?> = Optional.Absent
) : Query<TalreDorLoanProgressQuery.TalreDorData> {

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // LoanInputAdapter receives the whole query to write its variables; an IOException from the
    // writer propagates.
    LoanInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps DashboardProgressAdapter so that it reads the fields inside the response's JSON
   * object.
   */
  override fun adapter(): Adapter<TalreDorData> = DashboardProgressAdapter.obj()

  override fun document(): String = Companion.document()

  /**
   * Compares the Optional wrappers themselves: Absent and Present(null) are unequal, so two
   * queries that differ only in that way are different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TalreDorLoanProgressQuery) return false

    if (loanGuid != other.loanGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false
    if (appUserGuid != other.appUserGuid) return false

    return true
  }

  /**
   * Same 31-based fold: result = 31 * (31 * h(loanGuid) + h(loanAppGuid)) + h(appUserGuid).
   */
  override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = 31 * result + loanAppGuid.hashCode()
    result = 31 * result + appUserGuid.hashCode()
    return result
  }

  /**
   * A fixed string, the same whatever guids are set.
   */
  override fun id(): String = "2fb00669551a4b5cc8f382881975ffc758620301a0d2f86b94715da0b5c5b6ae"

  override fun name(): String = "talreDorLoanProgress"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * Prints the Optional wrappers themselves, not unwrapped values.
   */
  override fun toString(): String =
      "TalreDorLoanProgressQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, appUserGuid=$appUserGuid)"

  /**
   * dashboardProgress is non-null: an empty list is a valid result, while a null list cannot be
   * represented here.
   */
  class TalreDorData(
    val dashboardProgress: List<TalreDorProgress>
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TalreDorData) return false

      if (dashboardProgress != other.dashboardProgress) return false

      return true
    }

    override fun hashCode(): Int = dashboardProgress.hashCode()

    override fun toString(): String = "Data(dashboardProgress=$dashboardProgress)"
  }

  /**
   * __typename names the concrete member of DashboardDetailsUnion, which tells a reader of
   * talreDorItemsFragment which of its fragment spreads applied.
   */
  class TalreDorProgress(
    val __typename: String,
    val talreDorItemsFragment: loan.graphql.TalreDorItemsFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TalreDorProgress) return false

      if (__typename != other.__typename) return false
      if (talreDorItemsFragment != other.talreDorItemsFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + talreDorItemsFragment.hashCode()
      return result
    }

    /**
     * The label is DashboardProgress, the GraphQL field name, not the Kotlin class name.
     */
    override fun toString(): String =
        "DashboardProgress(__typename=$__typename, talreDorItemsFragment=$talreDorItemsFragment)"
  }

  /**
   * The \$ escapes keep Kotlin from interpolating, so the three $ variables reach the server
   * literally. Fragments nest: TalreDorItemsFragment spreads TasklistGroupFragment, which spreads
   * TaskCardFragment, which spreads LoanDetailsDisclosuresFragment, so every fragment reachable
   * from the query must stay in this string or the document is invalid under GraphQL rules.
   * Aliases such as disclosuresGuid: guid rename response keys, so the parsing adapters must read
   * the alias names.
   */
  companion object {
    // GraphQL document of this operation, with all referenced fragments
    fun document(): String =
        "query talreDorLoanProgress(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID) { dashboardProgress(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, appUserGuid: \$appUserGuid) { __typename ...TalreDorItemsFragment } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment TasklistGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } completeTasks { __typename ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment } }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment TalreDorItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TasklistGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
  }
}
