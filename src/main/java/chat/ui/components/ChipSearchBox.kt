/*
 * Lays out a label, a sequence of chips and a free-text field in a wrapping flow row to form a
 * search box. The caller owns both the text and the chip list, supplies them through lambdas and
 * receives changes through callbacks. The only local state is whether the last chip is marked for
 * deletion. Clicking anywhere on the row focuses the field with the cursor at the end. Backspace
 * at the start of the field first marks the last chip, then removes it.
 */
package chat.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import snui.theme.ThemeTokens

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ChipSearchBox(
    label: @Composable () -> Unit,
    chipFactory: () -> List<@Composable (backSelected: Boolean) -> Unit>,
    textState: () -> TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    onRemoveLastChip: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentModifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Focus is read from the shared interaction source, so a caller-supplied source and this box
    // see the same focus state.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val keyboard = LocalSoftwareKeyboardController.current
    // True between the first and second backspace at the field's start; while it is true, the last
    // chip is drawn as selected.
    var backSelected by remember { mutableStateOf(false) }
    // Losing focus clears the pending selection of the last chip.
    LaunchedEffect(isFocused) {
        if (!isFocused) backSelected = false
    }
    FlowRow(
        modifier = modifier.fillMaxWidth().clickable(enabled = enabled) {
            // Collapses the selection to the end of the text, since TextFieldValue clamps
            // Int.MAX_VALUE to the text length, so typing resumes after the existing text.
            onTextChange(textState().copy(selection = TextRange(Int.MAX_VALUE)))
            focusRequester.requestFocus()
            keyboard?.show()
        },
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = (-8).dp,
    ) {
        label()
        chipFactory().forEachIndexed { index, chip -> chip(index == chipFactory().lastIndex && backSelected) }
        BasicTextField(
            value = textState(),
            onValueChange = { onTextChange(it) },
            modifier = contentModifier
                .widthIn(min = 0.dp)
                .heightIn(
                    max = if (isFocused || !textState().text.isBlank()) 48.dp else 0.dp,
                )
                .focusRequester(focusRequester)
                .onPreviewKeyEvent {
                    // Only a key-down Backspace with the selection starting at 0 and at least one
                    // chip present is intercepted. For example, with chips A and B, the first
                    // press marks B, the second removes B and clears the mark, and a third marks
                    // A.
                    if (it.type == KeyEventType.KeyDown && it.key == Key.Backspace && textState().selection.start == 0 && chipFactory().isNotEmpty()) {
                        if (backSelected) onRemoveLastChip()
                        backSelected = !backSelected
                        // Returning true consumes the key event, so the text field never handles
                        // this backspace itself.
                        true
                    } else {
                        false
                    }
                },
            textStyle = ThemeTokens.typography.body,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = false,
            interactionSource = interactionSource,
        )
    }
}
