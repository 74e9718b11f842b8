/*
 * Shows a paged, pull-to-refresh list of chat channels in Compose, with skeleton rows while pages
 * load. ChatChannelList collects the paging flow and uses the load states and item count to pick
 * an error screen, the caller's empty content or the list. It hands each row to
 * ChatChannelDisplay, which draws a skeleton instead when given null. A local refreshing flag
 * makes the pull indicator show only for refreshes the user starts by swiping.
 */
package chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.chat.ChatChannel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import composables.iconNamed
import format.util.debouncedClickable
import format.util.themedPlaceholder
import format.util.toSNUIDateOrTime
import kotlinx.coroutines.flow.Flow
import resources.ChatStrings
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.AvatarSize
import snui.widget.SNUIGroupAvatar
import app.drawing.StringUtils

@Composable
fun ChatChannelList(
    channels: Flow<PagingData<ChatChannel>>,
    enabled: Boolean = true,
    emptyContent: @Composable () -> Unit = {},
    onChannelClick: (ChatChannel) -> Unit = {}
) {
    // The returned items track load states and item count, so every branch below recomposes as
    // pages arrive.
    val channelItems = channels.collectAsLazyPagingItems()
    // Only onRefresh sets this flag, so the initial load and other refreshes do not show the swipe
    // spinner.
    var refreshing by remember { mutableStateOf(false) }
    // The spinner shows only while a refresh is Loading and the user started it.
    val swipeRefreshState = rememberSwipeRefreshState(
        isRefreshing = channelItems.loadState.refresh == LoadState.Loading && refreshing
    )

    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            refreshing = true
            channelItems.refresh()
        },
        swipeEnabled = enabled
    ) {
        val listState = rememberLazyListState()

        // Scroll to the top whenever the refresh state changes.
        LaunchedEffect(channelItems.loadState.refresh) {
            // Clearing the flag once refresh is NotLoading or Error means a later refresh the user
            // did not start stays hidden.
            if (channelItems.loadState.refresh !is LoadState.Loading) refreshing = false
            // This also runs when refresh turns Loading, so the list jumps to the top at both the
            // start and the end of a refresh.
            listState.scrollToItem(0)
        }

        when {
            // The error screen replaces the list only when nothing is loaded; if earlier items
            // exist, they stay visible despite the error.
            channelItems.loadState.refresh is LoadState.Error
                    && channelItems.itemCount == 0 -> ChatNetworkError()

            // Empty content needs both the end of pagination and zero items, so an unfinished
            // first load still shows skeleton rows.
            channelItems.loadState.append.endOfPaginationReached
                    && channelItems.itemCount == 0 -> emptyContent()

            else -> LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Rows are keyed by channelGuid, which must be unique among loaded items because
                // LazyColumn rejects duplicate keys.
                items(channelItems.itemCount, key = channelItems.itemKey { it.details.channelGuid }) { index ->
                    val channel = channelItems[index]
                    // Indexing channelItems also prompts paging to load nearby pages; a null entry
                    // draws nothing.
                    if (channel != null) ChatChannelDisplay(channel, Modifier.debouncedClickable(true) {
                        onChannelClick(channel)
                    })
                }
                // Placeholder rows while further pages may still load.
                if (!channelItems.loadState.append.endOfPaginationReached) {
                    // Builds a list of nulls to render as skeletons: 16 while the list is empty
                    // and 3 below loaded items, e.g. 20 channels give 23 rows.
                    arrayOfNulls<ChatChannel>(if (channelItems.itemCount == 0) 16 else 3).asList()
                        .let { partialList ->
                            items(partialList.size, contentType = { null }) {
                                // Each entry is null, so ChatChannelDisplay draws its placeholder
                                // form.
                                ChatChannelDisplay(partialList[it])
                            }
                        }
                }
            }
        }
    }
}

@Composable
fun ChatChannelDisplay(channel: ChatChannel?, modifier: Modifier = Modifier) {
    // details is null for skeleton rows, which turns off every text branch below.
    val details = channel?.details
    Row(
        modifier = modifier
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot keeps its 8dp size when read and only becomes transparent, so rows stay aligned
        // whether unread or not.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(if (details?.unread == true) ThemeColors.brandColor else Color.Transparent)
        )
        val users = channel?.users ?: emptyList()
        // Only other participants get avatars; a skeleton has none, so the modifier below gives it
        // a sized, shimmering circle.
        val avatars = users.filter { !it.isMe }.map { it.toAvatar() }
        SNUIGroupAvatar(
            modifier = Modifier
                .padding(start = 8.dp, end = 16.dp)
                .then(
                    if (channel == null) Modifier
                        .size(AvatarSize.ExtraSmall.size)
                        .themedPlaceholder(visible = true, CircleShape)
                    else Modifier
                ),
            snuiAvatarStates = avatars,
            avatarSize = AvatarSize.ExtraSmall
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // For skeletons this row is a fixed 180x16 placeholder bar; for real channels it holds
            // the name and the time.
            Row(
                Modifier.then(
                    if (channel == null) Modifier
                        .size(180.dp, 16.dp)
                        .themedPlaceholder(visible = true, CircleShape)
                    else Modifier
                )
            ) {
                if (details != null) {
                    Text(
                        text = details.displayName,
                        modifier = Modifier.weight(1f),
                        color = ThemeColors.textPrimary,
                        style = ThemeTokens.typography.bodyBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = details.updatedAt.toSNUIDateOrTime(),
                        modifier = Modifier.padding(start = 16.dp),
                        color = ThemeColors.textSecondary,
                        style = ThemeTokens.typography.caption
                    )
                }
            }
            // For skeletons this row is a 240x16 placeholder bar.
            Row(
                Modifier.then(
                    if (channel == null) Modifier
                        .size(240.dp, 16.dp)
                        .themedPlaceholder(visible = true, CircleShape)
                    else Modifier
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (details != null) {
                    Text(
                        text = when {
                            // A failure at or after updatedAt takes priority, e.g. failed 10:05
                            // against updated 10:00 shows ChatStrings.timeNow. Otherwise a blank
                            // preview shows ChatStrings.sendingTo with the channel name.
                            details.lastFailedMessage.time >= details.updatedAt.time ->
                                stringResource(ChatStrings.timeNow)
                            StringUtils.isBlank(details.previewText) ->
                                stringResource(ChatStrings.sendingTo, details.displayName)

                            else -> details.previewText
                        },
                        modifier = Modifier.weight(1f),
                        color = ThemeColors.textSecondary,
                        style = ThemeTokens.typography.body,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // The bell icon is drawn on every row, skeletons included, whatever the channel's
                // state.
                iconNamed("BellDisabled", tint = ThemeColors.textSecondary)
            }
        }
    }
}
