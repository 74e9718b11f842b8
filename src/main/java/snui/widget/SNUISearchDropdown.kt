package snui.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.window.PopupProperties

/**
 * Menu visibility is owned by the caller: onDismissRequest must set showDropdown to false, or an outside
 * tap leaves the menu open.
 */
@Composable
fun SNUISearchDropdown(
    placeHolder: String,
    label: String,
    modifier: Modifier = Modifier,
    leadingModifier: Modifier = Modifier,
    value: String = "",
    enabled: Boolean = true,
    singleLine: Boolean = false,
    supportingText: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit,
    dropdownContent: @Composable () -> Unit,
    showDropdown: Boolean,
    onDismissRequest: () -> Unit,
    onFocusChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The menu is positioned against the enclosing Column, so it opens beneath this input.
        SNUIInput(
            placeHolder = placeHolder,
            text = label,
            modifier = leadingModifier,
            supportingText = value,
            // The share inputs pass their field's validity as enabled: a rejected value shows
            // supportingText as the field's error and stays editable.
            isError = !enabled,
            errorText = supportingText,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onFocusChanged = { onFocusChange(it) },
            onValueChange = { onValueChange(it) }
        )

        // A non-focusable popup leaves keyboard focus in the input, so typing continues while the
        // menu is shown.
        DropdownMenu(
            expanded = showDropdown,
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier.fillMaxWidth(),
            properties = PopupProperties(focusable = false)
        ) {
            dropdownContent()
        }
    }
}
