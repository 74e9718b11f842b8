/*
 * Each composable renders one design-system sample. Lists of name and token pairs are drawn as
 * rows, and several sections take their content from lambdas held in DemoLambdas. The input values
 * are kept locally with remember, so they persist only while the section stays composed.
 */
package app.ui.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.drawing.DateUtils2
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.AvatarSize
import snui.widget.OverlappingAvatars
import snui.widget.SNUIAvatar
import snui.widget.SNUIAvatarState
import snui.widget.SNUIBooleanRadioGroupState
import snui.widget.SNUIButton
import snui.widget.SNUIDropdown
import snui.widget.SNUIGroupAvatar
import snui.widget.SNUIInput
import snui.widget.SNUISlotCardButton
import snui.widget.booleanRadioGroup
import java.util.Date

// The sections of the SNUI compose demo (DemoScreen), each showing one part of the design system.

@Composable
internal fun TypographyDemo() {
    // Each name is paired with its style in the order the column draws them, and each label is
    // rendered in the very style it names.
    val styles: List<Pair<String, TextStyle>> = listOf(
        "H1" to ThemeTokens.typography.h1,
        "H2" to ThemeTokens.typography.h2,
        "H3" to ThemeTokens.typography.h3,
        "H4" to ThemeTokens.typography.h4,
        "H5" to ThemeTokens.typography.h5,
        "H6" to ThemeTokens.typography.h6,
        "Subtitle 1" to ThemeTokens.typography.subtitle1,
        "Subtitle 2" to ThemeTokens.typography.subtitle2,
        "Body 1" to ThemeTokens.typography.body1,
        "Body 2" to ThemeTokens.typography.body2,
        "Button" to ThemeTokens.typography.button,
        "Caption" to ThemeTokens.typography.caption,
        "Overline" to ThemeTokens.typography.overline,
    )
    Column {
        styles.forEach { (name, style) -> Text(name, style = style) }
    }
}

@Composable
internal fun DateAndTimeFormatsDemo() {
    // remember keeps one Date across recompositions, so all four formats show the same instant
    // instead of each reading the clock again.
    val now = remember { Date() }
    Column {
        Text("Date: ${DateUtils2.formatDate(now)}")
        Text("Short date: ${DateUtils2.formatDateShort(now)}")
        Text("Long date: ${DateUtils2.formatLong(now)}")
        Text("Date and time: ${DateUtils2.formatDateTime(now)}")
    }
}

@Composable
internal fun ColorsDemo() {
    // Each row shows a 32dp swatch of the colour, its name, and then whatever
    // DemoLambdas.colorSwatchContent draws for that colour.
    val colors: List<Pair<String, Color>> = listOf(
        "Brand" to ThemeColors.brandColor,
        "On brand" to ThemeColors.onBrandColor,
        "Surface elevation 1" to ThemeColors.surfaceElevation1,
        "Surface elevation 2" to ThemeColors.surfaceElevation2,
        "Surface light" to ThemeColors.surfaceLight,
        "Surface" to ThemeColors.surface,
        "Background" to ThemeColors.background,
        "Text" to ThemeColors.text,
        "Text secondary" to ThemeColors.textSecondary,
        "Divider" to ThemeColors.divider,
        "Error" to ThemeColors.errorColor,
    )
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        colors.forEach { (name, color) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(32.dp).background(color))
                Text(name, modifier = Modifier.padding(start = 8.dp))
                DemoLambdas.colorSwatchContent(color)
            }
        }
    }
}

@Composable
internal fun ShadowsDemo() {
    // Order matters here: forEachIndexed below uses each lambda's index as its card's elevation in
    // dp. Reordering or inserting an entry changes the elevation each label sits on; for example,
    // the lambda at index 2 lands in a card raised by 2 dp.
    val levels = listOf(
        DemoLambdas.shadowZeroContent,
        DemoLambdas.shadowOneContent,
        DemoLambdas.shadowTwoContent,
        DemoLambdas.shadowThreeContent,
        DemoLambdas.shadowFourContent,
    )
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each label names the elevation of the card it sits in: 0, 1, 2, 3 or 4 dp.
        levels.forEachIndexed { level, label ->
            Card(modifier = Modifier.fillMaxWidth(), elevation = level.dp) {
                Box(Modifier.padding(16.dp), contentAlignment = Alignment.Center) { label() }
            }
        }
    }
}

@Composable
internal fun ButtonsDemo() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each of the three calls changes one setting from the default: isPrimary = false gives
        // the secondary look, and enabled = false gives the disabled one.
        SNUIButton(onClick = {}, text = "Primary")
        SNUIButton(onClick = {}, text = "Secondary", isPrimary = false)
        SNUIButton(onClick = {}, text = "Disabled", enabled = false)
    }
}

@Composable
internal fun InputsDemo() {
    // Both values are held here and written back from the callbacks. Without those assignments,
    // the input and the radio group would return to their initial values on the next
    // recomposition.
    var text by remember { mutableStateOf("") }
    // The radio group's state is replaced whole by onChange rather than changed in place, so a
    // mutableStateOf holding the latest instance is enough to drive recomposition.
    var radio by remember { mutableStateOf(SNUIBooleanRadioGroupState(optionTrue = "Yes", optionFalse = "No")) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SNUIInput(placeHolder = "Input", text = text, onValueChange = { text = it })
        // The dropdown's onValueChange is empty, so this section does not keep the chosen item.
        SNUIDropdown(items = listOf("One", "Two", "Three"), label = "Dropdown", onValueChange = {})
        booleanRadioGroup(state = radio, onChange = { radio = it })
    }
}

@Composable
internal fun AvatarsDemo() {
    // The four name pairs become avatar states that the overlapping row and the group avatar below
    // share, so both show the same people.
    val states = listOf("Ada" to "Lovelace", "Alan" to "Turing", "Grace" to "Hopper", "Linus" to "Torvalds")
        .map { (first, last) -> SNUIAvatarState(firstName = first, lastName = last) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The row draws one avatar per AvatarSize entry, in declaration order, so a new size
            // appears here without any code changes.
            AvatarSize.entries.forEach { size ->
                SNUIAvatar(snuiAvatarState = SNUIAvatarState(firstName = "S", lastName = "N", avatarSize = size))
            }
        }
        OverlappingAvatars(avatarStates = states)
        SNUIGroupAvatar(snuiAvatarStates = states, avatarSize = AvatarSize.Small)
    }
}

@Composable
internal fun CardButtonsDemo() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SNUISlotCardButton(onClick = {}) { Text("Card button") }
        // This second card button passes isActive = false to show the inactive look, while the
        // first leaves isActive at its default.
        SNUISlotCardButton(isActive = false, onClick = {}) { Text("Inactive card button") }
    }
}

@Composable
internal fun IconsDemo() {
    // The icons come entirely from DemoLambdas.segmentedContent; this section only supplies the
    // row and its 8dp spacing.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { DemoLambdas.segmentedContent() }
}

@Composable
internal fun IllustrationsDemo() {
    // The illustrations come from DemoLambdas.menuContent, stacked in a column with 8dp between
    // them.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { DemoLambdas.menuContent() }
}
