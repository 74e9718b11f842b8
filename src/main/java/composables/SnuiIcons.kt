/*
 * Draws theme-tinted vector icons, either bare or centred in a filled circle, from a drawable id,
 * an icon name or an IconType value. Every variant ends in iconRes, which loads and sizes the
 * vector; circleIconRes wraps that call in a circular Box. Name-based variants get the id and
 * description from IconsProvider.resolveIcon with the current context. Enum variants take the id
 * from resId and the description from the enum's name.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import snui.theme.IconType
import snui.theme.IconsProvider
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * With the defaults, the 24.dp icon sits in a 40.dp circle, leaving an 8.dp ring on each side.
 */
@Composable
fun circleIconRes(
    iconRes: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    tint: Color = ThemeColors.iconColor,
    background: Color = ThemeColors.surfaceLight,
    iconSize: Dp = 24.dp,
    circleSize: Dp = 40.dp
) {
    // Clipping comes before background, so the fill is painted only inside the circle; the
    // caller's modifier runs before the fixed size.
    Box(
        modifier = modifier
            .size(circleSize)
            .clip(CircleShape)
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        // No modifier is passed here, so the caller's modifier shapes only the circle, and
        // contentAlignment centres the icon.
        iconRes(
            iconRes = iconRes,
            contentDescription = contentDescription,
            tint = tint,
            iconSize = iconSize
        )
    }
}

@Composable
fun circleIconNamed(
    icon: String,
    modifier: Modifier = Modifier,
    tint: Color = ThemeColors.iconColor,
    background: Color = ThemeColors.surfaceLight,
    iconSize: Dp = 24.dp,
    circleSize: Dp = 40.dp
) {
    // Looks up the drawable id and its content description for the icon name
    val (iconRes, contentDescription) = IconsProvider.resolveIcon(
        LocalContext.current,
        icon
    )
    circleIconRes(
        iconRes = iconRes,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
        background = background,
        iconSize = iconSize,
        circleSize = circleSize
    )
}

@Composable
fun circleIconEnum(
    icon: IconType,
    modifier: Modifier = Modifier,
    tint: Color = ThemeColors.iconColor,
    background: Color = ThemeColors.surfaceLight,
    iconSize: Dp = 24.dp,
    circleSize: Dp = 40.dp
) {
    val iconRes = icon.resId
    // The description is looked up by the enum constant's name, not by its resource id.
    val contentDescription = IconsProvider.iconDescription(icon.name)
    circleIconRes(
        iconRes = iconRes,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
        background = background,
        iconSize = iconSize,
        circleSize = circleSize
    )
}

@Composable
fun iconNamed(
    icon: String,
    modifier: Modifier = Modifier,
    tint: Color = ThemeColors.iconColor,
    iconSize: Dp = 24.dp
) {
    // Looks up the drawable id and its content description for the icon name
    val (iconRes, contentDescription) = IconsProvider.resolveIcon(
        LocalContext.current,
        icon
    )
    iconRes(
        iconRes = iconRes,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
        iconSize = iconSize
    )
}

@Composable
fun iconRes(
    iconRes: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    tint: Color = ThemeColors.iconColor,
    iconSize: Dp = 24.dp
) {
    // iconRes must name a vector drawable resource, because it is loaded as an ImageVector.
    Icon(
        imageVector = ImageVector.vectorResource(id = iconRes),
        contentDescription = contentDescription,
        modifier = modifier.size(iconSize),
        tint = tint
    )
}

/**
 * Unlike circleIconEnum, this lets the caller override the description; by default it is derived
 * from the enum name.
 */
@Composable
fun iconEnum(
    icon: IconType,
    modifier: Modifier = Modifier,
    contentDescription: String = IconsProvider.iconDescription(icon.name),
    tint: Color = ThemeColors.iconColor,
    iconSize: Dp = 24.dp
) {
    iconRes(
        iconRes = icon.resId,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
        iconSize = iconSize
    )
}
