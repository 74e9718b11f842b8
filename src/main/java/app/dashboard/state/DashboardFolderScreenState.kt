/*
 * Holds the screen state for a folder dashboard: component items, draft documents, and loading,
 * error, dialog, clickability and submit flags. Each helper returns a copy. withItemsClickable and
 * updateDraftTitle first change item objects in place, so earlier state instances that share those
 * items see the change too. Drafts are tied to dashboard items by the timestamp of their document
 * data.
 */
package app.dashboard.state

import app.docs.Document
import cards.ComponentModel as TalreDorItem
import app.docs.name
import app.docs.timestamp

data class DashboardFolderScreenState(
    val loading: Boolean = false,
    val dashboardItems: List<TalreDorItem> = emptyList(),
    val drafts: MutableList<TalreDorItem.Document> = mutableListOf(),
    val errorMessage: String = "",
    val fullScreenDialogShowing: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val onDeleteDraft: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    val itemsClickable: Boolean = true,
    val submitSuccess: Boolean = false
) {

    companion object {
        val emptyState = DashboardFolderScreenState()
        val loadingState = DashboardFolderScreenState(loading = true)
    }

    fun withItemsAndDrafts(
        data: List<TalreDorItem>,
        drafts: MutableList<TalreDorItem.Document>
    ): DashboardFolderScreenState {
        return copy(
            loading = false,
            dashboardItems = data,
            drafts = drafts
        )
    }

    fun withSubmitSuccess(
        success: Boolean
    ): DashboardFolderScreenState {
        return copy(submitSuccess = success)
    }

    fun withItemsClickable(
        clickable: Boolean
    ): DashboardFolderScreenState {
        // Sets the clickable flag directly on each item in the shared list. Items that are neither
        // small buttons nor documents are left alone.
        dashboardItems.onEach { item ->
            when (item) {
                is TalreDorItem.SmallButton -> {
                    item.clickable = clickable
                }

                is TalreDorItem.Document -> {
                    // A submitted document that has data stays unclickable whatever is passed.
                    // return@onEach skips to the next item.
                    if (item.submitStatus.value == TalreDorItem.Document.SubmitStatus.SUBMITTED && item.docData != null) {
                        item.clickable = false
                        return@onEach
                    }
                    item.clickable = clickable
                }

                else -> {
                    //no-op
                }
            }
        }
        // The list passed here is the same list, now changed in place; only itemsClickable gets a
        // new value.
        return copy(itemsClickable = clickable, dashboardItems = dashboardItems)
    }

    fun withDeleteDialog(
        showDeleteDialog: Boolean,
        deleteDraft: (() -> Unit)?,
        dismiss: (() -> Unit)?
    ): DashboardFolderScreenState {
        return copy(showDeleteDialog = showDeleteDialog, onDeleteDraft = deleteDraft, onDismiss = dismiss)
    }

    /**
     * The draft must appear among dashboardItems as a Document with the same timestamp. If it does
     * not, find returns null and the cast to a non-null Document throws. Both the dashboard item
     * and the matching draft are renamed in place.
     */
    fun updateDraftTitle(draft: Document, updatedTitle: String): DashboardFolderScreenState {
        val item =
            dashboardItems.find { it is TalreDorItem.Document && it.docData?.timestamp == draft.timestamp } as TalreDorItem.Document
        item.title = updatedTitle
        item.docData?.name = updatedTitle

        val draftItem = drafts.find { it.docData?.timestamp == draft.timestamp }
        draftItem?.docData?.name = updatedTitle

        return copy(dashboardItems = dashboardItems, drafts = drafts)
    }

    /**
     * Removes from a copy of the list, so the current state's drafts list is not changed. If no
     * element equals draft, the result has the same contents.
     */
    fun removeDraft(draft: TalreDorItem.Document): DashboardFolderScreenState {
        val tempDraftList = drafts.toMutableList()
        tempDraftList.remove(draft)
        return copy(drafts = tempDraftList)
    }

    /**
     * Remove the Document data from the local drafts and dashboard items.
     */
    fun removeDraftDocument(draftDocData: Document): DashboardFolderScreenState {
        // Looks up the draft and the dashboard item by timestamp. When a lookup finds nothing,
        // that list keeps its contents. The delete dialog is always hidden.
        val draftItem = drafts.find { it.docData?.timestamp == draftDocData.timestamp }
        val tempDraftList = drafts.toMutableList()
        tempDraftList.remove(draftItem)
        val tempDashboardList = dashboardItems.toMutableList()
        val dashboardItem =
            tempDashboardList.find { it is TalreDorItem.Document && it.docData?.timestamp == draftDocData.timestamp }
        tempDashboardList.remove(dashboardItem)
        return copy(dashboardItems = tempDashboardList, drafts = tempDraftList, showDeleteDialog = false)
    }

    fun withErrorMessage(errorMessage: String = ""): DashboardFolderScreenState {
        // Builds a fresh state from the defaults rather than a copy, so items, drafts and every
        // flag are reset and only the message is kept.
        return DashboardFolderScreenState(errorMessage = errorMessage)
    }
}
