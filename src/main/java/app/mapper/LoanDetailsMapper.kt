/*
 * Turns Apollo GraphQL loan-details responses into flat lists of nullable ListItem rows for
 * display. Each response mapper reads the shared context (loan guid, app guid, upload permission,
 * folder guid) once and passes every server row through convertSectionEntry, which picks a
 * per-type builder by the row's typename. A group row goes through groupItem and
 * buildSectionItems, which give its rows a generated id; key/value rows expand into several items;
 * loan tasks are dispatched again on their own typename. A known type whose fragment is missing
 * yields null, and an unknown type yields an empty default item, so callers must accept null
 * entries.
 */
package app.mapper

import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import loan.graphql.ButtonFragment
import loan.graphql.CustomFormRequestFragment
import loan.graphql.DisclosuresFragment
import loan.graphql.LoanDetailsAddLoanTaskFragment
import loan.graphql.LoanDetailsBorrowerTasksFragment
import loan.graphql.LoanDetailsContextFragment
import loan.graphql.LoanDetailsDividerFragment
import loan.graphql.LoanDetailsGrantOrRevokeAccessFragment
import loan.graphql.LoanDetailsGroupFragment
import loan.graphql.LoanDetailsHeaderFragment
import loan.graphql.LoanDetailsKeyValuesFragment
import loan.graphql.LoanDetailsLoanApplicationStatusFragment
import loan.graphql.LoanDetailsLoanDocFragment
import loan.graphql.LoanDetailsLoanProgressFragment
import loan.graphql.LoanDetailsRequestInfoFragment
import loan.graphql.LoanDetailsRowsFragment
import loan.graphql.LoanDetailsUploadButtonsFragment
import loan.graphql.LoanDocFolderFragment2
import loan.graphql.LoanTaskFragment
import app.graphql.LoanDetailsLoanDocFolderQuery
import app.graphql.LoanDetailsLoanDocumentsQuery
import app.graphql.LoanDetailsLoanProgressQuery
import app.graphql.LoanDetailsQuery
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.DocStatus
import app.loan.ListItem
import app.loan.LoanDoc
import app.loan.Loan as LoanReference
import app.loan.LoanType
import java.util.Calendar
import java.util.UUID
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Rows come out in server order, and each section row can add zero, one or several entries, since
 * key/value rows expand. Null entries are kept. If data, loanDetails or the rows list is null, the
 * result is an empty list.
 */
fun ApolloResponse<LoanDetailsQuery.Data>.toLoanDetailsItems(): List<ListItem?> {
    val items = mutableListOf<ListItem?>()
    // The context may be null; the builders that read it then leave loan ids, app ids and upload
    // flags null.
    val context = data?.loanDetails?.loanDetailsFragment?.contextFragment?.loanDetailsContext
    data?.loanDetails?.loanDetailsFragment?.rowsFragment?.items?.map { sectionItem ->
        items.addAll(sectionItem.convertSectionEntry(context))
    }
    // toList hands back a new read-only copy, so callers never hold the mutable buffer.
    return items.toList()
}

/**
 * Maps a group's contents using the same rules as convertSectionEntry and tags every non-null row
 * with the group's id. "LoanDetailsGroup" has no branch here, so a group nested inside a group
 * becomes an empty LoanDetailsKeyValueItem.
 */
