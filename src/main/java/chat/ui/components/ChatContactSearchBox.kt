/*
 * Composable that builds a contact search box by handing a label, one removable chip per selected
 * contact and the hoisted text state to ChipSearchBox, then draws a divider after it. Whether the
 * shared interaction source reports focus decides the height cap and the paddings. Text edits go
 * out through onTextChange, and removals go out through removeChip.
 */
package chat.ui.components

import app.chat.ContactEntry
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.SNUIChip

/**
 * Search box that shows the selected users as chips above the text input:
 * - Tapping a chip removes that user
 * - Grows while the input is focused
 * - A divider is drawn below the box
 */
@Composable
fun showSearchBox(
    label: String,
    selectedUsers: List<ContactEntry>,
    textState: () -> TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    removeChip: (ContactEntry) -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {

    // Read from the same interactionSource that is passed on to ChipSearchBox, so focus reported
    // there recomposes this box.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Height stays between 52 and 152 dp while focused and between 52 and 60 dp otherwise.
    // animateContentSize smooths the change, and verticalScroll lets chips beyond the cap scroll
    // into view.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .heightIn(min = 52.dp, max = if (isFocused) 152.dp else 60.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Adds 16 dp above and below when focused and nothing when unfocused.
        val verticalPadding = Modifier.padding(vertical = if (isFocused) 16.dp else 0.dp)
        // Leaves an 8 dp bottom gap only when unfocused with at least one chip. For example,
        // focused with three chips gives 0 dp, and unfocused with none also gives 0 dp.
        val bottomPadding = Modifier.padding(
            bottom = if (!isFocused && selectedUsers.isNotEmpty()) 8.dp else 0.dp
        )

        // Arguments are positional, so their order must match ChipSearchBox's parameters. The removal
        // callback calls last(), which throws on an empty list, so it needs at least one selected
        // user.
        ChipSearchBox(
            {
                // Uses the brand colour when expanded and the secondary text colour otherwise.
                Text(
                    text = label,
                    modifier = Modifier.padding(end = 8.dp),
                    color = if (expanded) ThemeColors.brandColor else ThemeColors.textSecondary,
                    style = ThemeTokens.typography.body
                )
            },
            {
                // Each contact becomes a composable taking a selected flag, kept in selectedUsers
                // order. Only selected chips get a hairline border, and tapping any chip removes
                // that contact.
                selectedUsers.map { user ->
                    @Composable { selected: Boolean ->
                        SNUIChip(
                            modifier = Modifier.padding(end = 8.dp),
                            enabled = true,
                            onClick = { removeChip(user) },
                            border = if (selected) BorderStroke(Dp.Hairline, ThemeColors.borderColor) else null,
                            content = {
                                Text(
                                    text = user.displayName,
                                    color = ThemeColors.brandColor,
                                    style = ThemeTokens.typography.body
                                )
                            }
                        )
                    }
                }
            },
            textState,
            onTextChange,
            { removeChip(selectedUsers.last()) },
            bottomPadding,
            expanded,
            verticalPadding,
            focusRequester,
            interactionSource,
            keyboardOptions,
            keyboardActions
        )
    }
    // Emitted after the Column, so the divider is outside the scrolling, height-capped area.
    Divider()
}
