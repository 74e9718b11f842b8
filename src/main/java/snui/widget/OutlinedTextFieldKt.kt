/*
 * Draws a rounded, outlined single- or multi-line text input whose look comes from an
 * OutlinedTextFieldStyle and whose text is fully held by the caller. Each keystroke goes to
 * onValueChange, and the field only shows the new text once the caller passes back an updated
 * textState. One interaction source is shared by the focus reader, the BasicTextField and the
 * decoration box, so the border color, cursor and placeholder all follow the same focus. The
 * border, clipping and background sit on an outer Row that also holds the optional icons.
 */
package snui.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import snui.theme.ThemeColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedTextField(
    textState: TextFieldValue,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    style: OutlinedTextFieldStyle = OutlinedTextFieldStyle.defaults(),
    placeholder: String = "",
    contentPadding: PaddingValues = PaddingValues(0.dp),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    readOnly: Boolean = false,
    isError: Boolean = false,
    onValueChange: ((TextFieldValue) -> Unit) = {},
) {
    // This is read during composition, so any focus change recomposes the field and picks the
    // border color again.
    val focused = interactionSource.collectIsFocusedAsState()

    // The border is drawn on the Row, so the decoration box's own border colors stay transparent
    val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = ThemeColors.getOnSurface(),
        backgroundColor = style.backgroundColor,
        cursorColor = style.cursorColor,
        errorCursorColor = style.errorCursorColor,
        focusedBorderColor = Color.Transparent,
        unfocusedBorderColor = Color.Transparent,
        errorBorderColor = Color.Transparent,
        placeholderColor = ThemeColors.getOnSurfaceVariant(),
    )

    // Focus or readOnly takes precedence over isError. For example, unfocused, not read-only and
    // isError true gives errorBoarderColor, while the same field with focus gives
    // focusedBoarderColor.
    val colors = if (readState(focused) ||
        readOnly) {
        style.focusedBoarderColor
    } else {
        if (isError) {
            style.errorBoarderColor
        } else {
            style.unfocusedBoarderColor
        }
    }

    // A maxLines of 1 makes the field single-line, and any other value such as 3 leaves it
    // multi-line with that cap.
    val singleLine = maxLines == 1
    // Clipping to the same shape as the border keeps the background and the icons inside the
    // rounded outline.
    Row(
        modifier = modifier
            .border(1.dp, colors, shape)
            .clip(shape)
            .background(style.backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icons sit beside the text field in the Row rather than in the decoration box, so
        // they stay outside contentPadding.
        leadingIcon?.invoke()
        // With weight(1f) the text field takes whatever width the icons leave, and contentPadding
        // is applied here, which is why the decoration box gets zero padding.
        BasicTextField(
            value = textState,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .background(style.backgroundColor)
                .padding(contentPadding)
                .weight(1f),
            textStyle = style.textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = textState.text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = maxLines == 1,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = {
                        Text(
                            text = placeholder,
                            color = style.placeholderColor,
                            style = style.placeholderStyle
                        )
                    },
                    colors = textFieldColors,
                    contentPadding = PaddingValues(0.dp),
                )
            }
        )
        // This is placed after the weighted text field, so it ends up against the Row's end edge.
        trailingIcon?.invoke()
    }
}

/**
 * Returns the current value of the focus state, so a caller reading it inside composition
 * subscribes to its changes.
 */
private fun readState(state: androidx.compose.runtime.State<Boolean>): Boolean = state.value