fun List<LoanDetailsGroupFragment.LoanDetailsGroupContent>.buildSectionItems(
    context: LoanDetailsContextFragment.LoanDetailsContext?,
    id: String
): List<ListItem?> {
    val list: MutableList<ListItem?> = mutableListOf()
    this.forEach { groupContent ->
        list.add(
            when (groupContent.typename) {
                "LoanDetailsLoanApplicationStatus" ->
                    groupContent.loanApplicationStatus.onLoanDetailsLoanApplicationStatus?.loanApplicationStatusItem(
                        context
                    )
                "LoanDetailsDivider" ->
                    groupContent.divider.onLoanDetailsDivider?.dividerItem()
                "LoanDetailsBorrowerTask" ->
                    groupContent.borrowerTask.borrowerTaskItem()
                "LoanDetailsKeyValues" -> {
                    // The key/value items are added here, inside the when, and return@forEach then
                    // skips the outer add. For example, three pairs add three items and no wrapper
                    // entry. If onLoanDetailsKeyValues is null, nothing is added at all.
                    groupContent.keyValues.onLoanDetailsKeyValues?.toKeyValueItems()?.forEach { it ->
                        list.add(it)
                    }
                    // the key/value rows are already added one by one, so no entry is added for the row itself
                    return@forEach
                }
                "LoanDetailsLoanTask" ->
                    groupContent.loanTask.content?.loanTaskItem(context)
                "LoanDetailsGrantOrRevokeAccess" ->
                    groupContent.grantOrRevokeAccess.onLoanDetailsGrantOrRevokeAccess?.grantOrRevokeAccessItem()
                "LoanDetailsLoanProgress" ->
                    groupContent.loanProgress.onLoanDetailsLoanProgress?.loanProgressItem()
                "LoanDetailsUploadButtons" ->
                    groupContent.uploadButtons.onLoanDetailsUploadButtons?.uploadButtonsItem(context)
                "LoanDetailsButton" ->
                    groupContent.button.buttonData?.buttonItem()
                "LoanDetailsHeader" ->
                    groupContent.header.onLoanDetailsHeader?.headerItem()
                "LoanDetailsRequestInfo" ->
                    groupContent.requestInfo.onLoanDetailsRequestInfo?.requestInfoItem(context)
                else ->
                    ListItem.LoanDetailsKeyValueItem()
            }
        )
    }
    // filterNotNull is used only to skip nulls when stamping ids. setId changes the item objects
    // themselves, so the returned list sees the ids. For example, [header, null, divider] gives
    // both items the id and still returns three entries.
    val listWithKeys = list.filterNotNull()
    listWithKeys.forEach { grp ->
        grp.setId(id)
    }
    // The unfiltered list is returned, so null entries for missing fragments stay in place beside
    // the tagged rows.
    return list
}

/**
 * Builds one item per pair, keeping the server order. An empty keyValues list yields an empty
 * result.
 */
fun LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues.toKeyValueItems(): List<ListItem> {
    return keyValues.map { keyValue ->
        ListItem.LoanDetailsKeyValueItem(
            label = keyValue.key,
            value = keyValue.value,
            type = ListItem.LoanDetailsKeyValueItem.KeyValueType.fromValue(keyValue.type)
        )
    }
}

/**
 * Builds a new list for one server row. Most types add exactly one entry, possibly null.
 * Key/values add one entry per pair, and when their fragment is missing the elvis return hands
 * back the empty list.
 */
fun LoanDetailsRowsFragment.LoanDetailsSectionItem.convertSectionEntry(context: LoanDetailsContextFragment.LoanDetailsContext?): List<ListItem?> {
    val list: MutableList<ListItem?> = mutableListOf()
    // A known type whose fragment is absent adds a null entry. An unknown type adds an empty
    // LoanDetailsKeyValueItem, so the row count still matches the server's rows.
    when (this.typename) {
        "LoanDetailsLoanApplicationStatus" -> list.add(
            this.loanApplicationStatus.onLoanDetailsLoanApplicationStatus?.loanApplicationStatusItem(context)
        )
        "LoanDetailsDivider" -> list.add(
            this.divider.onLoanDetailsDivider?.dividerItem()
        )
        "LoanDetailsBorrowerTask" -> list.add(
            this.borrowerTask.borrowerTaskItem()
        )
        "LoanDetailsKeyValues" -> list.addAll(
            this.keyValues.onLoanDetailsKeyValues?.toKeyValueItems() ?: return list
        )
        "LoanDetailsLoanTask" -> list.add(
            this.loanTask.content?.loanTaskItem(context)
        )
        "LoanDetailsGrantOrRevokeAccess" -> list.add(
            this.grantOrRevokeAccess.onLoanDetailsGrantOrRevokeAccess?.grantOrRevokeAccessItem()
        )
        "LoanDetailsLoanProgress" -> list.add(
            this.loanProgress.onLoanDetailsLoanProgress?.loanProgressItem()
        )
        "LoanDetailsUploadButtons" -> list.add(
            this.uploadButtons.onLoanDetailsUploadButtons?.uploadButtonsItem(context)
        )
        "LoanDetailsButton" -> list.add(
            this.button.buttonData?.buttonItem()
        )
        "LoanDetailsHeader" -> list.add(
            this.header.onLoanDetailsHeader?.headerItem()
        )
        "LoanDetailsRequestInfo" -> list.add(
            this.requestInfo.onLoanDetailsRequestInfo?.requestInfoItem(context)
        )
        "LoanDetailsGroup" -> list.add(
            this.group.group?.groupItem(context)
        )
        else -> list.add(ListItem.LoanDetailsKeyValueItem())
    }
    // A "LoanDetailsGroup" row returns a single group item that holds its own rows, not those rows
    // flattened into this list.
    return list
}

