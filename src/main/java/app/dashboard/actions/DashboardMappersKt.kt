/*
 * Turns Apollo GraphQL responses for the dashboard, document folder, quick links, loan progress,
 * loan details and completed tasks into flat lists of TalreDorItem UI models. Each collect
 * function walks the response's nested lists and passes every TalreDorItemsFragment to
 * toDashboardItems. That function picks one fragment variant and hands it to a per-fragment
 * mapper. Feed cards, expansion panels and flex rows map further into nested cards, milestones,
 * tidbits and quick links. Loan app and loan guids, plus the guid of the task that is loading,
 * pass from the collect call down to the items that use them.
 */
package app.dashboard.actions

import app.graphql.TalreDorCompletedTasksQuery
import app.graphql.TalreDorFolderQuery
import app.graphql.TalreDorLoanDetailsQuery
import app.graphql.TalreDorLoanProgressQuery
import app.graphql.TalreDorQuery
import app.graphql.TalreDorQuickLinksQuery
import app.loan.ActionOption
import app.loan.Assignment
import app.taskcard.TaskStatus
import app.drawing.StringUtils
import cards.ComponentModel as TalreDorItem
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import java.util.Locale
import loan.graphql.AddDocPaneFragment
import loan.graphql.CallToActionCardFragment
import loan.graphql.DividerFragment
import loan.graphql.TalreDorItemsFragment
import loan.graphql.DocumentDraftsFragment
import loan.graphql.DocumentFragment
import loan.graphql.ExpansionCardFragment
import loan.graphql.ExpansionPanelFragment
import loan.graphql.FeedCardFragment
import loan.graphql.FlexRowFragment
import loan.graphql.FolderHeaderFragment
import loan.graphql.QuickLinkCardFragment
import loan.graphql.QuickLinkFragment
import loan.graphql.SmallButtonFragment
import loan.graphql.SpacerFragment
import loan.graphql.TaskCardFragment
import loan.graphql.TasklistGroupFragment
import loan.graphql.TidbitFragment
import loan.graphql.TidbitSubtitleFragment
import loan.graphql.TitleFragment
import loan.graphql.WizardStep
import loan.graphql.ZeroStateCardFragment
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Skips null tasklist entries and null fragments, and returns an empty list when the response has
 * no data. No guids are passed, so button, add-doc and document items built here carry null loan
 * guids.
 */
fun ApolloResponse<TalreDorCompletedTasksQuery.Data>.collectCompletedTasksItems(): MutableList<TalreDorItem> {
  val list = mutableListOf<TalreDorItem>()
  return list.apply {
    data?.dashboardTasklist?.forEach { dashboardTasklist ->
      dashboardTasklist?.talreDorItemsFragment?.apply {
        addAll(toDashboardItems())}
    }
  }
}

/**
 * Flattens a panel into the content items of all its cards, in order. Each card's title and footer
 * are dropped, so the result is only the card bodies. The cast always holds because
 * toExpansionCard returns an ExpansionCard.
 */
fun ExpansionPanelFragment.toExpansionCardItems(): MutableList<TalreDorItem> {
  val items = mutableListOf<TalreDorItem>()
  cards?.forEach { cards ->
    cards.expansionCardFragment.toExpansionCard().apply { (this as TalreDorItem.ExpansionCard).items.forEach { component -> items.add(component) } }
  }
  return items
}

/**
 * Keeps only the tidbit entries of the row, in order; any other entry type is ignored. The cast
 * holds because toTidbitItem builds a Tidbit.
 */
fun FlexRowFragment.toTidbitSection(): TalreDorItem {
  val tidbits = mutableListOf<TalreDorItem.Tidbit>()
  content?.forEach { entry -> entry.tidbitFragment?.let { tidbits.add(it.toTidbitItem() as TalreDorItem.Tidbit) } }
  return TalreDorItem.TidbitRow(tidbits)
}

/**
 * Keeps only the quick link entries of the row and ignores tidbits. toDashboardItems uses this for
 * a top-level flex row, while a flex row inside a feed card goes through toTidbitSection instead.
 */
