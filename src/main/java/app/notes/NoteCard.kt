/*
 * Draws one loan note as a card and keeps a local flag for a delete that has been started, so the
 * confirm and cancel buttons appear inside the card itself. The trash button flips the flag and
 * reports each flip through one of two callbacks, while cancel and confirm both clear the flag
 * before calling out. The flag lives only in this composable, so the parent learns of each change
 * only through the three callbacks.
 */
package app.notes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawing.DateUtils2
import app.loan3.LoNote
import com.ralmetia.loans.client.resources.R
import java.util.Date
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * A loan note as a card: its text above its date, with a trash button. The trash button starts a
 * delete (a second tap calls it off), after which the card asks to confirm or cancel in place.
 */
@Composable
fun NoteCard(
    note: LoNote = LoNote(note = "", updatedDate = Date()),
    onToggleDeleteStarted: () -> Unit,
    onDeleteCancelled: () -> Unit,
    onConfirmDelete: () -> Unit,
) {
    // remember keeps the flag across recompositions of this card but not once the card leaves the
    // composition; it starts false, so a fresh card shows no confirm row.
    var deleteStarted by remember { mutableStateOf(false) }

    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Row {
                // weight(1f) gives the note text whatever width the trash button leaves, so a long
                // note wraps instead of pushing the button off the card.
                Text(
                    text = note.note,
                    modifier = Modifier.weight(1f),
                    color = ThemeTokens.colors.brandColor,
                    textAlign = TextAlign.Start,
                    style = ThemeTokens.typography.subtitleStyle
                )
                // Each tap toggles the flag. A first tap (false to true) calls
                // onToggleDeleteStarted, and a second tap (true to false) calls onDeleteCancelled,
                // the same callback the Cancel button uses.
                IconButton(onClick = {
                    deleteStarted = !deleteStarted
                    if (deleteStarted) onToggleDeleteStarted() else onDeleteCancelled()
                }) {
                    Icon(ImageVector.vectorResource(R.drawable.sn_icon_trash), stringResource(R.string.delete))
                }
            }

            Text(
                text = DateUtils2.formatDate(note.updatedDate),
                modifier = Modifier.padding(top = 10.dp),
                color = ThemeColors.secondaryText,
                textAlign = TextAlign.Start,
                style = ThemeTokens.typography.bodyStyle
            )

            // The confirm row exists only while the flag is set. Both buttons reset it before
            // calling out, so the row is gone on the next recomposition whatever the callbacks do.
            if (deleteStarted) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = {
                        deleteStarted = false
                        onDeleteCancelled()
                    }) { Text(stringResource(R.string.cancel)) }
                    TextButton(onClick = {
                        deleteStarted = false
                        onConfirmDelete()
                    }) { Text(stringResource(R.string.delete)) }
                }
            }
        }
    }
}
