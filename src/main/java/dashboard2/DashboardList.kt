/*
 * Renders a vertically scrolling, padded, 8dp-spaced list of dashboard components, calling
 * itemsProvider when the lazy content is built. Each row is drawn by an ItemsContentRenderer that
 * shares the same click callback.
 */
package dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.ComponentModel

@Composable
fun DashboardList(
    itemsProvider: () -> List<ComponentModel>,
    modifier: Modifier = Modifier,
    click: (ComponentModel) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val items = itemsProvider()
        items(
            count = items.size,
            key = null,
            contentType = ItemKeyLookup(ItemKeyNone, items)
        ) { index ->
            ItemsContentRenderer(items, click).renderItem(this, index)
        }
    }
}
