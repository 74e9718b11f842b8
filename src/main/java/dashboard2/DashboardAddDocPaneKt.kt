/*
 * Renders a full-width, 80dp-high tappable card for adding a document, drawn inside AppTheme. A
 * Box supplies the elevated surface background, the click handling and a test tag. A Canvas over
 * it strokes a dashed rounded outline, and a centred Row shows the icon and label taken from the
 * AddDocPane model. The only behaviour is forwarding a tap on the card to the click callback.
 */
package dashboard2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import cards.ComponentModel
import format.util.applyTestTag
import format.util.getDrawableResourceId
import format.util.iconResourceName
import snui.theme.AppThemeHolder
import snui.theme.AppTheme
import snui.theme.ThemeColors

@Composable
fun DashboardAddDocPane(
    addDocPane: ComponentModel.AddDocPane,
    click: () -> Unit
) {
    AppTheme {
        // The whole 80dp box is the click target, and the "Add Document Box" tag is what UI tests
        // use to find it.
        Box(
            modifier = Modifier
                .clickable { click.invoke() }
                .background(ThemeColors.surfaceElevation1, MaterialTheme.shapes.large)
                .height(80.dp)
                .fillMaxWidth()
                .applyTestTag("Add Document Box"),
            contentAlignment = Alignment.Center
        ) {
            // Dashed rounded border around the box
            Canvas(modifier = Modifier.fillMaxSize().padding(1.dp), onDraw = {
                val pathSize = 10.dp.toPx()
                drawRoundRect(
                    color = ThemeColors.borderColor,
                    cornerRadius = CornerRadius(pathSize, pathSize),
                    style = Stroke(
                        2.dp.toPx(),
                        pathEffect =
                        PathEffect.dashPathEffect(
                            floatArrayOf(pathSize, pathSize)
                        ),
                    )
                )
            })
            // The Row is declared after the Canvas, so it is drawn on top of the dashed outline.
            // Both the Row's align and the Box's contentAlignment centre it.
            Row(
                modifier = Modifier.align(Alignment.Center)
            ) {
                // The drawable id is looked up at composition time from addDocPane.icon through
                // the current Context. The accessibility description is derived from the same icon
                // key, so the two stay consistent.
                Icon(
                    imageVector = ImageVector.vectorResource(
                        id = getDrawableResourceId(
                            addDocPane.icon,
                            LocalContext.current
                        )
                    ),
                    contentDescription = iconResourceName(addDocPane.icon),
                    modifier = Modifier.size(22.dp),
                    tint = ThemeColors.brandColor
                )
                // A null label becomes an empty string, so the icon still renders with a blank
                // label beside it. The 5dp start padding keeps the label off the icon.
                Text(
                    text = addDocPane.text ?: "",
                    modifier = Modifier.padding(start = 5.dp).applyTestTag("Add Document Box Text"),
                    color = MaterialTheme.colors.onSurface,
                    style = AppThemeHolder.typography.P4Bold
                )
            }
        }
    }
}