fun FlexRowFragment.mapTidbitRows(): MutableList<TalreDorItem.QuickLink> {
  val items = mutableListOf<TalreDorItem.QuickLink>()
  content?.forEach {
    it.quickLinkFragment?.apply { items.add(this.toContactItem()) }
  }
  return items
}

/**
 * Passes both guids on to every item but no loading task, so no task card in a folder is marked as
 * loading.
 */
fun ApolloResponse<TalreDorFolderQuery.Data>.collectFolderItems(loanAppGuid: String?, loanGuid: String?): MutableList<TalreDorItem> {
  val list = mutableListOf<TalreDorItem>()
  return list.apply {
    data?.dashboardDocFolder?.forEach { elem ->
      elem.content?.forEach { item ->
        list.addAll(item.talreDorItemsFragment.toDashboardItems(loanAppGuid, loanGuid))
      }
    }
  }
}

/**
 * When resourcesLoadingTask equals a task card's guid, that card is built with loading set to
 * true. All three parameters default to null for callers that have no loan context.
 */
fun ApolloResponse<TalreDorQuery.Data>.collectDashboardItems(
  loanAppGuid: String? = null,
  loanGuid: String? = null,
  resourcesLoadingTask: String? = null
): MutableList<TalreDorItem> {
  val list = mutableListOf<TalreDorItem>()
  return list.apply {
    data?.dashboardDetails?.forEach { details ->
      details.content?.forEach { item ->
        list.addAll(item.talreDorItemsFragment.toDashboardItems(loanAppGuid, loanGuid, resourcesLoadingTask))
      }
    }
  }
}

/**
 * Null quick link entries and entries without a fragment are skipped rather than mapped to a
 * placeholder.
 */
fun ApolloResponse<TalreDorQuickLinksQuery.Data>.collectQuickLinksItems(): MutableList<TalreDorItem> {
  val list = mutableListOf<TalreDorItem>()
  return list.apply {
    data?.dashboardQuickLinks?.forEach { quickLinks ->
      quickLinks?.fragment?.toDashboardItems()?.apply { list.addAll(this) }
    }
  }
}

/**
 * Uses the default null guids and loading task for every progress item.
 */
fun ApolloResponse<TalreDorLoanProgressQuery.TalreDorData>.collectLoanProgressItems(): MutableList<TalreDorItem> {
  val list = mutableListOf<TalreDorItem>()
  return list.apply {
    data?.dashboardProgress?.forEach { progress ->
      progress.talreDorItemsFragment.toDashboardItems().apply { list.addAll(this) }
    }
  }
}

/**
 * As with progress, items are mapped without loan guids or a loading task.
 */
fun ApolloResponse<TalreDorLoanDetailsQuery.Data>.collectLoanDetailsItems(): MutableList<TalreDorItem> {
  val list = mutableListOf<TalreDorItem>()
  return list.apply {
    data?.dashboardLoanDetails?.forEach { details ->
      details.talreDorItemsFragment.toDashboardItems().apply { list.addAll(this) }
    }
  }
}

/**
 * Only the first non-null variant in this branch order is mapped, so a fragment that carries
 * several variants produces the item for the earliest one. A fragment with no known variant yields
 * an empty default Title, so most branches add exactly one item. The expansion panel and flex row
 * branches can add zero or many.
 */