/**
 * The fragment's borrowerId is stored as taskGuid. The loan and app ids come from the shared
 * context, not from the fragment.
 */
fun LoanDetailsAddLoanTaskFragment.addTaskItem(context: LoanDetailsContextFragment.LoanDetailsContext?): ListItem {
    return ListItem.LoanDetailLoanTask(
        type = ListItem.LoanDetailLoanTask.LoanTaskType.ADD_TASK,
        title = onLoanDetailsAddLoanTask?.title,
        loanId = context?.loanGuid,
        loanAppId = context?.loanAppGuid,
        taskGuid = onLoanDetailsAddLoanTask?.borrowerId
    )
}

/**
 * Only the "EvidenceOfInsuranceTask" typename produces a filled item, with completed defaulting to
 * false when absent. A missing task or any other typename gives a default insurance item.
 */
fun LoanDetailsBorrowerTasksFragment.borrowerTaskItem(): ListItem {
    return when (this.onLoanDetailsBorrowerTask?.task?.typename) {
        "EvidenceOfInsuranceTask" -> ListItem.LoanDetailsInsuranceItem(
            type = ListItem.LoanDetailsInsuranceItem.InsuranceType.EVIDENCE_OF_INSURANCE,
            taskGuid = this.onLoanDetailsBorrowerTask?.task?.evidenceOfInsuranceTaskFragment?.onEvidenceOfInsuranceTask?.guid,
            completed = this.onLoanDetailsBorrowerTask?.task?.evidenceOfInsuranceTaskFragment?.onEvidenceOfInsuranceTask?.completed
                ?: false,
            activationRoute = this.onLoanDetailsBorrowerTask?.task?.evidenceOfInsuranceTaskFragment?.onEvidenceOfInsuranceTask?.activationRoute
        )
        else -> ListItem.LoanDetailsInsuranceItem()
    }
}

/**
 * Only the action "createNewLoanApp" is recognized. Any other action gives a default button item
 * without this fragment's label or description.
 */
fun ButtonFragment.ButtonData.buttonItem() : ListItem {
    return when (this.action) {
        "createNewLoanApp" -> ListItem.LoanDetailsButtonItem(
            label = this.label,
            description = this.description,
            buttonType = ListItem.LoanDetailsButtonItem.ButtonType.CREATE_NEW_LOAN_APP
        )
        else -> ListItem.LoanDetailsButtonItem()
    }
}

/**
 * completeButton is true only when the request is accepted and isCompleted is exactly false. For
 * example, accepted=true with isCompleted=null gives accessory true but completeButton false. The
 * CTA shows only when a completed loan doc exists.
 */
fun CustomFormRequestFragment.customFormRequestItem(): ListItem {
    return ListItem.LoanDetailLoanTask(
        type = ListItem.LoanDetailLoanTask.LoanTaskType.CUSTOM_FORM_REQUEST,
        guid = this.customFormRequest?.guid,
        title = this.customFormRequest?.name,
        accessory = this.customFormRequest?.isAccepted ?: false,
        completeButton = this.customFormRequest?.isAccepted == true && this.customFormRequest?.isCompleted == false,
        ctaButtonVisible = this.customFormRequest?.completedLoanDoc != null
    )
}

/**
 * The guid, name and sublabel appear both on the task (nullable) and inside Assignment, where any
 * missing string becomes "". The dates are converted with toString and become "" when absent. Null
 * entries in userAssignments become blank ActionOptions rather than being dropped.
 */
