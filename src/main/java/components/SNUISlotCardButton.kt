package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snui.theme.ThemeTokens

/**
 * A card that is one button: the slots are laid out in a row inside it, and a tap anywhere on the
 * card runs onClick. The flags add the top margin and the inner paddings.
 */
@Composable
fun SNUISlotCardButton(
    withMarginTop: Boolean = true,
    withPaddingVertical: Boolean = true,
    withPaddingHorizontal: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSlots: @Composable RowScope.() -> Unit
) {
    Card(
        modifier = modifier
            .padding(top = if (withMarginTop) 16.dp else 0.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = ThemeTokens.colors.surface,
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = if (withPaddingHorizontal) 16.dp else 0.dp,
                vertical = if (withPaddingVertical) 16.dp else 0.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            content = buttonSlots
        )
    }
}