fun TalreDorItemsFragment.toDashboardItems(
  loanAppGuid: String? = null,
  loanGuid: String? = null,
  resourcesLoadingTask: String? = null
): List<TalreDorItem> {
  val list = mutableListOf<TalreDorItem>()
  return list.apply {
    when {
      smallButtonFragment != null -> smallButtonFragment.toLoanItem(loanAppGuid, loanGuid).apply { list.add(this) }
      titleFragment != null -> titleFragment.toTitleItem().apply { list.add(this) }
      spacerFragment != null -> spacerFragment.toHeaderItem().apply { list.add(this) }
      zeroStateCardFragment != null -> zeroStateCardFragment.toTextItem().apply { list.add(this) }
      // For example, a card with guid "t1" while resourcesLoadingTask is "t1" is built with
      // loading set to true. Any other guid gives false.
      taskCardFragment != null -> taskCardFragment.toTaskItem(taskCardFragment.guid == resourcesLoadingTask).apply { list.add(this) }
      tasklistGroupFragment != null -> tasklistGroupFragment.toPlaceholderItem().apply { list.add(this) }
      expansionPanelFragment != null -> expansionPanelFragment.toTitleAndCards().apply { list.addAll(this) }
      addDocPaneFragment != null -> addDocPaneFragment.toActionItem(loanAppGuid, loanGuid).apply { list.add(this) }
      folderHeaderFragment != null -> folderHeaderFragment.toProgressItem().apply { list.add(this) }
      documentFragment != null -> documentFragment.toLinkItem(loanAppGuid, loanGuid).apply { list.add(this) }
      documentDraftsFragment != null -> documentDraftsFragment.toSpacerItem().apply { list.add(this) }
      quickLinkCardFragment != null -> quickLinkCardFragment.toListItem().apply { list.add(this) }
      quickLinkFragment != null -> quickLinkFragment.toContactItem().apply { list.add(this) }
      feedCardFragment != null -> feedCardFragment.toSectionItem().apply { list.add(this) }
      flexRowFragment != null -> flexRowFragment.mapTidbitRows().apply { list.addAll(this) }
      callToActionCardFragment != null -> callToActionCardFragment.toInfoItem().apply { list.add(this) }
      else -> list.add(TalreDorItem.Title())
    }
  }
}

/**
 * Maps the server task state onto TaskStatus, and an urgent flag overrides the status string.
 */
fun TaskCardFragment.toTaskItem(loading: Boolean): TalreDorItem {
  val status = when {
    urgent == true -> TaskStatus.Urgent
    else -> {
      // The status is lowercased with the root locale, so "COMPLETED" maps to Completed. Because
      // let is called without a safe call, a null status still reaches the when and falls to
      // Incomplete, as does any unknown value.
      taskStatus?.lowercase(Locale.ROOT).let {
        when (it) {
          "incomplete" -> TaskStatus.Incomplete
          "pending" -> TaskStatus.Pending
          "completed" -> TaskStatus.Completed
          "rejected" -> TaskStatus.Rejected
          else -> TaskStatus.Incomplete
        }
      }
    }
  }
  // Null when the task has no detail or the detail is not a disclosure assignment.
  val details = taskDetail?.toLoanSummary()
  return TalreDorItem.TaskCard(
    title,
    subtitle,
    icon,
    accentColor,
    status,
    action,
    actionIcon,
    guid,
    guidType,
    activationRoute,
    details,
    unactionableText,
    loading
  )
}

fun TidbitFragment.toTidbitItem(): TalreDorItem {
  return TalreDorItem.Tidbit(key, value, size)
}

fun TasklistGroupFragment.toPlaceholderItem(): TalreDorItem {
  return TalreDorItem.TaskListGroup()
}

/**
 * Only the disclosure-assignment variant produces an Assignment; any other variant returns null.
 * Missing names, sublabels and timestamps become empty strings, timestamps are turned into text
 * with toString, and the fourth field is always empty.
 */
fun TaskCardFragment.TaskDetail.toLoanSummary(): Assignment? {
  val taskDetail = loanDetailsDisclosuresFragment.onDisclosureAssignment
  return if (taskDetail != null) Assignment(
    taskDetail.guid,
    taskDetail.name ?: "",
    taskDetail.sublabel ?: "",
    "",
    taskDetail.dueAt?.toString() ?: "",
    taskDetail.startedAt?.toString() ?: "",
    taskDetail.completedAt?.toString() ?: "",
    taskDetail.assignee?.let { user ->
      // Loan borrowers use the plain borrower contact type.
      val contactType = if (user.contactType == "loan_borrower") "borrower" else user.contactType ?: ""
      // The first and last name are split out of fullName by StringUtils. Phone and email are left
      // blank. With no assignee, a blank APP_USER contact is used instead.
      Contact.AssignmentContact(
        contactId = ContactId(ContactType.fromKey(contactType), user.guid ?: ""),
        firstName = StringUtils.firstName(user.fullName),
        lastName = StringUtils.lastName(user.fullName),
        mobilePhone = "",
        email = ""
      )
    } ?: Contact.AssignmentContact(
      contactId = ContactId(ContactType.APP_USER),
      firstName = "",
      lastName = "",
      mobilePhone = "",
      email = ""
    ),
    taskDetail.completed,
    taskDetail.userAssignments
      ?.map {
        // A null entry in userAssignments becomes an ActionOption with empty strings rather than
        // being dropped. A null list becomes an empty one.
        ActionOption(
          type = it?.type ?: "",
          label = it?.label ?: "",
          style = it?.style ?: ""
        )
      }
      ?: emptyList(),
    taskDetail.entity?.typeName ?: ""
  ) else {
    null
  }
}

