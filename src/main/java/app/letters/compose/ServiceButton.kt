/*
 * Draws a tappable service row inside SNUISlotCardButton: a circular icon badge, then a title and
 * an optional one-line subtitle. When onClick is null nothing is drawn at all, so a caller hides a
 * service by passing no handler. Text colours and styles come from ThemeTokens, and two fixed
 * theme colours are used for the badge background and the subtitle.
 */
package app.letters.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.resources.R
import components.SNUISlotCardButton
import theme.IconBackgroundColor
import theme.SubtitleTextColor
import snui.theme.ThemeTokens

@Composable
internal fun ServiceButton(icon: ImageVector, title: String, subtitle: String?, onClick: (() -> Unit)?) {
    // Returning early emits no composable, so the row takes no space instead of appearing as a
    // disabled button.
    if (onClick == null) return
    SNUISlotCardButton(
        withMarginTop = false,
        withPaddingVertical = true,
        withPaddingHorizontal = true,
        onClick = onClick,
        buttonSlots = {
            // Icon centered in a circular background
            Box(Modifier
                .padding(end = 8.dp)
                .clip(CircleShape)
                .background(IconBackgroundColor)
                .size(40.dp),
                contentAlignment = Alignment.Center) {
                // The content description is formatted with the title so accessibility services
                // announce which service the icon belongs to; the 24dp glyph is centred in the
                // 40dp circle, leaving 8dp on each side.
                Icon(icon, contentDescription = stringResource(R.string.lo1003_services_icon_desc, title),
                    modifier = Modifier.size(24.dp),
                    tint = ThemeTokens.colors.brandColor
                )
            }

            Column {
                Text(
                    text = title,
                    color = ThemeTokens.colors.primaryText,
                    style = ThemeTokens.typography.bodyMedium
                )
                // Without a subtitle the column holds only the title; a long subtitle is cut to
                // one line and ends with an ellipsis.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        color = SubtitleTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeTokens.typography.labelMedium
                    )
                }
            }
        }
    )
}
