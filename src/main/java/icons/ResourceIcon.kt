/*
 * Draws a drawable resource as a Material Icon at a fixed square size, 24.dp by default. The tint
 * defaults to the surrounding LocalContentColor, and a null contentDescription leaves the icon
 * without a label for screen readers.
 */
package icons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A drawable resource drawn as an icon of [size], tinted like the text around it. */
@Composable
fun ResourceIcon(
    @DrawableRes id: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tint: Color = LocalContentColor.current
) {
    // size is chained after the caller's modifier, so the caller's modifiers come first in the
    // chain.
    Icon(
        painter = painterResource(id),
        contentDescription = contentDescription,
        modifier = modifier.size(size),
        tint = tint
    )
}