fun DisclosuresFragment.disclosureAssignmentItem() : ListItem {
    return ListItem.LoanDetailLoanTask(
        type = ListItem.LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT,
        guid = this.onDisclosureAssignment?.guid,
        title = this.onDisclosureAssignment?.name,
        sublabel = this.onDisclosureAssignment?.sublabel,
        accessory = this.onDisclosureAssignment?.completed ?: false,
        assignment = Assignment(
            guid = this.onDisclosureAssignment?.guid ?: "",
            label = this.onDisclosureAssignment?.name ?: "",
            subLabel = this.onDisclosureAssignment?.sublabel ?: "",
            typeLabel = this.onDisclosureAssignment?.status ?: "",
            dueDate = this.onDisclosureAssignment?.dueAt?.toString() ?: "",
            startedAt = this.onDisclosureAssignment?.startedAt?.toString() ?: "",
            completedAt = this.onDisclosureAssignment?.completedAt?.toString() ?: "",
            assignee = if (this.onDisclosureAssignment?.assignee != null) {
                // With an assignee, the contact id pairs the mapped contact type with the assignee
                // guid, and first and last names are always left empty. Without one, the else
                // branch builds an APP_USER contact with every field empty.
                Contact.AssignmentContact(
                    contactId = ContactId(
                        // the assignee type "loan_borrower" is looked up under the key "borrower"
                        ContactType.fromKey(
                            when (this.onDisclosureAssignment?.assignee?.contactType) {
                                "loan_borrower" -> "borrower"
                                else -> this.onDisclosureAssignment?.assignee?.contactType ?: ""
                            }
                        ),
                        this.onDisclosureAssignment?.assignee?.guid ?: ""
                    ),
                    mobilePhone = this.onDisclosureAssignment?.assignee?.phone ?: "",
                    firstName = "",
                    lastName = "",
                    email = this.onDisclosureAssignment?.assignee?.email ?: ""
                )
            } else Contact.AssignmentContact(
                contactId = ContactId(ContactType.APP_USER),
                mobilePhone = "",
                firstName = "",
                lastName = "",
                email = ""
            ),
            isCompleted = this.onDisclosureAssignment?.completed ?: false,
            actionOptions = this.onDisclosureAssignment?.userAssignments?.map { action ->
                ActionOption(
                    type = action?.type ?: "",
                    label = action?.label ?: "",
                    style = action?.style ?: ""
                )
            } ?: emptyList(),
            entityType = this.onDisclosureAssignment?.entity?.typeName ?: ""
        )
    )
}

/**
 * Every call builds a new id from the clock and a random UUID, so the same group gets a different id on each
 * mapping.
 */
fun LoanDetailsGroupFragment.LoanDetailsGroup.groupItem(context: LoanDetailsContextFragment.LoanDetailsContext?): ListItem {
    // the current time plus a random UUID serves as the id of the group and of its rows
    val groupName = Calendar.getInstance().time.toString() + "-" + UUID.randomUUID().toString()
    // The rows are tagged with the raw groupName, while the group item itself gets the "group"
    // prefix below. For example, the rows get "<time>-<uuid>" and the group gets
    // "group<time>-<uuid>". Because of this, ids differ each time the same response is mapped.
    val item = ListItem.LoanDetailsSectionGroupItem(
        groupName = this.title,
        items = this.contents.buildSectionItems (context, groupName),
    )
    item.setId("group$groupName")
    return item
}

/**
 * badgeCount falls back to 0 when the server sends none. The loan guid is taken from the
 * fragment's headerLoanGuid field.
 */
fun LoanDetailsHeaderFragment.OnLoanDetailsHeader.headerItem(): ListItem {
    return ListItem.LoanDetailsHeaderItem(
        text = this.title,
        type = ListItem.LoanDetailsHeaderItem.HeaderType.fromValue(this.type),
        badgeCount = this.badgeCount ?: 0,
        loanAppGuid = this.loanAppGuid,
        loanGuid = this.headerLoanGuid
    )
}

/**
 * loanAppId comes from the shared context, not from the status fragment.
 */
