/*
 * Renders a two-option yes/no choice from an immutable state object whose nullable `value` means
 * "nothing chosen yet". A click never changes state in place: it sends a copy with `value` set to
 * true or false through `onChange`, so the caller must store that copy and pass it back before the
 * selection appears. While `value` is null the whole row shares one outline split by a vertical
 * divider; once chosen, each half draws its own border, and the chosen half gets the brand colour.
 * The `error` flag adds a warning line below the row, and the `enabled` flag recolours the group
 * and makes clicks do nothing.
 */
package snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import snui.R
import snui.theme.ThemeTokens
import snui.theme.brandColorValue as brandColor
import snui.theme.disabledColor
import snui.theme.disabledSurface
import snui.theme.input
import snui.theme.outlineColor
import snui.theme.surfaceElevation1

/**
 * Clicking the option that is already chosen still calls `onChange` with an equal copy, so callers
 * see repeat events.
 */
@Composable
fun booleanRadioGroup(
    modifier: Modifier = Modifier,
    state: SNUIBooleanRadioGroupState,
    onChange: (SNUIBooleanRadioGroupState) -> Unit
) {
    val surfaceColor = ThemeTokens.colors.surface
    val errorLineColor = ThemeTokens.colors.errorColor
    val borderColor = outlineColor
    val warningTextColor = ThemeTokens.colors.errorColor
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Disabled takes priority over error, so a disabled group that also has `error` set gets
        // `disabledColor` for its outline and divider.
        val spaceColor = when{
            !state.enabled -> disabledColor
            state.error -> errorLineColor
            else -> borderColor
        }

        val buttonSurface =
            if(!state.enabled) disabledSurface
            else surfaceColor

        // Until a value is chosen the whole group is outlined; afterwards each option draws its own border.
        val groupBorder =
            if (state.value == null) Modifier.border(1.dp, spaceColor, ThemeTokens.shapes.input)
            else Modifier

        // The row has a fixed size of 342×72 dp whatever `modifier` is given, and the two options
        // split it through `weight(1f)`.
        Row(
            modifier = Modifier
                .then(groupBorder)
                .background(buttonSurface)
                .size(width = 342.dp, height = 72.dp)
        ) {
            // Only the start corners are rounded, so the two halves together form one rounded
            // input shape. The unchosen half uses `outlineColor` directly, so after a choice is
            // made neither `error` nor `enabled` changes these border colours.
            radioButton(
                modifier = Modifier.weight(1f).then(
                    if (state.value != null) {
                        Modifier.border(
                            width = 1.dp,
                            color = if (state.value == true) brandColor else outlineColor,
                            shape = RoundedCornerShape(
                                topStart = ThemeTokens.radius.input,
                                topEnd = 0.dp,
                                bottomEnd = 0.dp,
                                bottomStart = ThemeTokens.radius.input
                            )
                        )
                    } else Modifier
                ),
                label = state.optionTrue,
                checked = state.value == true,
                enabled = state.enabled,
                onClick = { onChange(state.copy(value = true)) }
            )
            // The divider is only needed before a choice is made, because afterwards each half's
            // own border marks the split between them.
            if (state.value == null) {
                Divider(
                    modifier = Modifier
                        .height(72.dp)
                        .width(1.dp),
                    color = spaceColor
                )
            }
            // This is the mirror of the first option: the end corners are rounded and it is
            // selected when `value` is false.
            radioButton(
                modifier = Modifier.weight(1f).then(
                    if (state.value != null) {
                        Modifier.border(
                            width = 1.dp,
                            color = if (state.value == false) brandColor else outlineColor,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = ThemeTokens.radius.input,
                                bottomEnd = ThemeTokens.radius.input,
                                bottomStart = 0.dp
                            )
                        )
                    } else Modifier
                ),
                label = state.optionFalse,
                checked = state.value == false,
                enabled = state.enabled,
                onClick = { onChange(state.copy(value = false)) }
            )
        }

        // Only `error` is checked here, so the warning line also appears when the group is
        // disabled.
        if (state.error) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 24 dp size includes the 4 dp end padding, which leaves about 20 dp for the
                // glyph itself.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_warning),
                    contentDescription = "Warning",
                    modifier = Modifier.size(24.dp)
                        .padding(end = 4.dp),
                    tint = warningTextColor
                )
                Text(
                    text = state.errorText,
                    color = warningTextColor,
                    style = ThemeTokens.typography.caption
                )
            }
        }
    }
}

/**
 * Draws one option: a radio circle and its label in a row of fixed width that can be clicked
 * anywhere. `enabled` only controls colours and whether `onClick` is forwarded.
 */
@Composable
private fun radioButton(
    modifier: Modifier = Modifier,
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // `ic` is used for both the unselected and the disabled circle colour. A selected circle still
    // uses `brandColor` when disabled, because `selectedColor` is fixed.
    val ic = when {
        !enabled -> disabledColor
        checked -> brandColor
        else -> outlineColor
    }

    // The background depends only on `checked`, so a disabled, unchecked option is still painted
    // white.
    val bgColor = if(checked) surfaceElevation1
    else Color.White
    // Making the whole row clickable lets a tap on the label select the option too. The row and
    // the circle both check `enabled`, so neither forwards a click while disabled.
    Row(
        modifier = modifier
            .size(width = 172.dp, height = 72.dp)
            .background(bgColor)
        .clickable(onClick = { if (enabled) onClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Clicks are ignored while disabled; the button itself stays enabled and is only recolored.
        RadioButton(
            selected = checked,
            onClick = { if (enabled) onClick() },
            modifier = Modifier.size(24.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = brandColor,
                unselectedColor = ic,
                disabledColor = ic
            )
        )

        // The label uses the disabled colour only when disabled, and otherwise the theme text
        // colour whether or not the option is checked.
        Text(
            text = label,
            modifier = Modifier.padding(start = 12.dp),
            color = if(!enabled) ic else ThemeTokens.colors.textColor,
            style = ThemeTokens.typography.h3
        )
    }
}
