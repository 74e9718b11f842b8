/*
 * Renders a dashboard task card as a clickable, elevated surface whose accent color comes from the
 * card's hex string or falls back to the theme brand color. That color tints the optional left
 * bar, the icon ring, the icon and the subtitle. Inside, a ConstraintLayout places the icon box, a
 * title and subtitle stacked to its right, and an optional action icon on the far end. Whether the
 * action field is non-blank decides both that icon and where the text columns end.
 */
package dashboard2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cards.ComponentModel
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import theme.appTypography
import format.util.applyTestTag
import format.util.debouncedClickable
import format.util.getDrawableResourceId
import format.util.iconResourceName
import format.util.parseHexColor

@Composable
fun DashboardTaskCard(taskCard: ComponentModel.TaskCard, modifier: Modifier = Modifier, click: () -> Unit) {
    // A null accentColor yields the brand color; otherwise the parsed hex value is wrapped in a
    // Color.
    val color = taskCard.accentColor?.let { Color(it.parseHexColor()) } ?: ThemeColors.getBrandColor()
    val elevation = ThemeTokens.elevations.surfaceElevation1
    Surface(
        modifier = modifier.fillMaxWidth().debouncedClickable(enabled = true, onClick = { click() }),
        elevation = elevation
    ) {
        ConstraintLayout {
            val (divider, iconBox, title, subtitle, actionButton) = createRefs()
            // The accent bar is only drawn for custom accent colors
            if (color != ThemeColors.getBrandColor() && taskCard.accentColor != "#7F7F7F" && taskCard.accentColor != "#22A969") {
                // Skipped when the resolved color equals the brand color, including a custom hex
                // that parses to it, and for the two listed hex strings.
                Divider(
                    modifier = Modifier.width(2.dp).constrainAs(divider) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints stretches the 2dp bar over the full card height
                        // between parent top and bottom.
                        height = Dimension.fillToConstraints
                    },
                    color = color
                )
            }
            Box(
                modifier = Modifier.size(28.dp).border(1.dp, SolidColor(color), CircleShape).constrainAs(iconBox) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, 20.dp)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                // An 18dp icon centered in the 28dp box leaves 5dp on each side inside the ring.
                Icon(
                    imageVector = ImageVector.vectorResource(taskCard.icon.getDrawableResourceId(LocalContext.current)),
                    contentDescription = taskCard.icon?.removePrefix("sn_icon"),
                    modifier = Modifier.size(18.dp).align(Alignment.Center),
                    tint = color
                )
            }
            Text(
                text = taskCard.title ?: "",
                color = MaterialTheme.colors.onSurface,
                style = appTypography.textStyleBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top, 16.dp)
                    // The end anchor repeats the check that composes the action icon, so
                    // actionButton is only linked to when it exists; otherwise the text runs to
                    // the parent end.
                    linkTo(
                        start = iconBox.end,
                        end = if (!taskCard.action.isNullOrBlank()) actionButton.start else parent.end,
                        startMargin = 16.dp,
                        endMargin = 20.dp,
                        bias = 0f
                    )
                    // With fillToConstraints the title takes exactly the space between its anchors
                    // and ellipsizes on one line; bias 0 keeps it start-aligned.
                    width = Dimension.fillToConstraints
                }.applyTestTag("Task Card Title")
            )
            Text(
                text = taskCard.subtitle ?: "",
                color = color,
                style = appTypography.textStyleDefault,
                modifier = Modifier.constrainAs(subtitle) {
                    // Sits 2dp under the title and shares its start edge.
                    top.linkTo(title.bottom, 2.dp)
                    linkTo(
                        start = title.start,
                        end = if (!taskCard.action.isNullOrBlank()) actionButton.start else parent.end,
                        bias = 0f
                    )
                    // Together with the title's 16dp top margin, this makes the text stack set the
                    // card height, as the icons are only centered.
                    bottom.linkTo(parent.bottom, 16.dp)
                    width = Dimension.fillToConstraints
                }.applyTestTag("Task Card Subtitle")
            )
            // A null or blank action hides the icon entirely.
            if (!taskCard.action.isNullOrBlank()) {
                Icon(
                    imageVector = ImageVector.vectorResource(taskCard.actionIcon.getDrawableResourceId(LocalContext.current)),
                    contentDescription = taskCard.actionIcon?.iconResourceName(),
                    modifier = Modifier.constrainAs(actionButton) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // Vertically centered with a 16dp end inset.
                        end.linkTo(parent.end, 16.dp)
                    }.applyTestTag("Task Card Action Button")
                )
            }
        }
    }
}
