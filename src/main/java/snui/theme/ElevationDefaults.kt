/*
 * Holds two elevation sets. The composition local's fallback leaves every slot as Dp.Unspecified,
 * and readers get it only when no provider is above them. AppTheme provides the fixed dp values
 * instead.
 */
package snui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object ElevationDefaults {

        /**
         * Static local: providing a new value recomposes the whole provided subtree, not only the
         * composables that read it.
         */
        val localElevation: ProvidableCompositionLocal<CustomElevation> = staticCompositionLocalOf {
                CustomElevation(
                        card = Dp.Unspecified,
                        button = Dp.Unspecified,
                        dialog = Dp.Unspecified,
                        bottomSheet = Dp.Unspecified,
                        dropDown = Dp.Unspecified
                )
        }

        val defaultElevation = CustomElevation(
                card = 0.dp,
                button = 4.dp,
                dialog = 6.dp,
                bottomSheet = 8.dp,
                dropDown = 10.dp
        )
}
