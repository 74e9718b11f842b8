package snui.widget

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [SNUIInput] under the names the settings pages and [SNUIDropdown] use: [appName] is the heading
 * above the field, [label] the hint (or [placeholder] when one is given), [value] the text shown.
 * [onClickListener] makes the field read-only and is also run by the [trailingButton] icon.
 */
@Composable
fun SNUIInput(
    appName: String,
    label: String,
    modifier: Modifier = Modifier,
    value: String = "",
    isError: Boolean = false,
    placeholder: String = "",
    onClickListener: (() -> Unit)? = null,
    trailingButton: Int? = null,
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit,
) = SNUIInput(
    placeHolder = placeholder.ifEmpty { label },
    text = appName.ifBlank { null },
    modifier = modifier,
    supportingText = value,
    isError = isError,
    onClick = onClickListener,
    trailingIcon = trailingButton,
    onTrailingClick = onClickListener,
    keyboardActions = keyboardActions,
    onValueChange = onValueChange,
)
