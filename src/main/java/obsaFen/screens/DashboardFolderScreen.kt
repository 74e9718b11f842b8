/*
 * Shows a folder of dashboard items backed by the view model. The public composable loads the
 * folder whenever folderName changes, reads the screen state and turns view-model calls into
 * callbacks for a stateless overload. That overload shows a delete-confirmation dialog when asked,
 * then either an exit dialog or the item list with a submit button. A successful submit leads to a
 * delayed back navigation, and both back and exit clear the folder context before leaving. Items
 * pass through collapseDocuments before display, which merges each document with a same-titled
 * draft and flags that draft in the source list.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import snui.widget.BottomNavSize as ButtonSize
import snui.widget.SNUIButton
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import cards.ComponentModel as TalreDorItem
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import dashboard2.DashboardList
import app.dashboard.state.DashboardFolderScreenState
import kotlinx.coroutines.delay
import dashboard.TalreDorComposeViewModel as TalreDorViewModel

@Composable
fun DashboardFolderScreen(
    vm: TalreDorViewModel,
    folderName: String?,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // Keyed on folderName, so a new name reloads the folder; a null name is sent as an empty
    // string, the same as onRetry sends.
    LaunchedEffect(folderName) {
        vm.getDashboardFolder(folderName.orEmpty())
    }

    val state = vm.getDashboardState()
    // remember has no keys, so the toolbar keeps the onBackPress and content captured at first
    // composition; the back icon clears the folder context before navigating away.
    val toolbarState = remember {
        SNUIToolbarState(
            navIconClick = {
                vm.clearFolderContext()
                onBackPress()
            },
            title = "",
            elevation = (-1).dp,
            actions = { content?.invoke() },
        )
    }

    // On a change to true, waits 2000 ms before leaving; if submitSuccess changes again within
    // that time, the key change cancels the coroutine and the navigation never happens.
    LaunchedEffect(state.submitSuccess) {
        if (state.submitSuccess) {
            delay(2000)
            onBackPress()
        }
    }

    // Exiting through the dialog also resets hasFolderDrafts, which the toolbar back icon does not
    // do.
    DashboardFolderScreen(
        state = state,
        toolbarState = toolbarState,
        onItemClick = { doc -> vm.appendItem(doc) },
        onRetry = { vm.getDashboardFolder(folderName.orEmpty()) },
        onSubmit = { vm.submitDrafts() },
        onToggleLoa = { vm.toggleLoaExpanded() },
        onDismiss = {
            vm.clearFolderContext()
            vm.hasFolderDrafts = false
            onBackPress()
        },
    )
}

@Composable
private fun DashboardFolderScreen(
    state: DashboardFolderScreenState,
    toolbarState: SNUIToolbarState,
    onItemClick: (TalreDorItem) -> Unit,
    onRetry: () -> Unit,
    onSubmit: () -> Unit,
    onToggleLoa: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both buttons call the state's own nullable callbacks, so they do nothing when those are
    // unset; a tap outside the dialog acts like Cancel.
    if (state.showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { state.onDismiss?.invoke() },
            confirmButton = {
                TextButton(onClick = { state.onDeleteDraft?.invoke() }) {
                    Text(text = stringResource(id = R.string.delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { state.onDismiss?.invoke() }) {
                    Text(text = stringResource(id = R.string.cancel))
                }
            },
            text = { Text(text = stringResource(id = R.string.delete_document_message)) },
        )
    }
    // The exit dialog replaces the list entirely; dismissing it calls onToggleLoa, and only Exit
    // leaves the screen.
    if (state.fullScreenDialogShowing) {
        ExitDocUploadDialog(
            draftCount = state.drafts.size,
            modifier = Modifier.padding(WindowInsets.safeDrawing.asPaddingValues()),
            onDismiss = { onToggleLoa() },
            onExit = { onDismiss() },
        )
    } else {
        FolderScreenList(state = state, toolbarState = toolbarState, onItemClick = onItemClick, onRetry = onRetry, onSubmit = onSubmit)
    }
}

@Composable
private fun FolderScreenList(
    state: DashboardFolderScreenState,
    toolbarState: SNUIToolbarState,
    onItemClick: (TalreDorItem) -> Unit,
    onRetry: () -> Unit,
    onSubmit: () -> Unit,
) {
    SNUIScaffold(
        modifier = Modifier.padding(WindowInsets.safeDrawing.asPaddingValues()),
        state = SNUIScaffoldState(snuiToolbarState = toolbarState),
    ) {
        // The refresh indicator follows state.loading; pulling calls onRetry, which reloads the
        // same folder.
        val swipeState = rememberSwipeRefreshState(state.loading)
        SwipeRefresh(
            state = swipeState,
            onRefresh = { onRetry() },
            modifier = Modifier.fillMaxSize(),
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (listRef, buttonRef) = createRefs()
                // Items are passed as a lambda that collapses state.dashboardItems each time it
                // runs; the list spans from the top to the button's top edge, and
                // fillToConstraints keeps the last items above the button.
                DashboardList(
                    { collapseDocuments(state.dashboardItems) },
                    Modifier.constrainAs(listRef) {
                        linkTo(start = parent.start, end = parent.end, bias = 0f)
                        linkTo(top = parent.top, bottom = buttonRef.top, bias = 0f)
                        height = Dimension.fillToConstraints
                    },
                    click = { onItemClick(it) },
                )
                // Enabled only when items are clickable and at least one draft exists; with no
                // drafts the plain submit label shows, otherwise the count goes into
                // submit_multiple, so 3 drafts give it 3.
                SNUIButton(
                    enabled = state.itemsClickable && state.drafts.isNotEmpty(),
                    modifier = Modifier.padding(16.dp).constrainAs(buttonRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                    text = if (state.drafts.isEmpty()) {
                        LocalContext.current.getString(R.string.submit)
                    } else {
                        LocalContext.current.getString(R.string.submit_multiple, state.drafts.size)
                    },
                    size = ButtonSize.FULLSCREEN,
                    onClick = { onSubmit() },
                )
            }
        }
    }
}

// Skips a draft already shown in place of a document; a document with a draft of the same title is shown as a copy of that draft,
// and the draft in the source list is marked as replacing a rejected document.
private fun collapseDocuments(list: List<TalreDorItem>): List<TalreDorItem> {
    val newList = mutableListOf<TalreDorItem>()
    // map is used only for its side effects on newList; return@map skips an item without adding
    // it.
    list.map { componentModel ->
        if ((componentModel is TalreDorItem.Document && componentModel.replacingRejectedDoc)) {
            return@map
        }
        // A titled draft is dropped when a non-draft document with the same title exists, because
        // that document is shown as this draft instead.
        if (componentModel is TalreDorItem.Document && componentModel.isDraft && !componentModel.title.isNullOrEmpty() &&
            list.any { it is TalreDorItem.Document && !it.isDraft && it.title == componentModel.title }
        ) {
            return@map
        }
        if (componentModel is TalreDorItem.Document) {
            // The search ignores replacingRejectedDoc, and the identity check (!==) keeps a draft
            // from matching itself.
            val nextModel = list.firstOrNull { model ->
                model !== componentModel && model is TalreDorItem.Document && model.isDraft && !model.title.isNullOrEmpty() && model.title == componentModel.title
            } as TalreDorItem.Document?

            val comp = if (nextModel != null) {
                // Trace: for [A non-draft "X", B draft "X"], A finds B, adds a copy of B and flags
                // B, and B is then skipped by the first check, giving [copy of B]. Two drafts
                // titled "X" with no non-draft collapse the same way into a copy of the second.
                nextModel.copy().also {
                    (list[list.indexOf(nextModel)] as TalreDorItem.Document).replacingRejectedDoc = true
                }
            } else componentModel

            newList.add(comp)
        } else {
            // Non-document items pass through unchanged and keep their order.
            newList.add(componentModel)
        }
    }
    // Flags set on source items stay on them, so a later call skips flagged drafts at the first
    // check while their documents still find them.
    return newList.toList()
}
