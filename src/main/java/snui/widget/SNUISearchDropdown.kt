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
 * Menu visibility is owned by the caller: dismissPopUp must set expanded to false, or an outside
 * tap leaves the menu open.
 */
@Composable
fun SNUISearchDropdown(
    placeHolder: String,
    label: String,
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    text: String = "",
    singleLine: Boolean = false,
    supportingText: String = "",
    textStyle: VisualTransformation = VisualTransformation.None,
    popupConfig: KeyboardOptions = KeyboardOptions(),
    colors: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit,
    popUpContent: @Composable () -> Unit,
    expanded: Boolean,
    dismissPopUp: () -> Unit,
    onFocusChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The menu is positioned against the enclosing Column, so it opens beneath this input.
        SNUIInput(
            placeHolder = placeHolder,
            label = label,
            modifier = inputModifier,
            text = text,
            singleLine = singleLine,
            supportingText = supportingText,
            textStyle = textStyle,
            popupConfig = popupConfig,
            colors = colors,
            onFocusChange = { onFocusChange(it) },
            onValueChange = { onValueChange(it) }
        )

        // A non-focusable popup leaves keyboard focus in the input, so typing continues while the
        // menu is shown.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { dismissPopUp() },
            modifier = Modifier.fillMaxWidth(),
            properties = PopupProperties(focusable = false)
        ) {
            popUpContent()
        }
    }
}
