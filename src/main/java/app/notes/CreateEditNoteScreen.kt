/*
 * Composable screen for writing a new note or editing an existing one. It builds a toolbar state
 * with a title, a back chevron and an exit action, and wraps it in a scaffold state. That scaffold
 * state goes first to the placeholder slot and then to the scaffold, which lays out a text area
 * and a save button. The typed text stays in local remembered state and reaches the caller only
 * through saveNoteClicked. While showExit is true, back, exit and save all do nothing.
 */
package app.notes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.drawing.DateUtils2
import app.loan3.LoNote
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import snui.theme.ThemeColors
import snui.widget.BottomNavSize
import snui.widget.SNUITextArea
import snui.widget.SNUIButton as button

@Composable fun CreateEditNoteScreen(
    note: LoNote? = null,
    placeholder: @Composable (SNUIScaffoldState) -> Unit = NoteScreenComposables.placeholderSlot,
    showExit: Boolean = false,
    saveNoteClicked: (String) -> Unit,
    backClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    // With a note, the title is its updatedDate formatted by DateUtils2; with a null note, it is
    // the create-note string resource.
    val screenTitle = note?.let {
        DateUtils2.formatDate(it.updatedDate)
    } ?: stringResource(
        R.string.lo1003_create_note_screen_title,
    )

    val backIcon = ImageVector.vectorResource(
        R.drawable.sn_icon_chevron_left,
    )

    // Navigation is ignored while showExit is set
    val onBackClick = remember(showExit, backClicked) { { if (!showExit) backClicked() } }

    // The toolbar state is rebuilt on every recomposition, and the exit action is guarded by
    // showExit in the same way as the back click.
    val state = SNUIToolbarState(
        title = screenTitle,
        navIcon = backIcon,
        navIconClick = onBackClick,
        hasNavIcon = true,
        useNewFonts = true,
        actions = {
            IconButton(
                onClick = remember(showExit, exitClicked) { { if (!showExit) exitClicked() } },
                content = NoteScreenComposables.exitIconSlot,
            )

        },
    )

    val snuiState = SNUIScaffoldState(
        snuiToolbarState = state,
    )

    // The placeholder runs before the scaffold with the same scaffold state, so it sees the
    // toolbar that the scaffold will show.
    placeholder(snuiState)

    // Scaffold padding is applied first, then the background, then the inner 16/24 dp padding, so
    // the background fills the area inside the scaffold bars.
    SNUIScaffold(state = snuiState) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().background(ThemeColors.SCREEN_BACKGROUND).padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            ),
        ) {

            // The remember call has no key, so the text is seeded from the note only on first
            // composition; a null note or null note text starts the field empty.
            var noteText by remember { mutableStateOf(note?.note ?: "") }
            SNUITextArea(
                placeHolder = stringResource(R.string.lo1003_note_placeholder),
                text = noteText,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                ),
                onValueChange = { noteText = it },
            )

            ConstraintLayout(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            ) {
                // The first reference is created but never constrained
                val (textAreaRef, saveRef) = createRefs()

                // Save passes the current text as typed, even when it is empty.
                button(
                    text = stringResource(R.string.save),
                    onClick = { saveNoteClicked(noteText) },
                    enabled = !showExit,
                    size = BottomNavSize.STANDARD,
                    modifier = Modifier.constrainAs(saveRef) {
                        // Linking end, top and bottom to the parent right-aligns the button and
                        // centres it vertically in the row.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                )
            }
        }
    }
}
