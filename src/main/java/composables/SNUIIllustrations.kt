/*
 * Draws a vector illustration in Compose, either from a drawable resource id or from a string
 * name; the string overload resolves the name through IllustrationsProvider and forwards
 * everything to the id overload.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import snui.theme.IllustrationsProvider

@Composable
fun SNUIIllustration(illustration: Int, contentDescription: String,
    modifier: Modifier = Modifier,
    height: Dp = 130.dp,
    width: Dp = 160.dp,
    scale: Float? = null
    ) {
    val res = ImageVector.vectorResource(illustration)

    // Fit keeps the vector's aspect ratio inside the box, so a width and height that differ in
    // ratio from the viewport leave blank margins; with a scale of 2, an 80 by 65 viewport becomes
    // 160 by 130 dp.
    Image(res,
        contentDescription = contentDescription,
        contentScale = androidx.compose.ui.layout.ContentScale.Fit,
        modifier = modifier.then(
            // With a scale, the vector's own size is scaled instead of using width and height
            Modifier.run { if (scale != null) size(
                width = (res.viewportWidth * scale).dp, height = (res.viewportHeight * scale).dp
                ) else size(width = width, height = height) }))
}

@Composable
fun SNUIIllustration(illustration: String,
                     modifier: Modifier = Modifier,
                     height: Dp = 130.dp,
                     width: Dp = 160.dp,
                     scale: Float? = null
) {
    // The resolved pair supplies the resource id first and the content description second,
    // matching the id overload's parameter order.
    IllustrationsProvider.resolve(LocalContext.current, illustration).run {
        SNUIIllustration(first, second, modifier, height, width, scale)
    }
}