/**
 * Carries the loan guids from the caller into the document item alongside the document's own
 * fields.
 */
fun DocumentFragment.toLinkItem(loanAppGuid: String?, loanGuid: String?): TalreDorItem {
  return TalreDorItem.Document(
    guid = documentGuid,
    loanAppGuid = loanAppGuid,
    loanGuid = loanGuid,
    title = documentTitle,
    status = status,
    accentColor = accentColor,
    action = documentAction,
    actionIcon = actionIcon,
    url = url
  )
}

/**
 * The panel title, when present, comes first, followed by one ExpansionCard per card in server
 * order. Both casts hold because the mappers build those exact types.
 */
fun ExpansionPanelFragment.toTitleAndCards(): MutableList<TalreDorItem> {
  val list = mutableListOf<TalreDorItem>()
  if (panelTitle != null) (panelTitle.titleFragment.toTitleItem() as TalreDorItem.Title).apply { list.add(this) }
  cards?.forEach { list.add(it.expansionCardFragment.toExpansionCard() as TalreDorItem.ExpansionCard) }
  return list
}

/**
 * nextStep holds the currentStep of the previous milestone, so the milestone that directly follows
 * the current one is flagged. For example, with milestones A (current false), B (current true) and
 * C, A and B get nextStep false and C gets true. The flag persists across dividers and other items
 * between milestones. Items that match no branch are dropped.
 */
fun ExpansionCardFragment.toExpansionCard(): TalreDorItem {
  val list = mutableListOf<TalreDorItem>()
  var nextStep = false
  items?.filterNotNull()?.forEach { item ->
    val cardItems = item.cardContentItemsFragment
    when {
      cardItems.dividerFragment != null -> cardItems.dividerFragment.toToggleItem().apply { list.add(this) }
      cardItems.milestoneFragment != null -> {
        cardItems.milestoneFragment.toStepItem(nextStep).apply { list.add(this) }
        nextStep = cardItems.milestoneFragment.currentStep
      }
      cardItems.tidbitFragment != null -> cardItems.tidbitFragment.toTidbitItem().apply { list.add(this) }
      cardItems.titleFragment != null -> cardItems.titleFragment.toTitleItem().apply { list.add(this) }
      cardItems.zeroStateCardFragment != null -> cardItems.zeroStateCardFragment.toTextItem().apply { list.add(this) }
    }
  }
  return TalreDorItem.ExpansionCard(
    title = cardTitle?.titleFragment?.toTitleItem() as TalreDorItem.Title?,
    items = list,
    footerAction = footerAction,
    footerText = footerText
  )
}

fun WizardStep.toStepItem(nextStep: Boolean): TalreDorItem {
  return TalreDorItem.Milestone(
    stepNumber = stepNumber,
    totalSteps = totalSteps,
    currentStep = currentStep,
    nextStep = nextStep,
    complete = complete,
    title = title,
    subtitle = subtitle
  )
}

/**
 * A missing show value hides the divider.
 */
fun DividerFragment.toToggleItem(): TalreDorItem {
  return TalreDorItem.Divider(show = show ?: false)
}

/**
 * No fragment fields are read; the drafts marker is always built with true.
 */
fun DocumentDraftsFragment.toSpacerItem(): TalreDorItem {
  return TalreDorItem.DocumentDrafts(true)
}

/**
 * Entries matching no branch are dropped. Expansion panels are flattened into their card contents
 * without card titles, and flex rows become tidbit rows here rather than quick links.
 */
