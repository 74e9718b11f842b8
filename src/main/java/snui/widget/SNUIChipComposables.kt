/*
 * Holds ready-made composable lambdas to pass as chip content. Four show the fixed text "Input
 * text" inside a RowScope, and two draw a 14dp Picture icon in the theme icon color.
 */
package snui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composables.SNUIIcon
import snui.theme.IconType
import snui.theme.ThemeColors

object SNUIChipComposables {
    /**
     * The RowScope receiver means this lambda can only run inside a Row's content.
     */
    val chipInputLambda1: @Composable RowScope.() -> Unit = {
        Text("Input text")
    }

    /**
     * Having no receiver, this fits a plain composable slot. The 8dp padding adds space only on
     * the icon's leading side.
     */
    val chipIconLambda2: @Composable () -> Unit = {
        SNUIIcon(
            type = IconType.Picture,
            modifier = Modifier.padding(start = 8.dp),
            color = ThemeColors.iconColor,
            size = 14.dp
        )
    }

    val chipInputLambda3: @Composable RowScope.() -> Unit = {
        Text("Input text")
    }

    val chipIconLambda4: @Composable () -> Unit = {
        SNUIIcon(
            type = IconType.Picture,
            modifier = Modifier.padding(start = 8.dp),
            color = ThemeColors.iconColor,
            size = 14.dp
        )
    }

    val chipInputLambda5: @Composable RowScope.() -> Unit = {
        Text("Input text")
    }

    val chipInputLambda6: @Composable RowScope.() -> Unit = {
        Text("Input text")
    }
}
