/*
 * Draws a themed outlined text field with an optional label above it, an animated error row below
 * it, and a border color chosen from focus and error state. SNUIInput keeps the focus requester,
 * the focus flag and the interaction source. Focus changes scroll the field into view and feed
 * changeBorderColor, and presses become onClick calls when the field is read-only. SNUITextArea
 * wraps SNUIInput as a multi-line field that either has a fixed height or fills the column's
 * remaining space. The shown value comes only from supportingText, so callers must store what
 * onValueChange reports and pass it back in.
 */
package snui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import snui.R
import snui.theme.ShapeDefaults
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * text is the label above the field, supportingText is the value shown in it, and onValueChange
 * receives each edit. singleLine defaults to true only when maxLines is 1.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SNUIInput(
    placeHolder: String,
    text: String? = null,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    supportingText: String = "",
    isError: Boolean = false,
    errorText: String = "Error",
    isPassword: Boolean = false,
    maxLines: Int = 1,
    singleLine: Boolean = maxLines == 1,
    onClick: (() -> Unit)? = null,
    trailingIcon: Int? = null,
    onTrailingClick: (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onFocusChanged: ((Boolean) -> Unit)? = null,
    requestFocus: Boolean = false,
    onValueChange: (String) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    var isFocused by remember { mutableStateOf(false) }
    // Computed again on each recomposition from the flag set in the focus callback below, so focus
    // outranks error: a focused field in error still shows the brand color.
    val borderColor = changeBorderColor(isFocused, isError)
    val coroutineScope = rememberCoroutineScope()
    // Both the bringIntoViewRequester modifier and the focus callback use this instance to scroll
    // the field into view.
    val bringIntoViewRequester = BringIntoViewRequester()
    val interactionSource = remember { MutableInteractionSource() }
    // Null when trailingIcon is null, so the text field gets no trailing slot. The icon is
    // clickable only when onTrailingClick is given, and it has no content description.
    val trailingIconContent: (@Composable () -> Unit)? = if (trailingIcon == null) null else {
        {
            Icon(
                imageVector = ImageVector.vectorResource(id = trailingIcon),
                contentDescription = null,
                modifier = Modifier.then(
                    if (onTrailingClick != null) Modifier.clickable { onTrailingClick() } else Modifier
                )
            )
        }
    }
    // A read-only field reports presses through onClick instead of editing
    if (onClick != null) {
        // This reads the same interactionSource that is handed to the text field, so it reflects
        // presses on the field itself.
        val isPressed by interactionSource.collectIsPressedAsState()
        // Keyed on isPressed, so onClick runs once each time the state turns to pressed. It does
        // not run on release or again while the field is held.
        LaunchedEffect(isPressed) {
            if (isPressed) onClick()
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The label appears only for non-null text. An empty string still adds a Text and the 8 dp
        // spacing.
        if (text != null) {
            Text(
                text = text,
                color = ThemeTokens.colors.brandColor,
                style = ThemeTokens.typography.default
            )
        }
        // A preset value is passed on to the caller
        LaunchedEffect(Unit) {
            // This runs once, on first composition, with the supportingText of that moment. Later
            // changes to supportingText are not reported, and an empty value makes no call.
            if (supportingText.isNotEmpty()) {
                onValueChange(supportingText)
            }
        }
        // The value always comes from supportingText, so typed characters appear only once the
        // caller updates it. The field is read-only whenever onClick is set.
        OutlinedTextField(
            value = supportingText,
            visualTransformation = if (!isPassword) visualTransformation else PasswordVisualTransformation(),
            readOnly = onClick != null,
            textStyle = ThemeTokens.typography.default.copy(color = ThemeTokens.colors.brandColor),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = ThemeTokens.colors.background,
                cursorColor = ThemeTokens.colors.brandColor,
                focusedBorderColor = Color.Transparent
            ),
            shape = ShapeDefaults.shapes.medium,
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.hasFocus || focusState.isFocused) {
                        // bringIntoView suspends, so it runs in the composition's coroutine scope.
                        // It is launched on every focus event that holds focus, including focus
                        // held by a child.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                    // Only isFocused is stored, not hasFocus, so the border and the callback track
                    // focus on the field node itself.
                    isFocused = focusState.isFocused
                    // The callback is called on every focus event, even when the value repeats the
                    // previous one.
                    onFocusChanged?.invoke(isFocused)
                }
                .clickable { focusRequester.requestFocus() }
                .border(1.dp, borderColor, ShapeDefaults.shapes.medium)
                .then(textModifier),
            onValueChange = { onValueChange(it) },
            placeholder = {
                Text(
                    text = placeHolder,
                    color = ThemeColors.surfaceLight(),
                    style = ThemeTokens.typography.default
                )
            },
            trailingIcon = trailingIconContent,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource
        )
        // Keyed on Unit, so focus is requested only when the field first enters composition.
        // Turning requestFocus on later has no effect.
        DisposableEffect(Unit) {
            if (requestFocus) focusRequester.requestFocus()
            onDispose { }
        }
        // The warning row animates in and out as isError changes, and it takes no space while
        // hidden.
        AnimatedVisibility(
            visible = isError
        ) {
            Row {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_warning),
                    contentDescription = "Warning",
                    modifier = Modifier.size(18.dp),
                    tint = ThemeColors.error()
                )
                Text(
                    text = errorText,
                    color = ThemeColors.error(),
                    style = ThemeTokens.typography.bold
                )
            }
        }
    }
}

/**
 * The ColumnScope receiver is needed so the caller's column can accept the weight modifiers used
 * when expand is true.
 */
@Composable
fun ColumnScope.SNUITextArea(
    placeHolder: String,
    text: String? = null,
    modifier: Modifier = Modifier,
    supportingText: String = "",
    expand: Boolean = false,
    isError: Boolean = false,
    errorText: String = "Error",
    isPassword: Boolean = false,
    onClick: (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onFocusChanged: ((Boolean) -> Unit)? = null,
    onValueChange: (String) -> Unit,
) {
    // With expand, both the outer column and the text field get weight(1f), so the field grows to
    // fill the remaining height. Otherwise the field is fixed at 96 dp. Int.MAX_VALUE lines with
    // singleLine false allow unlimited wrapping, and no trailing icon is shown.
    SNUIInput(
        placeHolder = placeHolder,
        text = text,
        modifier = modifier.then(if (expand) Modifier.weight(1f) else Modifier),
        textModifier = if (expand) Modifier.weight(1f) else Modifier.height(96.dp),
        supportingText = supportingText,
        isError = isError,
        errorText = errorText,
        isPassword = isPassword,
        maxLines = Int.MAX_VALUE,
        singleLine = false,
        onClick = onClick,
        trailingIcon = null,
        onTrailingClick = null,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onFocusChanged = onFocusChanged,
        onValueChange = onValueChange
    )
}

@Composable
fun changeBorderColor(
    isFocused: Boolean = false,
    isError: Boolean = false
): Color {
    // Checked in order: focused gives the brand color, even with an error. Unfocused with an error
    // gives the error color. Unfocused with no error gives surfaceElevation1.
    return if (isFocused) {
        ThemeTokens.colors.brandColor
    } else if (isError) {
        ThemeColors.error()
    } else {
        ThemeColors.surfaceElevation1()
    }
}
