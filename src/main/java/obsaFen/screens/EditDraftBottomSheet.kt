/*
 * Shows a bottom sheet for one draft document with a name field and a column of action rows
 * divided by one-pixel-tall dividers. The field keeps its own text state, seeded from the draft's
 * name, and passes every change to updateName. Below it come an edit row, shown only for drafts
 * without an external path, then delete and send rows. Each row just calls its callback, so the
 * caller decides what editing, deleting or sending does.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.docs.Document
import com.ralmetia.loans.client.resources.R
import composables.snuiBottomSheet as AppBottomSheet
import snui.theme.dividerColor as DividerColor
import ui.widget.TextInput
import ui.widget.textIconButton
import app.docs.name

@Composable
fun EditDraftBottomSheet(
    draft: Document,
    updateName: (String) -> Unit,
    edit: () -> Unit,
    send: () -> Unit,
    delete: () -> Unit
) {
    // Because remember has no key, the text is seeded from draft.name only on first composition; a
    // later change to the draft's name does not reset the field.
    val draftName = remember { mutableStateOf(draft.name) }
    AppBottomSheet{
        Column{
            // Both handlers set local state before calling updateName, so the field redraws with
            // the new text and the caller gets every keystroke; the corner icon sends an empty
            // name.
            TextInput(
                inputText = "Document Name",
                text = draftName.value,
                modifier = Modifier.padding(bottom = 16.dp),
                cornerLeftIcon = R.drawable.sn_icon_exit,
                onCornerIconClicked = {
                    draftName.value = ""
                    updateName("")
                },
                startText ="Document Name",
                onTextChange = {
                    draftName.value = it
                    updateName(it)
                }
            )
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = DividerColor
            )
            // When hasExternalPath() is true, both the edit row and its divider are left out, so
            // the sheet shows just delete and send.
            if (!draft.hasExternalPath()) {
                textIconButton(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_filters),
                    text = LocalContext.current.getString(R.string.edit),
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(),
                    onClick = { edit() }
                )
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = DividerColor
                )
            }
            textIconButton(
                icon = ImageVector.vectorResource(id = R.drawable.sn_icon_trash),
                text = LocalContext.current.getString(R.string.delete),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                onClick = { delete() }
            )
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = DividerColor
            )
            // Send is the last row, so no divider follows it.
            textIconButton(
                icon = ImageVector.vectorResource(id = R.drawable.sn_icon_paper_airplane),
                text = LocalContext.current.getString(R.string.send_now),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                onClick = { send() }
            )
        }
    }
}
