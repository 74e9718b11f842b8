/*
 * Gives composables one entry point to theme values. colors and typography return the ThemeColors
 * and ThemeTypography objects directly. shapes comes from MaterialTheme, and the remaining
 * properties read the composition locals that AppTheme provides. Outside AppTheme, elevation
 * yields Dp.Unspecified in every slot, and radius and extendedShapes yield fresh default
 * instances.
 */
package snui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

object ThemeTokens {

        val colors: ThemeColors
                @Composable get() = ThemeColors

        val typography: ThemeTypography
                @Composable get() = ThemeTypography

        /**
         * Reads the nearest MaterialTheme, so a nested MaterialTheme with other shapes changes
         * what this returns.
         */
        val shapes: Shapes
                @Composable get() = MaterialTheme.shapes

        val extendedTypography: ExtendedTypography
                @Composable get() = AppThemeHolder.localExtendedTypography.current

        val extendedShapes: ExtendedShapes
                @Composable get() = ShapeDefaults.localExtendedShapes.current

        val icons: Icons
                @Composable get() = IconsProvider.localIcons.current

        val illustrations: Illustrations
                @Composable get() = IllustrationsProvider.localIllustrations.current

        val elevation: CustomElevation
                @Composable get() = ElevationDefaults.localElevation.current

        val radius: Radius
                @Composable get() = ShapeDefaults.localCornerRadius.current
}
