/*
 * Builds the channel screen from a ChatChannelStore. The public overload collects three store
 * state flows and wires store methods to callbacks. The private overload stacks the message
 * section above the composer. State reaches the layout as lambdas, so it is read only when the
 * child components invoke them.
 */
package app.chat.newmessage

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import androidx.paging.PagingData
import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannel
import app.chat.ChatChannelMessage
import app.chat.injection.ChatChannelStore
import chat.ui.components.ChatMessageCompositionDisplay
import chat.ui.components.ChatMessageDisplaySection
import kotlinx.coroutines.flow.Flow

@Composable
private fun ChatChannelScreen(
    channel: () -> ChatChannel?,
    messages: () -> Flow<PagingData<ChatChannelMessage>>,
    info: ChatAttachmentNetworkingInfo,
    onTitleChanged: (String?) -> Unit,
    onFieldChanged: () -> TextFieldValue,
    onMessageFieldUpdated: (TextFieldValue) -> Unit,
    onSend: () -> Unit
) {
    Column {
        // Weight 1f gives this section the height left over after the composer is measured. Its
        // last lambda passes the channel's guid, or null if the channel or its details are
        // missing.
        ChatMessageDisplaySection(
            messages,
            { channel()?.users?.size },
            info,
            Modifier.weight(1f),
            { onTitleChanged(channel()?.details?.channelGuid) }
        )
        ChatMessageCompositionDisplay(
            onFieldChanged,
            onAttachFile = ChatChannelNoOpAction,
            onTextChanged = { onMessageFieldUpdated(it) },
            onSend = { onSend() }
        )
    }
}

@Composable
fun ChatChannelScreen(
    chatVM: ChatChannelStore,
    navController: NavController
) {
    // Collecting without an initial value requires StateFlows, and each emission recomposes this
    // overload.
    val channel by chatVM.observeCurrentChannel.collectAsState()
    val messages by chatVM.observeMessages.collectAsState()
    val unread by chatVM.observeUnread.collectAsState()
    // The composer's field value is the unread state, and edits go to refreshSession.
    ChatChannelScreen(
        channel = { channel },
        messages = { messages },
        info = chatVM.channelInfo(),
        onTitleChanged = { chatVM.updateChannelReadTime(it) },
        onFieldChanged = { unread },
        onMessageFieldUpdated = chatVM::refreshSession,
        onSend = { chatVM.sendMessage() }
    )
}
