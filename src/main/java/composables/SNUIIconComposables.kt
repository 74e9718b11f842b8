package composables

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import snui.theme.IconType
import snui.theme.ThemeColors
import snui.theme.TransitionType

/** One of the theme's icons, named by its type. */
@Composable
fun SNUIIcon(
    type: IconType,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.iconColor,
    size: Dp = 24.dp
) {
    iconRes(
        iconRes = type.drawableRes,
        contentDescription = type.name,
        modifier = modifier,
        tint = color,
        iconSize = size
    )
}

/** The icon of a transition; a change of [transitionType] cross-fades to the new icon. */
@Composable
fun AnimatedIcon(
    transitionType: TransitionType,
    modifier: Modifier = Modifier,
    tint: Color = ThemeColors.iconColor,
    iconSize: Dp = 24.dp
) {
    Crossfade(targetState = transitionType, label = "AnimatedIcon") { type ->
        SNUIIcon(type = type.icon, modifier = modifier, color = tint, size = iconSize)
    }
}
