package snui.widget

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [SNUIInput] under the names the sign-in tabs use: [title] is the heading above the field (none
 * when blank), [label] the placeholder, [value] the text shown, [error] marks it invalid with
 * [errorText].
 */
@Composable
fun SNUIInput(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    error: Boolean = false,
    errorText: String = "Error",
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
) = SNUIInput(
    placeHolder = label,
    text = title.ifBlank { null },
    modifier = modifier,
    supportingText = value,
    isError = error,
    errorText = errorText,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    onValueChange = onValueChange,
)
