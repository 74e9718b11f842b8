package app.chat.newmessage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.PagingData
import app.chat.ChatChannel
import app.chat.R
import app.chat.injection.ChannelIds
import app.chat.injection.ChatChannelStore
import app.chat.injection.ChatStateSource
import chat.ui.ChatChannelList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import format.util.debouncedClickable
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.render

/**
 * Channel list with a search bar. While the search field is focused, the search results
 * replace the regular channel list.
 */
@Composable
private fun ChatChannelListScreen(
    channels: Flow<PagingData<ChatChannel>>,
    activeChannels: Flow<PagingData<ChatChannel>>,
    searchText: StateFlow<TextFieldValue>,
    onSearchFocus: (Boolean) -> Unit,
    onSearchTextChanged: (TextFieldValue) -> Unit,
    onChannelClick: (ChatChannel) -> Unit,
    onDone: () -> Unit
) {
    // Two animated blocks below swap on the same focus flag. When the search gains focus, the
    // cancel button expands, the channel list fades out and the search list fades in. Losing focus
    // reverses all three.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val focusManager = LocalFocusManager.current
        // remember keeps one interaction source across recompositions. The focus flag below reads
        // the same source that the text input reports to, so a fresh instance on each pass would
        // lose the focus state.
        val interactionSource = remember { MutableInteractionSource() }

        // Track search focus state for UI changes and report through the callback
        val isSearchFocused by interactionSource.collectIsFocusedAsState()
        // Keyed on the flag, the effect runs once on first composition, reporting false, and again
        // on every change. So the callback sees each focus transition exactly once.
        LaunchedEffect(isSearchFocused) { onSearchFocus(isSearchFocused) }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // This is collected inside the Row so the cancel handler below captures the latest
            // search value.
            val searchTextValue by searchText.collectAsState()
            // Receives the shared interactionSource. Focus gained here is what flips
            // isSearchFocused for the whole screen.
            render(
                textState = searchTextValue,
                modifier = Modifier.padding(vertical = 16.dp).weight(1f),
                interactionSource = interactionSource,
                onTextChanged = { onSearchTextChanged(it) }
            )

            // Shown only while searching. It expands and shrinks horizontally, so the input, which
            // has weight 1f, gives up or regains the width.
            AnimatedVisibility(
                visible = isSearchFocused,
                enter = expandHorizontally(),
                exit = shrinkHorizontally()
            ) {
                // Leaves the search: drops focus and clears the query text
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.padding(start = 16.dp).debouncedClickable(true) {
                        // Clearing focus sets isSearchFocused to false. That triggers the effect
                        // above with false and swaps the lists back.
                        focusManager.clearFocus()
                        // copy builds a new TextFieldValue, which clamps the selection to the new
                        // length. A cursor at 7 in "general" becomes 0 in the empty text.
                        onSearchTextChanged(searchTextValue.copy(text = ""))
                    },
                    color = ThemeColors.brandColor,
                    style = ThemeTokens.typography.button
                )
            }
        }

        // Uses the opposite condition of the search list. During the fade both blocks can be
        // visible and stacked in the Column for a moment.
        AnimatedVisibility(
            visible = !isSearchFocused,
            enter = fadeIn(animationSpec = spring(stiffness = 100f)),
            exit = fadeOut()
        ) {
            Column {
                Text(
                    text = stringResource(R.string.channels_header),
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = ThemeColors.textSecondary,
                    style = ThemeTokens.typography.subtitle.copy(textDecoration = TextDecoration.Underline)
                )
                // The click stores the channel first and then calls onDone. Navigation therefore
                // happens only after the selection is recorded.
                ChatChannelList(
                    channels = channels,
                    emptyContent = ChatChannelListSingletons.emptyChannelList,
                    onChannelClick = { channel ->
                        onChannelClick(channel)
                        onDone()
                    }
                )
            }
        }
        AnimatedVisibility(
            visible = isSearchFocused,
            enter = fadeIn(animationSpec = spring(stiffness = 100f)),
            exit = fadeOut()
        ) {
            // Reads activeChannels rather than channels and passes enabled = false. Clicks still
            // follow the same store-then-finish order.
            ChatChannelList(
                channels = activeChannels,
                enabled = false,
                emptyContent = ChatChannelListSingletons.emptyChannelSearch,
                onChannelClick = { channel ->
                    onChannelClick(channel)
                    onDone()
                }
            )
        }
    }
}

/**
 * Channel list screen backed by the view models; picking a channel updates the current
 * chat channel and navigates to the route given by [navRoutes].
 */
@Composable
fun ChatChannelListScreen(
    chatChannelVM: ChatStateSource,
    chatMessagingVM: ChatChannelStore,
    navController: NavHostController,
    navRoutes: ChannelIds
) {
    // Search focus goes to setLoading and text edits go to clearState on chatChannelVM. A pick
    // calls setCurrentChannel on chatMessagingVM. onDone navigates only when navRoutes.guid is
    // non-null; otherwise the channel is set and the screen stays put.
    ChatChannelListScreen(
        channels = chatChannelVM.messages,
        activeChannels = chatChannelVM.observeActiveChannels(),
        searchText = chatChannelVM.textState,
        onSearchFocus = chatChannelVM::setLoading,
        onSearchTextChanged = chatChannelVM::clearState,
        onChannelClick = chatMessagingVM::setCurrentChannel,
        onDone = { navRoutes.guid?.let { navController.navigate(it) } }
    )
}
