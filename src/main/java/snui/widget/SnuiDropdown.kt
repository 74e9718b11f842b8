/*
 * Builds a read-only style picker in which tapping the SNUIInput sets the local expanded flag.
 * That opens a menu of the items. Choosing one stores its index, closes the menu and reports the
 * item text to the caller.
 */
package snui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.R
import snui.theme.AppThemeHolder

@Composable
fun SNUIDropdown(
    items: List<String>,
    label: String,
    onValueChange: (String) -> Unit,
    initialIndex: Int = 0,
    isError: Boolean = false,
    placeholder: String = "",
) {
    var expanded by remember { mutableStateOf(false) }
    // The index is remembered from the first composition, so later changes to initialIndex are
    // ignored.
    var selectedIndex by remember { mutableStateOf(initialIndex) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Throws if items is empty or the index is out of range. The shown value comes only from
        // this index, which only a menu click changes.
        val selectedText = items[selectedIndex]

        SNUIInput(
            appName = label,
            label = label,
            modifier = Modifier.fillMaxWidth(),
            value = selectedText,
            isError = isError,
            placeholder = placeholder,
            onClickListener = {
                expanded = true
            },
            trailingButton = R.drawable.ic_dropdown_arrow,
            onValueChange = onValueChange
        )
        // Dismissing by tapping outside just closes the menu and leaves the selection unchanged.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        ) {
            // The order of the items sets the stored indices, so reordering items after a
            // selection changes what is shown.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onValueChange(item)
                    }
                ) {
                    Text(
                        text = item, style = AppThemeHolder.current.textStyleDefault
                    )
                }
            }
        }
    }
}
