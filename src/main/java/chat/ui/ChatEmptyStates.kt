/*
 * Shows full-height centered placeholders for an empty chat list, an empty search result and a
 * network error. Each public composable picks an illustration id and a string resource and passes
 * both to one private renderer. The renderer stacks the illustration above the text and lets the
 * box scroll vertically.
 */
package chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.ChatStrings
import composables.SNUIIllustration
import snui.theme.AppThemeHolder
import snui.theme.IllustrationId
import snui.theme.ThemeColors

@Composable
fun ChatListEmpty(modifier: Modifier = Modifier) {
    renderEmptyState(
        type = IllustrationId.ConversationMultiple,
        text = stringResource(ChatStrings.chatListEmpty),
        modifier = modifier
    )
}

@Composable
fun ChatListEmptySearch(modifier: Modifier = Modifier) {
    renderEmptyState(
        type = IllustrationId.ContactSearch,
        text = stringResource(ChatStrings.chatListEmptySearch),
        modifier = modifier
    )
}

@Composable
fun ChatNetworkError(modifier: Modifier = Modifier) {
    renderEmptyState(
        type = IllustrationId.NetworkError,
        text = stringResource(ChatStrings.chatNetworkError),
        modifier = modifier
    )
}

// ----- internal -----

@Composable
private fun renderEmptyState(
    type: IllustrationId,
    text: String,
    modifier: Modifier = Modifier
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // Vertical scrolling keeps the centered content reachable when the available height is smaller
    // than the illustration plus the text.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .verticalScroll(scrollState),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The enum constant's name is passed as the illustration key, so renaming a constant
            // changes which illustration is requested.
            SNUIIllustration(type.name)

            // A 16 dp top padding separates the text from the illustration, and the colour and
            // style come from the app theme.
            Text(
                text = text,
                modifier = Modifier.padding(top = 16.dp),
                color = ThemeColors.textColor,
                textAlign = TextAlign.Center,
                style = AppThemeHolder.typography.body1
            )
        }
    }
}
