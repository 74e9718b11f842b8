/*
 * Builds a Compose notes screen: a scaffold whose toolbar has back navigation, a title and an exit
 * action, and whose body shows either one note card or an empty-state prompt. LO1003NotesScreen
 * builds the scaffold state, passes it to the caller's content lambda, then renders the scaffold.
 * The body shows NoteView when a note is given and NotesZeroState when it is null. Both branches
 * send taps to the same addEditNoteClicked callback, so the caller decides whether a tap means
 * adding or editing.
 */
package app.notes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawing.DateUtils2
import app.loan3.LoNote
import com.ralmetia.loans.client.resources.R
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.BottomNavSize
import snui.widget.SNUIButton
import snui.widget.SNUISlotCardButton

@Composable
fun LO1003NotesScreen(
    note: LoNote? = null,
    content: @Composable (SNUIScaffoldState) -> Unit = {},
    addEditNoteClicked: () -> Unit,
    backClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    val title = stringResource(R.string.lo1003_notes_screen_title)
    val navIcon = ImageVector.vectorResource(R.drawable.sn_icon_chevron_left)
    // The toolbar's nav icon calls backClicked, and its one action button calls exitClicked.
    val scaffoldState = SNUIScaffoldState(
        snuiToolbarState = SNUIToolbarState(
            hasNavIcon = true,
            navIcon = navIcon,
            navIconClick = backClicked,
            title = title,
            useNewFonts = true,
            actions = {
                IconButton(onClick = exitClicked) {
                    NoteScreenComposables.exitIconSlot()
                }
            }
        )
    )
    
    // content runs before the scaffold is composed, with the same state object, so the caller can
    // emit extra composables alongside it. The default lambda emits nothing.
    content(scaffoldState)

    // Background comes before both paddings, so the surface colour fills the whole area. The
    // scaffold's inner padding is applied first, then a further 16 dp horizontal and 32 dp
    // vertical inset.
    SNUIScaffold(
        state = scaffoldState,
        content = { padding ->

            Column(
                Modifier
                    .background(ThemeColors.surface)
                    .fillMaxSize()
                    .padding(padding)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 32.dp
                    ),
                Arrangement.Top,
                Alignment.Start
            ) {

                // A non-null note shows the card and a null note shows the empty state. Either way
                // a tap reaches addEditNoteClicked.
                note?.let {

                    NoteView(it, addEditNoteClicked)

                } ?: NotesZeroState(addEditNoteClicked)

            }

        },
    )
}

/**
 * Shows one note as a tappable card holding the note text above its last-updated date. Tapping
 * anywhere on the card calls noteClicked.
 */
@Composable
fun NoteView(
    note: LoNote,
    noteClicked: () -> Unit
) {


    // The three leading booleans are passed by position, so their order must match
    // SNUISlotCardButton's parameter list.
    SNUISlotCardButton(
        false,
        true,
        false,
        noteClicked,
        slot = {

            Column(
                Modifier.fillMaxWidth()
            ) {

                // weight(1f) gives the text the column height left over after the date line.
                // verticalScroll lets a note longer than that space scroll, while the date line
                // stays in place.
                Text(
                    text = note.note,
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .weight(
                            weight = 1f
                        ),
                    color = ThemeTokens.colors.brandColor,
                    textAlign = TextAlign.Start,
                    style = ThemeTokens.typography.subtitleStyle
                )

                // The date shown is note.updatedDate as formatted by DateUtils2.formatDate, placed
                // 10 dp below the note text.
                Text(
                    text = DateUtils2.formatDate(note.updatedDate),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        ,
                    color = ThemeColors.secondaryText,
                    textAlign = TextAlign.Start,
                    style = ThemeTokens.typography.bodyStyle
                )

            }
        }
    )
}

@Composable
fun NotesZeroState(
    addNoteClicked: () -> Unit
) {

    // The illustration, title, message and button are centred in all the space the parent gives.
    // The 48 dp bottom gap under the message sets the button apart, and the button calls
    // addNoteClicked.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Add note illustration
        Image(
            painter = painterResource(R.drawable.sn_illustration_add_note),
            contentDescription = stringResource(R.string.lo1003_add_note_cd),
            modifier = Modifier
                .padding(bottom = 16.dp),
        )

        // Add note title
        Text(
            text = stringResource(R.string.lo1003_add_note_title),
            modifier = Modifier
                .padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.titleStyle
        )

        // Add note subtitle
        Text(
            text = stringResource(R.string.lo1003_add_note_msg),
            modifier = Modifier
                .padding(bottom = 48.dp),
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.subtitleStyle
        )

        // Add note button
        SNUIButton.button(
            onClick = addNoteClicked,
            text = stringResource(R.string.lo1003_add_note),
            icon = painterResource(R.drawable.sn_icon_plus_circle),
            size = BottomNavSize.FULLSCREEN,
        )

    }


}
