/*
 * Adds an icon-and-label button to SNUIButton as a receiver-scoped composable. It draws a Material
 * Button in the theme's brand colours and takes its size from a BottomNavSize, with the icon
 * placed ahead of the text.
 */
package app.notes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import snui.theme.ThemeTokens
import snui.widget.BottomNavSize
import snui.widget.SNUIButton

/**
 * The SNUI button with a leading icon, as the notes zero state calls it: the icon sits before the
 * label, and the size follows the other SNUI buttons.
 */
@Composable
internal fun SNUIButton.button(
    onClick: () -> Unit,
    text: String,
    icon: Painter,
    size: BottomNavSize = BottomNavSize.STANDARD,
) {
    // STANDARD keeps the Material default size, LARGE fixes the height at 56dp, and FULLSCREEN
    // also stretches across the parent's width. Because the when is used as a value, it must cover
    // every BottomNavSize entry, so a new entry needs a branch here.
    val modifier = when (size) {
        BottomNavSize.STANDARD -> Modifier
        BottomNavSize.LARGE -> Modifier.height(56.dp)
        BottomNavSize.FULLSCREEN -> Modifier.fillMaxWidth().height(56.dp)
    }
    // The content colour is the theme background, so the icon and label stand out against the
    // brand-coloured fill.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeTokens.colors.brandColor,
            contentColor = ThemeTokens.colors.backgroundColor,
        ),
    ) {
        // contentDescription is null because the label beside the icon already names the action.
        // The 20dp icon and the 8dp spacer set the gap before the text.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text)
    }
}
