/*
 * Draws one circular avatar from a list of avatar states. An empty or one-entry list gives a
 * single full-size SNUIAvatar. Two or more entries give up to three smaller avatars inside a
 * surface-coloured circle, and when there are more than three states a count badge takes the third
 * slot.
 */
package snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import snui.theme.ThemeColors

/**
 * SNUIGroupAvatar defines the way multiple avatars are organised and a click listener. If only one avatar
 * is provided, it behaves like a simple avatar. Otherwise, it will render multiple avatars which are
 * of the same size with one another.
 */
@Composable
fun SNUIGroupAvatar(
    modifier: Modifier = Modifier,
    snuiAvatarStates: List<SNUIAvatarState>,
    onClick: (() -> Unit)? = null,
    avatarSize: AvatarSize,
    textStyle: TextStyle? = null,
) {
    when {
        // An empty list still draws an avatar from default SNUIAvatarState values and keeps the
        // click handler.
        snuiAvatarStates.isEmpty() -> {
            SNUIAvatar(
                modifier = modifier,
                snuiAvatarState = SNUIAvatarState(),
                onClick = onClick,
                size = avatarSize.size,
                textStyle = textStyle
            )
        }

        snuiAvatarStates.size == 1 -> {
            SNUIAvatar(
                modifier = modifier,
                snuiAvatarState = snuiAvatarStates[0],
                onClick = onClick,
                size = avatarSize.size,
                textStyle = textStyle
            )
        }

        else -> {
            // With two states, an inset of 0.125 per side leaves a row 0.75 wide, so the two 0.45
            // avatars overlap by 0.15. With more states, 0.075 per side leaves 0.85.
            val padding = if (snuiAvatarStates.size == 2) avatarSize.size * 0.125f
            else avatarSize.size * 0.075f
            // Every inner avatar is 0.45 of the outer size, so a 40 dp group gives 18 dp avatars.
            val reducedSize = avatarSize.size * 0.45f
            val borderColor = ThemeColors.surfaceColor()
            // With two states, (1 - 0.45) / 2 = 0.275 on both top and bottom leaves exactly 0.45
            // of height, which centres the pair vertically. With more states, 0.225 on top and 0.1
            // at the bottom leave 0.675 for two rows.
            val defaultPadding = if (snuiAvatarStates.size == 2)
                (avatarSize.size - reducedSize) / 2 else avatarSize.size * 0.225f

            // The click handler goes only on this outer box, and the inner avatars get none.
            Box(
                modifier = modifier
                    .size(avatarSize.size)
                    .clip(CircleShape)
                    .background(borderColor)
                    .padding(
                        start = padding,
                        top = defaultPadding,
                        end = padding,
                        bottom = if (snuiAvatarStates.size == 2) defaultPadding else avatarSize.size * 0.1f
                    )
                    .then(
                        if (onClick != null) Modifier.clickable(onClick = onClick)
                        else Modifier
                    )
            ) {
                SNUIAvatar(
                    modifier = Modifier.align(Alignment.TopStart).avatarBoarder(borderColor),
                    snuiAvatarState = snuiAvatarStates[0],
                    size = reducedSize,
                    textStyle = textStyle
                )

                // With three or more entries, this fills the BottomEnd slot with the second state.
                // With two, the second state goes in the BottomEnd slot further below.
                if (snuiAvatarStates.size > 2) {
                    SNUIAvatar(
                        modifier = Modifier.align(Alignment.BottomEnd).avatarBoarder(borderColor),
                        snuiAvatarState = snuiAvatarStates[1],
                        size = reducedSize,
                        textStyle = textStyle
                    )
                }

                // Picks the last slot. Two states put the second one here and three put the third.
                // Four or more show "+" with the number of states after the first two, so five
                // states give "3".
                val avatarState = when (snuiAvatarStates.size) {
                    2 -> snuiAvatarStates[1]
                    3 -> snuiAvatarStates[2]
                    else -> SNUIAvatarState(
                        firstName = "+",
                        lastName = (snuiAvatarStates.size - 2).toString()
                    )
                }

                // With two states this slot sits bottom-right, beside the first avatar. Otherwise
                // it sits bottom-left, under it.
                SNUIAvatar(
                    modifier = Modifier.align(
                        if (snuiAvatarStates.size == 2) Alignment.BottomEnd else Alignment.BottomStart
                    ).avatarBoarder(borderColor),
                    snuiAvatarState = avatarState,
                    size = reducedSize,
                    textStyle = textStyle
                )
            }
        }
    }
}
