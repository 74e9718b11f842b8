package snui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * A card that is one button, its [slot] laid out in a row: [components.SNUISlotCardButton] with
 * the top margin when [topSpace]. A card that is not [isActive] is drawn dimmed; a card that is
 * not [isEnabled] ignores taps. The order of the flags is NoteView's (a note card passes
 * false, true, false and opens its note on a tap).
 */
@Composable
fun SNUISlotCardButton(
    isActive: Boolean = true,
    isEnabled: Boolean = true,
    topSpace: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    slot: @Composable RowScope.() -> Unit,
) = components.SNUISlotCardButton(
    withMarginTop = topSpace,
    onClick = { if (isEnabled) onClick() },
    modifier = modifier.alpha(if (isActive) 1f else 0.6f),
    buttonSlots = slot,
)