fun LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus.loanApplicationStatusItem(context: LoanDetailsContextFragment.LoanDetailsContext?): ListItem {
    // The server's allowChanges becomes hasAction, and useEmbedded becomes showembedded. The other
    // fields are passed through under display names.
    return ListItem.LoanDetailsStatusItem(
        label = this.title,
        value = this.description,
        actionText = this.buttonText,
        showembedded = this.useEmbedded,
        hasAction = this.allowChanges,
        loanAppId = context?.loanAppGuid
    )
}

/**
 * If onLoanDocFolder is absent, guid, title, status and detail are all null, while the loan and
 * app ids still come from the context.
 */
fun LoanDocFolderFragment2.loanDocFolderItem(context: LoanDetailsContextFragment.LoanDetailsContext?): ListItem {
    return ListItem.LoanDetailLoanTask(
        type = ListItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC_FOLDER,
        guid = this.onLoanDocFolder?.folderGuid,
        title = this.onLoanDocFolder?.folderName,
        status = this.onLoanDocFolder?.folderStatus,
        detail = this.onLoanDocFolder?.statusMessage,
        loanId = context?.loanGuid,
        loanAppId = context?.loanAppGuid
    )
}

/**
 * Both name and title are filled from loanDocName. The raw status string is kept on the task, and
 * it is also mapped to DocStatus, with UNDEFINED used when fromKey returns null. The loan and app
 * references take their guids from the context and fall back to "".
 */
fun LoanDetailsLoanDocFragment.loanDocItem(context: LoanDetailsContextFragment.LoanDetailsContext?): ListItem {
    return ListItem.LoanDetailLoanTask(
        type = ListItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC,
        status = this.onLoanDoc?.status,
        loanDoc = LoanDoc(
            id = this.onLoanDoc?.loanDocId ?: "",
            guid = this.onLoanDoc?.loanDocGuid ?: "",
            name = this.onLoanDoc?.loanDocName ?: "",
            title = this.onLoanDoc?.loanDocName ?: "", // the folder's document row shows the title
            status = DocStatus.fromKey(this.onLoanDoc?.status) ?: DocStatus.UNDEFINED,
            notes = this.onLoanDoc?.notes ?: "",
            image_url = this.onLoanDoc?.image_url ?: "",
            loanID = LoanReference(
                loanType = LoanType.LOAN,
                guid = context?.loanGuid ?: ""
            ),
            loanAppID = LoanReference(
                loanType = LoanType.LOAN_APP,
                guid = context?.loanAppGuid ?: ""
            ),
            can_view = this.onLoanDoc?.can_view ?: false
        )
    )
}

/**
 * folderGuid is the loan's guid, not a folder id. Without a definition, the step is -1 and the
 * name and detail texts are empty.
 */
fun LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress.loanProgressItem(): ListItem {
    // The milestone's status string becomes the title, and displayAccessory becomes hasDetails.
    // completed defaults to false when null.
    return ListItem.LoanDetailsProgressItem(
        displaySmaller = this.displaySmaller,
        hasDetails = this.displayAccessory,
        totalSteps = this.totalMilestoneCount,
        title = this.milestone.status,
        isCurrent = this.milestone.isCurrentMilestone,
        isCompleted = this.milestone.completed ?: false,
        folderGuid = this.loanGuid,
        milestoneDescription = this.milestone.loan_milestone_definition?.name ?: "",
        subtitle = this.milestone.loan_milestone_definition?.description ?: "",
        completedSteps = this.milestone.loan_milestone_definition?.step ?: -1
    )
}

/**
 * Dispatches a second time, on the task content's typename. Most types go to their own builders;
 * continue-loan-app is built inline and takes its loanAppId from the fragment's guid rather than
 * from the context. Unknown typenames give a default task.
 */
fun LoanTaskFragment.LoanTaskData.loanTaskItem(context: LoanDetailsContextFragment.LoanDetailsContext?): ListItem {
    return when (this.content.typename) {
        "DisclosureAssignment" -> this.content.disclosureAssignment.disclosureAssignmentItem()
        "LoanDocFolder" -> this.content.loanDocFolder.loanDocFolderItem(context)
        "CustomFormRequest" -> this.content.customFormRequest.customFormRequestItem()
        "LoanDetailsAddLoanTask" -> this.content.addLoanTask.addTaskItem(context)
        "LoanDoc" -> this.content.loanDoc.loanDocItem(context)
        "LoanDetailsContinueLoanApp" -> ListItem.LoanDetailLoanTask(
            type = ListItem.LoanDetailLoanTask.LoanTaskType.CONTINUE_LOAN_APP,
            title = this.content.continueLoanApp.onLoanDetailsContinueLoanApp?.title,
            detail = this.content.continueLoanApp.onLoanDetailsContinueLoanApp?.description,
            loanAppId = this.content.continueLoanApp.onLoanDetailsContinueLoanApp?.guid
        )
        else -> ListItem.LoanDetailLoanTask()
    }
}

