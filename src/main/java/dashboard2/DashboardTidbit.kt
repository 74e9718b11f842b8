/*
 * Renders one key/value tidbit as a bold label in the primary text color, with a regular-weight
 * value below it, both left-aligned in a full-width column.
 */
package dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.ComponentModel
import format.util.applyTestTag
import snui.theme.AppThemeHolder
import snui.theme.ThemeColors

@Composable
fun DashboardTidbit(tidbit: ComponentModel.Tidbit, modifier: Modifier = Modifier) {
    // No start padding is added; the 16dp end inset and the 8dp vertical insets are taken from the
    // full width and height the column occupies.
    Column(
        modifier = modifier.padding(top = 8.dp, end = 16.dp, bottom = 8.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null key shows as empty text, but the test tag concatenates the raw key, so a null key
        // gives the tag "null Title".
        Text(
            text = tidbit.key ?: "",
            modifier = Modifier.applyTestTag(tidbit.key + " Title"),
            color = ThemeColors.textPrimary,
            style = AppThemeHolder.current().textStyleBold
        )
        // The value uses Material's onSurface color rather than the theme's primary text color,
        // and its tag also comes from the key so it pairs with the title's tag.
        Text(
            text = tidbit.value ?: "",
            modifier = Modifier.applyTestTag(tidbit.key + " Body"),
            color = MaterialTheme.colors.onSurface,
            style = AppThemeHolder.current().textStyleDefault
        )
    }
}
