/*
 * Picks the composable for one list row by the runtime subtype of the item at the given index.
 * Rows that can be clicked get a callback bound to that item.
 */
package dashboard2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.ComponentModel

class ItemsContentRenderer(
	private val items: List<ComponentModel>,
	private val click: (ComponentModel) -> Unit
) {

	@Composable
	fun renderItem(scope: LazyItemScope, index: Int) {

		when (val item = items[index]) {
			is ComponentModel.Title ->
				DashboardTitle(item)
			
			is ComponentModel.TaskCard ->
				DashboardTaskCard(item, click = remember(click, item) { PrimaryItemClickAction(click, item) } )
			
			is ComponentModel.SmallButton ->
				DashboardSmallButton(item, click = remember(click, item) { SecondaryItemClickAction(click, item) } )
			
			is ComponentModel.ExpansionCard ->
				expansionCard(item ,  remember(click, item) { TertiaryItemClickAction(click, item) } )
			
			is ComponentModel.QuickLinkCard ->
				DashboardQuickLinkCard(item, click)
			
			is ComponentModel.FolderHeaderFragment ->
				folderHeader(item)
			
			is ComponentModel.AddDocPane ->
				DashboardAddDocPane(item, click = remember(click, item) { QuaternaryItemClickAction(click, item) })
			
			is ComponentModel.Document ->
				DocumentCardContent(item, remember(click, item) { ItemClickHandler(click, item) })
			
			is ComponentModel.Divider ->
				DashboardDivider()
			
			is ComponentModel.Spacer ->
				Spacer(Modifier.heightIn(min = item.space.dp))

			else -> {}
		}
	}
}
