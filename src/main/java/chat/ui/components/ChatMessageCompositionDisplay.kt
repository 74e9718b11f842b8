package chat.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import chat.R
import composables.circleIconEnum
import composables.iconEnum
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.OutlinedTextField
import snui.widget.OutlinedTextFieldStyle
import format.util.debouncedClickable

/**
 * The text is passed as a lambda and read only where it is handed to the entry field.
 */
@Composable
fun ChatMessageCompositionDisplay(
    textState: () -> TextFieldValue,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onAttachFile: () -> Unit,
    onTextChanged: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    onSend: () -> Unit
) {
    val style = ThemeTokens
    // Max intrinsic height lets the fillMaxHeight boxes take the text field's height, so both
    // icons stay at its bottom as it grows with more lines.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .padding(
                start = 8.0.dp,
                top = 8.0.dp,
                end = 16.0.dp,
                bottom = 8.0.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            iconEnum(
                icon = style.icons.attachment,
                modifier = Modifier.padding(
                    top = 8.0.dp,
                    end = 16.0.dp,
                    bottom = 8.0.dp
                ).let {

                    // Stays clickable whatever `enabled` is, so files can be attached while send
                    // is disabled.
                    it.debouncedClickable(
                        enabled = true,
                        onClick = { onAttachFile() }
                    )
                }
            )
        }
        ChatTextEntryField(
            textState = textState(),
            interactionSource = interactionSource,
            onTextChanged = onTextChanged,
            enabled = enabled,
            onSend = onSend
        )
    }
}

@Composable
fun ChatTextEntryField(
    textState: TextFieldValue,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTextChanged: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    onSend: () -> Unit
) {
    val t = ThemeTokens
    // The field itself is always enabled and never caps its line count; the `enabled` parameter
    // only gates the send icon.
    OutlinedTextField(
        textState = textState,
        modifier = modifier.height(IntrinsicSize.Max),
        shape = RoundedCornerShape(24.0.dp),
        style = OutlinedTextFieldStyle.defaults(
            textColor = ThemeColors.textPrimary,
            placeholderColor = ThemeColors.inactiveColor()
        ),
        placeholder = stringResource(R.string.chat_message_hint),
        contentPadding = PaddingValues(
            start = 16.0.dp,
            top = 12.0.dp,
            end = 8.0.dp,
            bottom = 12.0.dp
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.BottomCenter
            ) {
                val textNotBlank = !textState.text.isBlank()
                // Shadows the parameter: send is clickable only when the field is enabled and the
                // text has a non-whitespace character, so "   " keeps it disabled.
                val enabled = textNotBlank && enabled
                circleIconEnum(
                    icon = t.icons.send,
                    modifier = Modifier.padding(
                        start = 4.0.dp,
                        top = 8.0.dp,
                        end = 8.0.dp,
                        bottom = 8.0.dp
                    ).let {
                        // The rotation is applied after the padding, so the whole padded icon
                        // turns, not only the glyph.
                        it.rotate(42.0F)
                    }.debouncedClickable(
                        onClick = { onSend() },
                        enabled = enabled
                    ),
                    background = ThemeColors.brandSurface,
                    tint = animateColorAsState(
                        targetValue = when (enabled) {
                            // The tint animates between the two colours whenever the send enabled
                            // state flips, for example when the last non-blank character is
                            // deleted.
                            true -> ThemeColors.brandColor
                            else -> ThemeColors.inactiveColor()
                        }
                    ).value,
                    iconSize = 18.0.dp,
                    circleSize = 28.0.dp
                )
            }
        },
        interactionSource = interactionSource,
        readOnly = false,
        maxLines = Int.MAX_VALUE,
        onValueChange = onTextChanged
    )
}
