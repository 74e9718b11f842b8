/*
 * Draws a bottom navigation bar made of a 1dp divider above a row, where every item becomes a
 * clickable column with an icon and a label. Each item's isChecked and isEnabled flags decide how
 * it looks. A tap only calls item.onSelect, so the caller must recompose with updated items to
 * move the highlight. isEnabled adds a small dot at the icon's corner and does not block clicks.
 */
package snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import snui.theme.ThemeTokens
import snui.theme.brandColorValue as brandColor
import snui.theme.dividerColor
import snui.theme.selectedColor
import snui.theme.surfaceBackground
import snui.theme.unselectedColor
import snui.util.semanticLabel

/**
 * Renders a SNUI bottom navigation bar.
 */
@Composable
fun SNUIBottomNav(
    navItems: List<SNUIRadioButtonItem>,
    modifier: Modifier = Modifier
) {
    // The 65dp height leaves 1dp for the divider and 64dp for the item columns below it.
    Column(
        modifier
            .height(65.dp)
            .fillMaxWidth()
            .background(ThemeTokens.colors.backgroundColor)
    ) {
        Divider(
            color = dividerColor,
            thickness = 1.dp,
        )

        // Items sit left to right in list order, and an empty list leaves only the divider.
        Row(horizontalArrangement = Arrangement.Start) {
            // Weight 1f gives every item an equal share of the row width; for example, 360dp split
            // three ways is 120dp each.
            navItems.forEach { item ->
                BottomNavItem(
                    item = item,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Renders a SNUI bottom navigation bar item.
 *
 * @param item Bottom nav item model to render.
 * @param modifier Modifier for styling or layout.
 */
@Composable
private fun BottomNavItem(
    item: SNUIRadioButtonItem,
    modifier: Modifier = Modifier
) {

    // The click handler runs for every item, checked or not, and the semantic label reuses the
    // visible label string.
    Column(
        modifier = modifier
            .size(width = 76.dp, height = 64.dp)
            .clickable { item.onSelect() }
            .semanticLabel(stringResource(item.labelId)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.padding(top = 12.dp)
        ) {
            // The dot is a 6dp circle shifted 4dp right and 4dp up from the icon's top-end corner,
            // so it overhangs the icon.
            if (item.isEnabled) {
                // small dot at the top end corner of the icon
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 4.dp, y = (-4).dp)
                        .size(6.dp)
                        .background(
                            color = surfaceBackground,
                            shape = CircleShape
                        )
                )
            }

            // When checked, the icon uses brandColor while the label below uses selectedColor, so
            // the two can differ.
            Icon(
                imageVector = ImageVector.vectorResource(item.icon),
                contentDescription = stringResource(item.contentDescriptionId),
                modifier = Modifier.size(24.dp),
                tint = if (item.isChecked) brandColor else unselectedColor
            )
        }
        // A null fontWeight keeps the weight from textStyleDefault for unchecked items.
        Text(
            text = stringResource(item.labelId),
            modifier = Modifier.padding(top = 4.dp, bottom = 6.dp),
            color = if (item.isChecked) selectedColor else unselectedColor,
            fontWeight = if (item.isChecked) FontWeight.Bold else null,
            // A label's size: "Documents" shows whole on a 320dp screen (four items of 80dp).
            fontSize = 12.sp,
            style = ThemeTokens.typography.textStyleDefault
        )
    }
}
