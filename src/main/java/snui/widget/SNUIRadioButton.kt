/*
 * Draws one bordered, tappable radio row from a SNUIRadioButtonState: an optional avatar or icon,
 * a title with an optional description, and a trailing radio indicator. Colors are picked once per
 * composition by checking enabled, then error, then selected, and the result is shared by the
 * border, background, icon tint, title and indicator ring. A tap on the row, the avatar or the
 * indicator passes the state's key to onString, but only when enabled. The widget keeps no
 * selection of its own, so a new state must be passed in to change what it shows.
 */
package snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import format.util.applyTestTag
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

@Composable
fun SNUIRadioButton(
    modifier: Modifier = Modifier,
    snuiRadioButtonState: SNUIRadioButtonState,
    onString: (String) -> Unit = {}
) {

    // Every branch below assigns all four colors, which Kotlin's definite-assignment rule needs
    // before they are read.
    var textColor: Color
    var borderColor = ThemeColors.neutralSurface
    var indicatorColor: Color
    var color: Color

    // Disabled is checked first, so a disabled item gets neutral colors even if it is also in
    // error or selected.
    if (!snuiRadioButtonState.enabled) {
        textColor = ThemeColors.neutralText
        borderColor = ThemeColors.neutralSurface
        indicatorColor = ThemeColors.neutralText
        color = ThemeColors.neutralBackground
    } else {
        // Error comes before selected, so an errored item gets the same border and background
        // whether selected or not.
        if (snuiRadioButtonState.error) {
            textColor = ThemeTokens.colors.textStyleDefault
            borderColor = ThemeTokens.colors.surfaceElevation1
            indicatorColor = ThemeColors.neutralSurface
            color = ThemeTokens.colors.subtleText
        } else {
            // Only an enabled, error-free, selected item gets the brand border, indicator and
            // background.
            if (snuiRadioButtonState.selected) {
                textColor = ThemeTokens.colors.textStyleDefault
                borderColor = ThemeColors.brandColor
                indicatorColor = ThemeColors.brandColor
                color = ThemeColors.brandSurface
            } else {
                textColor = ThemeTokens.colors.textStyleDefault
                borderColor = ThemeColors.neutralSurface
                indicatorColor = ThemeColors.neutralSurface
                color = ThemeTokens.colors.subtleText
            }
        }
    }

    // The height cap grows from 72dp to 82dp when a description line is present.
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = borderColor,
                shape = ThemeTokens.shapes.medium
            )
            .heightIn(
                max = if (snuiRadioButtonState.descriptionText != null) 82.dp else 72.dp
            )
            .width(IntrinsicSize.Max)
            .fillMaxWidth()
            .background(
                color = color,
            )
            .clickable {
                // The clickable stays active when disabled, so this check is what keeps a disabled
                // row from reporting its key.
                if (snuiRadioButtonState.enabled) {
                    onString(snuiRadioButtonState.key)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An avatar wins over an icon if both are set; copy forces ExtraSmall size without
        // changing the caller's state.
        if (snuiRadioButtonState.snuiAvatarState != null) {
            SNUIAvatar(
                modifier = Modifier.padding(start = 16.dp),
                snuiRadioButtonState.snuiAvatarState.copy(
                    avatarSize = AvatarSize.ExtraSmall
                ),
                onClick = {
                    if (snuiRadioButtonState.enabled) {
                        // The avatar has its own click handler, so it repeats the same enabled
                        // check to report the key.
                        onString(snuiRadioButtonState.key)
                    }
                }
            )
        } else if (snuiRadioButtonState.iconID != null) {
            // The icon is tinted with textColor, so it dims along with the title when disabled.
            Icon(
                imageVector = ImageVector.vectorResource(
                    snuiRadioButtonState.iconID
                ),
                contentDescription = snuiRadioButtonState.iconContentDescription,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .width(24.dp),
                tint = textColor
            )
        }

        // weight(1f) gives the text column all leftover width, which pushes the radio indicator to
        // the end.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The test tag includes the display text, so two items with the same title get the
            // same tag.
            Text(
                text = snuiRadioButtonState.displayText,
                modifier = Modifier.applyTestTag("Radio Button Title: ${snuiRadioButtonState.displayText}"),
                color = textColor,
                style = ThemeTokens.typography.titleStyle
            )

            // The description always uses the neutral text color, whatever the state.
            if (snuiRadioButtonState.descriptionText != null) {
                Text(
                    text = snuiRadioButtonState.descriptionText,
                    modifier = Modifier.applyTestTag("Radio Button Description: ${snuiRadioButtonState.descriptionText}"),
                    color = ThemeColors.neutralText,
                    style = ThemeTokens.typography.descriptionStyle
                )
            }
        }

        // selectedColor is always the brand color, so indicatorColor only colors the unselected
        // and disabled ring.
        RadioButton(
            selected = snuiRadioButtonState.selected,
            onClick = {
                if (snuiRadioButtonState.enabled) {
                    onString(snuiRadioButtonState.key)
                }
            },
            modifier = Modifier.padding(end = 19.dp),
            enabled = snuiRadioButtonState.enabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = ThemeColors.brandColor,
                unselectedColor = indicatorColor,
                disabledColor = indicatorColor
            )
        )
    }
}
