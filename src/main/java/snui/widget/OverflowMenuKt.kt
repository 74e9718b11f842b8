/*
 * Shows an icon button that opens and closes a dropdown listing the given items, each with an
 * optional icon and a text label. One remembered expanded flag links the button, the menu's
 * dismiss callback and every item's click handler, which closes the menu before running the item's
 * action.
 */
package snui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.resources2.DrawableResourceIds
import snui.theme.ThemeTokens

@Composable
fun OverflowMenu(
    items: List<OverflowMenuItem>,
    iconId: Int = DrawableResourceIds.overflowMenuIcon,
    modifier: Modifier = Modifier
) {
    // Survives recomposition but starts false again if this composable leaves and re-enters the
    // composition; all three callbacks below read or write it.
    var isExpanded by remember { mutableStateOf(false) }

    // The click flips the flag rather than setting it, so tapping the button while the menu is
    // open closes it again.
    IconButton(
        modifier = modifier,
        onClick = { isExpanded = !isExpanded }
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = iconId),
            contentDescription = "Overflow Menu",
            tint = ThemeTokens.colors.textStyleDefault
        )
    }

    // A dismiss request, such as a tap outside the menu, only clears the flag and runs no item
    // action.
    DropdownMenu(
        modifier = Modifier.wrapContentSize(),
        expanded = isExpanded,
        onDismissRequest = { isExpanded = false }
    ) {
        items.forEach { item ->
            DropdownMenuItem(
                onClick = {
                    isExpanded = false
                    item.handleClick()
                }
            ) {
                val displayString = item.displayString
                val iconId = item.iconId
                // A null icon id leaves only the text; the icon's description is built from the
                // label, e.g. "Share" gives "Share icon".
                if (iconId != null) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = iconId),
                        contentDescription = "$displayString icon",
                        modifier = Modifier.padding(end = 12.dp),
                        tint = ThemeTokens.colors.textStyleDefault
                    )
                }
                Text(
                    text = displayString,
                    color = ThemeTokens.colors.textStyleDefault,
                    style = ThemeTokens.typography.body
                )
            }
        }
    }
}