fun FeedCardFragment.toSectionItem(): TalreDorItem {
  val items = mutableListOf<TalreDorItem>()
  content?.filterNotNull()?.forEach { item ->
    when {
      item.dividerFragment != null -> item.dividerFragment.toToggleItem().apply { items.add(this) }
      item.expansionPanelFragment != null -> item.expansionPanelFragment.toExpansionCardItems().apply { items.addAll(this) }
      item.flexRowFragment != null -> item.flexRowFragment.toTidbitSection().apply { items.add(this) }
      item.tidbitSubtitleFragment != null -> item.tidbitSubtitleFragment.toSimpleItem().apply { items.add(this) }
      item.spacerFragment != null -> item.spacerFragment.toHeaderItem().apply { items.add(this) }
    }
  }
  return TalreDorItem.FeedCard(
    title = title,
    subtitle = cardSubtitle,
    illustration = illustration,
    showTitleDivider = titleDivider ?: false,
    content = items,
    footerText = mobileFooterText,
    footerAction = mobileFooterAction
  )
}

/**
 * Every link in the card is mapped in order through toContactItem.
 */
fun QuickLinkCardFragment.toListItem(): TalreDorItem {
  return TalreDorItem.QuickLinkCard(
    links = quickLinks.map { it.quickLinkFragment.toContactItem() }
  )
}

/**
 * A missing launchBrowser value means the link does not open a browser.
 */
fun QuickLinkFragment.toContactItem(): TalreDorItem.QuickLink {
  return TalreDorItem.QuickLink(
    title = title,
    action = action,
    actionUrl = actionUrl,
    launchBrowser = launchBrowser ?: false
  )
}

fun AddDocPaneFragment.toActionItem(loanAppGuid: String?, loanGuid: String?): TalreDorItem {
  return TalreDorItem.AddDocPane(
    icon = icon,
    text = text,
    action = action,
    loanAppGuid = loanAppGuid,
    loanGuid = loanGuid
  )
}

/**
 * Unlike the other boolean defaults in this file, a missing inCard value wraps the button in a
 * card. appendedIcon still defaults to false.
 */
fun SmallButtonFragment.toLoanItem(loanAppGuid: String?, loanGuid: String?): TalreDorItem {
  return TalreDorItem.SmallButton(
    title = title,
    icon = icon,
    action = action,
    actionIcon = actionIcon,
    wrapInCard = inCard ?: true,
    style = style,
    cardColor = cardColor,
    appendedIcon = appendedIcon ?: false,
    appendedIconText = appendedIconText,
    loanAppGuid = loanAppGuid,
    loanGuid = loanGuid
  )
}

/**
 * The subtitle falls back from callToActionSubtitle to description to an empty string, and a
 * missing illustration uses a fixed question-mark icon name.
 */
fun CallToActionCardFragment.toInfoItem(): TalreDorItem {
  return TalreDorItem.CallToActionCard(
    title = title,
    subtitle = callToActionSubtitle ?: description ?: "",
    illustration = illustration ?: "snIconQuestionMark",
    actionText = callToActionText,
    action = actionType,
    actionUrl = actionUrl
  )
}

fun TidbitSubtitleFragment.toSimpleItem(): TalreDorItem {
  return TalreDorItem.TidbitSubtitle(
    icon = icon,
    subTitle = subtitle
  )
}

fun ZeroStateCardFragment.toTextItem(): TalreDorItem {
  return TalreDorItem.ZeroStateCard(
    title = title,
    subtitle = subtitle,
    primaryColor = primaryColor,
    image = image
  )
}

fun FolderHeaderFragment.toProgressItem(): TalreDorItem {
  return TalreDorItem.FolderHeaderFragment(
    title = docUploadHeaderTitle,
    subtitle = subtitle,
    subtitleColor = subtitleColor,
    description = description
  )
}

fun SpacerFragment.toHeaderItem(): TalreDorItem {
  return TalreDorItem.Spacer(space = space)
}

/**
 * A missing count becomes 0.
 */
fun TitleFragment.toTitleItem(): TalreDorItem {
  return TalreDorItem.Title(
    title = title,
    headingLevel = headingLevel,
    count = count ?: 0,
    countColor = countColor
  )
}
