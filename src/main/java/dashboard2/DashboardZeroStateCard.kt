/*
 * Draws an empty-state card with a drawable icon on the left and a title and subtitle beside it. A
 * ConstraintLayout centers the icon vertically in the card. It also ties the text column's top and
 * bottom to the icon's, so the text centers against the icon rather than the card. The column
 * stretches across the space between the icon and the card's end edge. The card wraps its contents
 * in AppTheme itself rather than relying on the caller's theme.
 */
package dashboard2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cards.ComponentModel
import format.util.getDrawableResourceId
import format.util.iconResourceName
import snui.theme.AppTheme
import snui.theme.AppThemeHolder

@Composable
fun DashboardZeroStateCard(
    zeroStateCard: ComponentModel.ZeroStateCard,
) {
    AppTheme {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // There is one reference per constrained child, and the text column is positioned
            // relative to the icon's reference.
            val (image, title) = createRefs()

            val context = LocalContext.current
            // The resource id is resolved at runtime from the model's image name through the
            // current Context; the id must point to a vector drawable for vectorResource to load
            // it.
            val icon = ImageVector.vectorResource(
                id = getDrawableResourceId(zeroStateCard.image, context)
            )

            Image(
                imageVector = icon,
                contentDescription = zeroStateCard.image?.let { iconResourceName(it) },
                modifier = Modifier.constrainAs(image) {
                    // Linking both top and bottom to the parent centers the icon vertically, and
                    // its start sits 8dp in from the card edge.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 8.dp)
                }
            )

            // Text block sits to the right of the icon and fills the remaining width
            Column(
                modifier = Modifier.constrainAs(title) {
                    // These links give the column the icon's vertical span, and Arrangement.Center
                    // then centers the two lines within that span.
                    top.linkTo(image.top)
                    bottom.linkTo(image.bottom)
                    start.linkTo(image.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 8.dp)
                    // The width becomes the space from 8dp past the icon's end to 8dp before the
                    // parent's end, so long titles wrap instead of running past the card.
                    width = Dimension.fillToConstraints
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title or subtitle renders as empty text, so both lines still take their
                // place in the column.
                Text(
                    text = zeroStateCard.title ?: "",
                    style = AppThemeHolder.current().textStyleTitle
                )
                Text(
                    text = zeroStateCard.subtitle ?: "",
                    style = AppThemeHolder.current().textStyleDefault
                )
            }
        }
    }
}
