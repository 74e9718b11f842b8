/*
 * Shows a full-height loading screen: a box filled with the theme background color centers a
 * looping Lottie animation, and a preview function renders it inside the app theme.
 */
package lo1003.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import snui.theme.AppTheme
import snui.theme.ThemeTokens

@Composable
fun ExitLoader() {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(ThemeTokens.colors.background),
        contentAlignment = Alignment.Center
    ) {
        // The composition is loaded from the app's assets and remembered across recompositions;
        // until loading finishes it is null and nothing is drawn.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.Asset("snui_loading.json")
        )

        LottieAnimation(
            modifier = Modifier.size(56.dp),
            composition = composition,
            iterations = LottieConstants.IterateForever
        )
    }
}

@Composable
fun ExitLoaderPreview() {
    AppTheme {
        ExitLoader()
    }
}
