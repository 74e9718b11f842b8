/*
 * Draws a full-width divider and then a tappable bar with a centered label and a right arrow. The
 * pair is meant as the bottom edge of a card. Both are emitted into the caller's layout scope, so
 * in a Column they stack vertically. Any tap on the bar runs the caller's lambda.
 */
package app.taskcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import format.util.applyTestTag

@Composable
fun CardBottomButton(
    text: String,
    onClick : () -> Unit
) {
    val dividerColor = ThemeColors.divider
    // The 1dp line spans the full width and marks the boundary between the card content and the
    // button.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = dividerColor,
        thickness = 1.dp
    )

    // Because clickable comes after fillMaxWidth, the whole full-width bar responds to taps, not
    // only the label. The second background uses the theme's medium radius on the bottom corners
    // only.
    Box(
        modifier = Modifier
            .background(ThemeColors.buttonBackground)
            .fillMaxWidth()
            .background(
                ThemeColors.buttonBackground,
                RoundedCornerShape(
                    bottomStart = ThemeTokens.radius.medium,
                    bottomEnd = ThemeTokens.radius.medium
                )
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ){
        // The 16dp vertical padding sets the bar's height. The Box's center alignment keeps the
        // label and arrow centered across the width.
        Row(
            modifier = Modifier.padding(vertical = 16.dp)
        ) {
            // The test tag embeds the label, for example "Bottom Button: Continue". Two buttons
            // with the same label on one screen therefore share a tag.
            Text(
                modifier = Modifier.applyTestTag("Bottom Button: $text"),
                text = text,
                color = ThemeTokens.colors.shapeDefault,
                style = ThemeTokens.typography.body
            )
            // The arrow has no content description, so accessibility services announce only the
            // label text. It uses the same tint as the label.
            Icon(
                imageVector =
                ImageVector.vectorResource(
                    id =
                    R.drawable.sn_icon_arrow_right
                ),
                contentDescription = null,
                tint = ThemeTokens.colors.shapeDefault
            )
        }
    }
}
