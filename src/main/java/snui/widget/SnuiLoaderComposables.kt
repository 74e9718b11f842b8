/*
 * Holds two composable lambdas for loading states: an empty placeholder and a Lottie animation
 * loaded from the asset snui_loading.json, drawn 56dp tall.
 */
package snui.widget

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

object SnuiLoaderComposables {

    /**
     * The body is empty, so invoking this composes nothing and takes no space.
     */
    val loadingPlaceholder: @Composable () -> Unit = {
    }

    /** Default loading animation (Lottie), looping forever. */
    val loadingAnimation: @Composable () -> Unit = {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("snui_loading.json"))
        LottieAnimation(
            composition = composition,
            modifier = Modifier.height(56.dp),
            iterations = LottieConstants.IterateForever,
        )
    }
}
