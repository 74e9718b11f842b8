/*
 * Renders a 48 dp search field built on OutlinedTextField, with a search icon, a localized
 * placeholder and a clear icon. The caller holds the text state: it supplies textState and gets
 * every edit, and the clear action, back through onTextChanged, while nothing is stored here.
 * Focus is read from the same interaction source that is handed to the field, so the clear icon
 * follows the field's own focus.
 */
package snui.widget

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.resources2.DatePatterns
import composables.Text
import format.util.debouncedClickable
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * The interaction source is a parameter so a caller can observe or drive focus. The default is
 * remembered, so it survives recomposition.
 */
@Composable
fun render(
    textState: TextFieldValue,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTextChanged: (TextFieldValue) -> Unit
) {
    // This value updates whenever focus changes. Together with whether any text is present, it
    // sets the clear icon's state: unfocused with text "ab" still leaves the icon visible and
    // clickable.
    val isSearchActive by interactionSource.collectIsFocusedAsState()

    // Clearing sends textState.copy(text = "") through onTextChanged. The click lambda is
    // remembered keyed on onTextChanged and textState, so it is rebuilt when either changes rather
    // than acting on an earlier value.
    OutlinedTextField(
        textState = textState,
        modifier = modifier
            .height(48.dp),
        placeholder = stringResource(DatePatterns.searchLabel),
        style = snui.widget.OutlinedTextFieldStyle.defaults(
            focusedBorderColor = ThemeColors.brandColor
        ),
        leadingIcon = {
            Text(
                text = ThemeTokens.icons.search.name,
                modifier = Modifier,
                color = ThemeColors.iconColor
            )
        },
        trailingIcon = {
            // Clear button: transparent and not clickable while unfocused and empty
            val activate = isSearchActive
            val hasText : Boolean = textState.text.isNotEmpty()
            val shouldActivateClick = activate || hasText
            Text(
                text = ThemeTokens.icons.clear.name,
                modifier = Modifier.padding(start = 4.dp, end = 16.dp)
                    .debouncedClickable (enabled = shouldActivateClick, onClick = remember(onTextChanged, textState) { { onTextChanged(textState.copy( text = "" )) } }),

                color = if (!activate && !hasText)
                            Color.Transparent
                        else
                            ThemeColors.iconColor
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        onValueChange = onTextChanged)
}
