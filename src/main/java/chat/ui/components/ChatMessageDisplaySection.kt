/*
 * Shows a paged chat channel as a reversed list of message bubbles, with the newest message at the
 * bottom, and falls back to an error view or skeleton rows while data loads.
 * ChatMessageDisplaySection collects the paging flow and picks one of three states from the load
 * state. For each loaded item it compares the item with the next-older item, using
 * isMoreThanOneHourApart, to decide on a date header, a sender name and tighter spacing.
 * ChatMessageDisplay draws one message, or a placeholder bubble when given null, and
 * chatMessageSkeleton uses that to build loading rows. Derived state over the loaded snapshot
 * keeps the view pinned to the bottom as messages arrive and marks the newest delivered own
 * message with a checkmark.
 */
package chat.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannelMessage
import chat.ui.ChatNetworkError
import composables.AttachmentImage
import format.util.toSNUIDateAndTime
import format.util.themedPlaceholder
import kotlinx.coroutines.flow.Flow
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * The message flow and the group size come in as lambdas and are read inside this function.
 * markChannelAsRead is called each time the list scrolls back to its newest item.
 */
@Composable
fun ChatMessageDisplaySection(
    messages: () -> Flow<PagingData<ChatChannelMessage>>,
    chatGroupSize: () -> Int?,
    attachmentNetworkingInfo: ChatAttachmentNetworkingInfo,
    modifier: Modifier = Modifier,
    markChannelAsRead: () -> Unit,
) {
    val lazyPagingItems = messages().collectAsLazyPagingItems()

    when {
        // The error view replaces the list only when nothing is loaded. If a refresh fails while
        // items are already loaded, the else branch still shows them.
        lazyPagingItems.loadState.refresh is LoadState.Error && lazyPagingItems.itemCount == 0 -> {
            ChatNetworkError(modifier)
        }

        // While the mediator refreshes, only three skeleton rows are shown, with no real items.
        lazyPagingItems.loadState.mediator?.refresh is LoadState.Loading -> {
            LazyColumn(
                modifier = modifier.padding(horizontal = 16.dp),
            ) {
                chatMessageSkeleton()
            }
        }

        else -> {
            val scrollState = rememberLazyListState()

            // This branch collects its own LazyPagingItems from messages(), and all the item and
            // load-state reads below use it.
            val pagingItems = messages().collectAsLazyPagingItems()
            val firstSenderName by remember {
                derivedStateOf {
                    // Holds the guid of item 0, the newest loaded message, so it changes whenever
                    // a newer message reaches the front of the snapshot.
                    pagingItems.itemSnapshotList.firstOrNull()?.details?.messageGuid
                }
            }

            // Most recent message sent by the current user that has been delivered
            val selectedSenderName by remember {
                // Because the snapshot is ordered newest first, firstOrNull returns the newest
                // delivered message where fromMe is true. Only items already loaded are searched,
                // and unloaded nulls are skipped.
                derivedStateOf {
                    pagingItems.itemSnapshotList.firstOrNull { chatChannelMessage ->
                        chatChannelMessage?.details?.delivered == true && chatChannelMessage.details.fromMe
                    }?.details?.messageGuid
                }
            }

            // Wrapping this in derivedStateOf means the effect below restarts only when the
            // boolean flips, not on every scroll offset change.
            val isAtBottom by remember { derivedStateOf { scrollState.firstVisibleItemIndex == 0 } }

            LaunchedEffect(firstSenderName) {
                // A new message shifts a reader who was at the bottom to index 1, so this snaps
                // them back to the newest item. Readers further up are left where they are.
                if (scrollState.firstVisibleItemIndex == 1) {
                    scrollState.scrollToItem(index = 0)
                }
            }

            LaunchedEffect(isAtBottom) {
                // The effect also runs when isAtBottom becomes false, but it only calls
                // markChannelAsRead on the change to true.
                if (isAtBottom) {
                    markChannelAsRead()
                }
            }

            LazyColumn(
                modifier = modifier.padding(horizontal = 16.dp),
                state = scrollState,
                reverseLayout = true,
            ) {
                // Keying by messageGuid keeps each row's identity stable as pages are prepended or
                // appended.
                items(
                    pagingItems.itemCount,
                    key = pagingItems.itemKey { item -> item.details.messageGuid },
                ) { index ->
                    val item = pagingItems[index]
                    // The list is reversed, so index + 1 is the previous (older) message
                    val showDateHeader = if (index + 1 < pagingItems.itemCount) {
                        // The last loaded item has no older neighbour, so it always gets a date
                        // header.
                        isMoreThanOneHourApart(item, pagingItems[index + 1])
                    } else {
                        true
                    }

                    // The sender counts as the same only if the older neighbour exists, no date
                    // header separates the two, and the names are equal. A null neighbour matches
                    // only an item whose name is also null.
                    val nextMessageIsSameUser = (index + 1 < pagingItems.itemCount) &&
                        !showDateHeader &&
                        pagingItems[index + 1]?.details?.name == item?.details?.name

                    if (item != null) {
                        ChatMessageDisplay(
                            message = item,
                            attachmentNetworkingInfo = attachmentNetworkingInfo,
                            modifier = Modifier
                                .padding(
                                    top = if (!showDateHeader && nextMessageIsSameUser) {
                                        // Consecutive messages from one sender sit 8dp apart, and
                                        // any other pair sits 16dp apart.
                                        8.dp
                                    } else {
                                        16.dp
                                    },
                                ),
                            showGroupHeader = {
                                (chatGroupSize() ?: 2) > 2 && !nextMessageIsSameUser
                            },
                            showDateHeader = showDateHeader,
                            isSelected = item.details.messageGuid == selectedSenderName,
                        )
                    }
                }

                // The skeleton rows come after the last index, so in the reversed layout they
                // appear above the oldest loaded message while more pages may still append. They
                // are hidden if the refresh has failed.
                if (!pagingItems.loadState.append.endOfPaginationReached) {
                    if (pagingItems.loadState.refresh !is LoadState.Error) {
                        chatMessageSkeleton()
                    }
                }
            }
        }
    }
}