/**
 * loanId comes only from the context, so it is null when the response has no context.
 */
fun LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo.requestInfoItem(context: LoanDetailsContextFragment.LoanDetailsContext?): ListItem {
    return ListItem.LoanDetailsRequestItem(
        message = this.title,
        buttonText = this.buttonText,
        loanId = context?.loanGuid
    )
}

fun LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons.uploadButtonsItem(
    context: LoanDetailsContextFragment.LoanDetailsContext?
): ListItem {
    // The upload permission and all three guids come from the shared context. With a null context
    // they are all null, and only the disabled flag and message come from the fragment.
    return ListItem.LoanDetailsUploadItem(
        isDisabled = this.disabled,
        disabledMessage = this.disabledMessage,
        canuploadDocuments = context?.canUploadDocs,
        loanGuid = context?.loanGuid,
        appGuid = context?.loanAppGuid,
        folderGuid = context?.loanDocFolderGuid
    )
}

/**
 * Has the same steps as toLoanDetailsItems but for the documents query: the context is read once,
 * rows are converted in order and null entries are kept.
 */
fun ApolloResponse<LoanDetailsLoanDocumentsQuery.Data>.toLoanDocumentsItems(): List<ListItem?> {
    val items = mutableListOf<ListItem?>()
    val context = data?.loanDetails?.loanDetailsFragment?.contextFragment?.loanDetailsContext
    data?.loanDetails?.loanDetailsFragment?.rowsFragment?.items?.forEach { sectionItem ->
        items.addAll(sectionItem.convertSectionEntry(context))
    }
    return items.toList()
}

/**
 * Has the same steps for the doc-folder query. An empty or missing rows list yields an empty
 * result.
 */
fun ApolloResponse<LoanDetailsLoanDocFolderQuery.Data>.toLoanDocFolderItems(): List<ListItem?> {
    val items = mutableListOf<ListItem?>()
    val context = data?.loanDetails?.loanDetailsFragment?.contextFragment?.loanDetailsContext
    data?.loanDetails?.loanDetailsFragment?.rowsFragment?.items?.forEach { sectionItem ->
        items.addAll(sectionItem.convertSectionEntry(context))
    }
    return items.toList()
}

/**
 * Has the same steps for the progress query. Progress rows go through convertSectionEntry like
 * every other row type.
 */
fun ApolloResponse<LoanDetailsLoanProgressQuery.Data>.toLoanProgressItems(): List<ListItem?> {
    val items = mutableListOf<ListItem?>()
    val context = data?.loanDetails?.loanDetailsFragment?.contextFragment?.loanDetailsContext
    data?.loanDetails?.loanDetailsFragment?.rowsFragment?.items?.forEach { sectionItem ->
        items.addAll(sectionItem.convertSectionEntry(context))
    }
    return items.toList()
}

/**
 * No fields of the divider fragment are read; every divider maps to an item with divider set to
 * true.
 */
fun LoanDetailsDividerFragment.OnLoanDetailsDivider.dividerItem(): ListItem {
    return ListItem.LoanDetailsDividerItem(
        divider = true
    )
}

fun LoanDetailsGrantOrRevokeAccessFragment.OnLoanDetailsGrantOrRevokeAccess.grantOrRevokeAccessItem(): ListItem
{
    // isChecked mirrors partnerHasAccess, and the loan id comes from the fragment's own
    // grantOrRevokeLoanGuid rather than from the context.
    return ListItem.LoanDetailsAccessItem(
        loanId = this.grantOrRevokeLoanGuid,
        title = this.title,
        checkboxText = this.actionText,
        isChecked = this.partnerHasAccess
    )
}
