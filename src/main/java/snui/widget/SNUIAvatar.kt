/*
 * Draws a circular avatar: a remote image when a usable URL exists, else initials from the names.
 * Size and initials style come from explicit arguments or, through the shorter overload, from the
 * state's AvatarSize. A loading flag drives a themed placeholder, and an optional bottom strip
 * holds a three-dot icon colored by whether an image is shown.
 */
package snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.DrawableResourceIds
import composables.RemoteImage
import format.util.isColorDark
import format.util.themedPlaceholder
import snui.theme.ExtendedTypography
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

@Composable
fun SNUIAvatar(
    modifier: Modifier = Modifier,
    snuiAvatarState: SNUIAvatarState,
    onClick: (() -> Unit)? = null,
    size: Dp,
    textStyle: TextStyle? = null
) {
    val colors = ThemeColors
    val tokens = ThemeTokens
    val backgroundColor = colors.surfaceElevation2
    val contentColor = colors.getBrandColor()
    // Click handling is added only when a callback exists, so avatars without one get no click
    // behavior or ripple.
    val clickableModifier = if (onClick != null) Modifier.clickable { onClick() } else Modifier

    // Clip comes before background and click handling, so both the fill and the ripple stay inside
    // the circle.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor)
            .then(clickableModifier)
            .themedPlaceholder(visible = snuiAvatarState.loading)
    ) {
        val imageUrl = snuiAvatarState.url
        // A URL containing the silhouette image path counts as no image, so the initials are shown
        // instead.
        val hasImage = imageUrl != null && !imageUrl.contains("images/profile_sihlouette.png")
        if (hasImage) {
            RemoteImage(
                url = imageUrl ?: "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .align(Alignment.Center),
                contentDescription = snuiAvatarState.contentDescription
            )
        } else {
            // Empty names add nothing, so when both are empty the text is empty.
            val initials = (snuiAvatarState.firstName.firstOrNull()?.toString() ?: "") +
                    (snuiAvatarState.lastName.firstOrNull()?.toString() ?: "")
            Text(
                text = initials,
                modifier = Modifier.align(Alignment.Center),
                color = contentColor,
                style = textStyle ?: size.textStyleFor(tokens.extendedTypography)
            )
        }
        // The 20.dp strip spans the bottom and is cut to the circle by the parent's clip; over an
        // image its background is half-transparent, otherwise it matches the avatar fill.
        if (snuiAvatarState.showThreeDot) {
            val threeDotBackground = if (hasImage) {
                colors.onSurfaceLight.copy(alpha = 0.5f)
            } else {
                colors.surfaceElevation2
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .align(Alignment.BottomCenter)
                    .background(threeDotBackground)
            ) {
                val finalTint = if (hasImage) {
                    // Over an image the tint follows the theme surface, dark giving onSurfaceDark
                    // and light giving onSurfaceLight; without an image it uses the brand color
                    // like the initials.
                    if (tokens.colors.surface.isColorDark()) {
                        colors.onSurfaceDark
                    } else {
                        colors.onSurfaceLight
                    }
                } else {
                    contentColor
                }
                Icon(
                    imageVector = ImageVector.vectorResource(DrawableResourceIds.threeDot),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center),
                    tint = finalTint
                )
            }
        }
    }
}

@Composable
fun SNUIAvatar(
    modifier: Modifier = Modifier,
    snuiAvatarState: SNUIAvatarState,
    onClick: (() -> Unit)? = null
) {
    // Diameter and style both come from the state's AvatarSize, so textStyleFor is never reached
    // on this path.
    SNUIAvatar(
        modifier = modifier,
        snuiAvatarState = snuiAvatarState,
        onClick = onClick,
        size = snuiAvatarState.avatarSize.size,
        textStyle = snuiAvatarState.avatarSize.textStyle(ThemeTokens.extendedTypography)
    )
}

/**
 * Функція для контролю шрихів кордону
 */
fun Modifier.avatarBoarder(color: Color): Modifier = composed {
    // Draws a 1.dp circular outline, then clips later content to the same circle.
    Modifier
        .border(
            width = 1.dp,
            color = color,
            shape = CircleShape
        )
        .clip(CircleShape)
}

/**
 * Tests ascending thresholds taken from AvatarSize, first match winning; below ExtraExtraSmall the
 * caption font is scaled down by the width ratio.
 */
fun Dp.textStyleFor(typography: ExtendedTypography): TextStyle {
    return when {
        this < AvatarSize.ExtraExtraSmall.size -> {
            // Reduce font size proportionally without mutating baseline style
            val base = typography.caption
            // Dp divided by Dp yields a Float, so 24.dp gives 0.75 and the copy's font is three
            // quarters of caption's; only fontSize changes.
            val ratio = this / AvatarSize.ExtraExtraSmall.size
            base.copy(fontSize = (base.fontSize.value * ratio).sp)
        }
        this < AvatarSize.ExtraSmall.size -> typography.caption
        this < AvatarSize.Small.size -> typography.subtitle1
        // нижче Medium → H4
        this < AvatarSize.Medium.size -> typography.h4
        // Large(80 → 75 cutout): при width < 75 → H2, інакше H1
        this < AvatarSize.Large.size -> if (this < (AvatarSize.Large.size - 5.dp)) typography.h2 else typography.h1
        // ExtraLarge(104 → 99 cutout): при width < 99 → H1, інакше H2
        this < AvatarSize.ExtraLarge.size -> if (this < (AvatarSize.ExtraLarge.size - 5.dp)) typography.h1 else typography.h2
        else -> typography.h2
    }
}
