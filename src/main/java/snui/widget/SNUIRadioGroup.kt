package snui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A column of SNUIRadioButtons of which one is picked. The pick starts at the item marked selected;
 * a tap moves it to the tapped item and reports that item's key through onSelected.
 */
@Composable
fun SNUIRadioGroup(
    items: List<SNUIRadioButtonState>,
    modifier: Modifier = Modifier,
    onSelected: (String) -> Unit = {}
) {
    var selectedKey by remember(items) { mutableStateOf(items.firstOrNull { it.selected }?.key) }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { item ->
            SNUIRadioButton(
                snuiRadioButtonState = item.copy(selected = item.key == selectedKey),
                onString = { key ->
                    selectedKey = key
                    onSelected(key)
                }
            )
        }
    }
}
