/*
 * Stacks the animation and the optional text in a column and centres both in the space given.
 */
package snui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * A full-size loading overlay: the SNUI loading animation, with [text] beneath it when given.
 */
@Composable
fun Loader(text: String = "", modifier: Modifier = Modifier) {
    // fillMaxSize follows the caller's modifier, so a size set there still bounds the overlay.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SnuiLoaderComposables.loadingAnimation()
        // The default empty text and whitespace-only text are skipped, so no blank line appears
        // under the animation.
        if (text.isNotBlank()) {
            Text(text = text, style = ThemeTokens.typography.body, color = ThemeColors.textPrimary)
        }
    }
}
