/*
 * Draws up to three avatars in one Box, all using the first avatar's size, with the first pinned
 * to one edge, the last to the other and a middle one centered. When more than three are given,
 * the third slot becomes a counter avatar for those not drawn individually. The Box width grows
 * with the count, so the overlap comes from alignment inside a narrow Box rather than from
 * offsets.
 */
package snui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.min
import snui.theme.ThemeColors

@Composable
fun OverlappingAvatars(
    avatarStates: List<SNUIAvatarState>,
    isReversed: Boolean = false,
    overlap: Double = 0.4,
    borderColor: Color = ThemeColors.getSurfaceLight()
) {

    // An empty list draws nothing, so index 0 below is always present.
    if (avatarStates.isEmpty()) return

    val avatarSize = avatarStates[0].avatarSize

    // Width caps at three avatars less their overlaps: with size 40 and overlap 0.4, two avatars
    // give 40 * (1 + 0.6) = 64, and three or more give 40 * (1 + 1.2) = 88.
    val componentHeight =
        avatarSize.size.value * (1 + (min(avatarStates.size - 1, 2) * (1 - overlap)))

    Box(modifier = Modifier.width(componentHeight.dp)) {
        // isReversed swaps which edge holds the first and last avatar; later children in the Box
        // are drawn over earlier ones.
        SNUIAvatar(
            modifier = Modifier.align(if (isReversed) Alignment.CenterEnd else Alignment.CenterStart).avatarBoarder(borderColor),
            snuiAvatarState = avatarStates[0]
        )

        // A single avatar stays at its edge in a Box one avatar wide.
        if (avatarStates.size <= 1) return@Box

        // With exactly two, the second goes to the opposite edge; with more, it sits centered
        // between the ends.
        SNUIAvatar(
            modifier = (if (avatarStates.size > 2) {
                    Modifier.align(Alignment.Center)
                } else {
                    Modifier.align(if (isReversed) Alignment.CenterStart else Alignment.CenterEnd)
                }).avatarBoarder(borderColor),
            snuiAvatarState = avatarStates[1]
        )
        if (avatarStates.size == 3) {
            SNUIAvatar(
                modifier = Modifier.align(
                        if (isReversed) Alignment.CenterStart else Alignment.CenterEnd
                    ).avatarBoarder(borderColor),
                snuiAvatarState = avatarStates[2]
            )
        } else if (avatarStates.size > 3) {
            // The label counts the states not drawn individually: with five states, two are shown,
            // so the first name is "3" and the last name is "+".
            SNUIAvatar(
                modifier = Modifier.align(if (isReversed) Alignment.CenterStart else Alignment.CenterEnd).avatarBoarder(borderColor),
                snuiAvatarState = SNUIAvatarState(
                    firstName = "${avatarStates.size - 2}",
                    lastName = "+",
                    avatarSize = avatarSize
                )
            )
        }
    }
}
