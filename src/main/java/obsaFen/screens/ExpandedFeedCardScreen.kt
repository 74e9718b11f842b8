package obsaFen.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.taskcard.FeedCard
import cards.ComponentModel
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import format.util.loadingPlaceholder

/**
 * A dashboard feed card shown on its own screen (the restyled loan progress and loan details): a
 * toolbar with [title] and back, then [item] in full. While [isInforceLoan] (the first load) a
 * placeholder stands in for the card; with no card the screen stays empty below the toolbar.
 */
@Composable
fun ExpandedFeedCardScreen(
    title: String,
    item: ComponentModel.FeedCard?,
    isInforceLoan: Boolean,
    onBackPress: () -> Unit,
) {
    SNUIScaffold(
        scaffoldState = SNUIScaffoldState(
            snuiToolbarState = SNUIToolbarState(title = title, navIconClick = onBackPress, elevation = 0.dp)
        )
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
            if (isInforceLoan) {
                Box(Modifier.fillMaxWidth().height(160.dp).loadingPlaceholder(true))
            } else if (item != null) {
                FeedCard(item) {}
            }
        }
    }
}

/** The restyled loan details screen's content: its feed card, as [ExpandedFeedCardScreen] shows it. */
@Composable
fun LoanDetailsContent(
    title: String,
    feedCard: ComponentModel.FeedCard?,
    isLoading: Boolean,
    onBackPress: () -> Unit,
) = ExpandedFeedCardScreen(title = title, item = feedCard, isInforceLoan = isLoading, onBackPress = onBackPress)
