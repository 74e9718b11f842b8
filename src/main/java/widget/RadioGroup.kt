/*
 * Renders a column of radio buttons from a list of states, keeping a local copy so a click can
 * update the selection without the caller rebuilding the list. A click maps over the copy, marks
 * the clicked enabled item selected and all others unselected, and reports its key through
 * onSelected. An optional warning row below the buttons goes with setting each item's error flag
 * to match showWarning.
 */
package widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.R
import snui.theme.ThemeTokens
import snui.widget.SNUIRadioButton
import snui.widget.SNUIRadioButtonState

@Composable
fun RadioGroup(
    modifier: Modifier = Modifier,
    items: List<SNUIRadioButtonState>,
    showWarning: Boolean = false,
    warningText: String = "",
    spacing: Dp = 8.dp,
    onSelected: (String) -> Unit
) {
    // Seeded from items. This remember is keyed on items, so a changed items list reseeds the
    // states.
    val itemStates = remember(items) { mutableStateOf(items.toList()) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Each button is drawn from the local copy rather than from items, so selection changes
        // made here show up.
        itemStates.value.forEachIndexed { _, item ->
            SNUIRadioButton(
                snuiRadioButtonState = item,
                onString = {
                    itemStates.value = itemStates.value.map { current ->
                        if (current.key == it && current.enabled) {
                            // it is the key reported by the clicked button, and this call runs
                            // once for each enabled item whose key matches. Example: with keys A,
                            // B and C, A selected and C clicked, A and B become unselected, C
                            // becomes selected, and onSelected("C") is called. If the matching
                            // item is disabled, every item ends up unselected and onSelected is
                            // not called.
                            onSelected(current.key)
                            current.copy(selected = true)
                        } else {
                            current.copy(selected = false)
                        }
                    }
                }
            )
        }
        if (showWarning) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier.size(24.dp).padding(end = 4.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_warning),
                    contentDescription = "Warning",
                    tint=ThemeTokens.colors.error
                )
                Text(
                    text = warningText,
                    style = ThemeTokens.typography.bodySmall,
                    color = ThemeTokens.colors.error
                )
            }
            // error is set on every item whenever the warning shows, and cleared on every item
            // when it does not.
            itemStates.value = itemStates.value.map { it.copy(error = true) }
        } else {
            itemStates.value = itemStates.value.map { it.copy(error = false) }
        }
    }
}