/**
 * Each skeleton row passes a null message, which ChatMessageDisplay draws as a placeholder bubble.
 * The row at index 1 is aligned as if sent by the user, so the rows alternate sides.
 */
private fun LazyListScope.chatMessageSkeleton(skeletonCount: Int = 3) {
    itemsIndexed(arrayOfNulls<ChatChannelMessage>(skeletonCount)) { skeletonIndex, message ->
        ChatMessageDisplay(
            message = message,
            attachmentNetworkingInfo = ChatAttachmentNetworkingInfo.EMPTY,
            isFromMe = skeletonIndex == 1,
        )
    }
}

@Composable
private fun ChatMessageDisplay(
    message: ChatChannelMessage?,
    attachmentNetworkingInfo: ChatAttachmentNetworkingInfo,
    modifier: Modifier = Modifier,
    showGroupHeader: () -> Boolean = { true },
    showDateHeader: Boolean = false,
    isFromMe: Boolean = message?.details?.fromMe == true,
    isSelected: Boolean = false,
) {
    // Skips a real message that has neither text nor attachments. A null message passes this check
    // because the comparison with true fails, so skeleton rows still render.
    if (message?.details?.text?.isEmpty() == true && message.attachments.isEmpty()) return

    Column(
        modifier = modifier,
    ) {
        if (message != null && showDateHeader) {
            Text(
                text = message.details.date.toSNUIDateAndTime(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = ThemeColors.textColor,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.bodySm,
            )
        }

        val alignment: Alignment = if (isFromMe) Alignment.CenterEnd else Alignment.CenterStart

        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = alignment,
        ) {
            // Limits the column to 75% of the available width. With 400dp available the limit is
            // 300dp, and each thumbnail below is a 150dp square.
            val maxAttachmentsHeight = (maxWidth.value * 0.75).dp
            val textHorizontalAlignment: Alignment.Horizontal = if (isFromMe) Alignment.End else Alignment.Start
            Column(
                modifier = Modifier.widthIn(max = maxAttachmentsHeight),
                horizontalAlignment = textHorizontalAlignment,
            ) {
                // Sender names are shown only above other people's messages, and only when the
                // caller's header rule allows it.
                if (message != null && !isFromMe && showGroupHeader()) {
                    Text(
                        text = message.details.name,
                        color = ThemeColors.textColor,
                        style = ThemeTokens.typography.bodySm,
                    )
                }

                // Attachments without a thumbnail URL draw nothing. The image URL is the plain
                // string concatenation of baseUrl and the thumbnail path.
                message?.attachments?.forEach { attachment ->
                    if (attachment.imageThumbnailUrl != null) {
                        @Suppress("ktlint:standard:max-line-length")
                        AttachmentImage(
                            url = attachmentNetworkingInfo.baseUrl + attachment.imageThumbnailUrl,
                            headers = attachmentNetworkingInfo.headers,
                            modifier = Modifier
                                .size(maxAttachmentsHeight / 2)
                                .clip(ThemeTokens.shapes.small),
                            contentDescription = attachment.imageThumbnailUrl,
                            contentScale = ContentScale.Crop,
                        )
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null message draws a 28dp placeholder shaped like a bubble, which is the
                    // skeleton row.
                    if (message == null) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .height(28.dp)
                                .themedPlaceholder(true, MessageBubbleShape(isFromMe)),
                        )
                    } else if (message.details.text.isNotEmpty()) {
                        Text(
                            text = message.details.text,
                            modifier = Modifier
                                .clip(MessageBubbleShape(isFromMe))
                                .background(
                                    if (isFromMe) {
                                        ThemeColors.surfaceContainerHigh
                                    } else {
                                        ThemeColors.surfaceContainerHighest
                                    },
                                )
                                .padding(8.dp),
                            color = ThemeColors.surfaceContentColorHigh,
                            style = ThemeTokens.typography.bodyMd,
                        )
                    }
                    // The error icon fades in next to the bubble only when the message is marked
                    // as failed.
                    AnimatedVisibility(
                        visible = message?.details?.failed == true,
                    ) {
                        Icon(imageVector = Icons.Default.Error, contentDescription = null)
                    }
                }

                // The checkmark appears only on the message the caller selected, which is the
                // newest delivered own message.
                AnimatedVisibility(
                    visible = isSelected,
                ) {
                    Icon(imageVector = Icons.Default.Done, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Returns true when currentMessage is more than 3,600,000 time units newer than previousMessage,
 * which is one hour in milliseconds. For example, 10:30 against 9:15 differs by 4,500,000, so the
 * result is true. A null current date gives false, and a null previous date gives true. If the
 * previous message is newer, the difference is negative and the result is false.
 */
private fun isMoreThanOneHourApart(currentMessage: ChatChannelMessage?, previousMessage: ChatChannelMessage?): Boolean {
    val currentTime = currentMessage?.details?.date?.time ?: return false
    val lastTime = previousMessage?.details?.date?.time

    if (lastTime == null) return true

    val timeDifference = currentTime - lastTime
    return timeDifference > 1000 * 60 * 60
}

/**
 * Rounds every corner except the bottom corner on the sender's side. Own messages get a square
 * bottom-end corner, and other people's messages get a square bottom-start corner.
 */
@Composable
private fun MessageBubbleShape(isFromMe: Boolean): RoundedCornerShape {
    val defaultRoundedCorner = ThemeTokens.radius.medium
    val noRoundedCorner = 0.dp

    return RoundedCornerShape(
        topStart = defaultRoundedCorner,
        topEnd = defaultRoundedCorner,
        bottomStart = if (isFromMe) defaultRoundedCorner else noRoundedCorner,
        bottomEnd = if (isFromMe) noRoundedCorner else defaultRoundedCorner,
    )
}
