/*
 * Draws a full-width, 1 dp horizontal line in the theme's divider color, adding height and width
 * after any modifier the caller supplies.
 */
package dashboard2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snui.theme.ThemeColors

@Composable
fun DashboardDivider(
    modifier: Modifier = Modifier
) {
    val lineColor = ThemeColors.divider()

    Divider(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth(),
        color = lineColor
    )
}
