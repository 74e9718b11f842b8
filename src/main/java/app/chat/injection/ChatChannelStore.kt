package app.chat.injection

import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.PagingData
import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannel
import app.chat.ChatChannelMessage
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Manages the current channel, member list, unread state, and session.
 */
interface ChatChannelStore {
    val observeCurrentChannel: StateFlow<ChatChannel?>
    fun setCurrentChannel(chatChannel: ChatChannel?)
    fun channelInfo(): ChatAttachmentNetworkingInfo

    val observeUnread: StateFlow<TextFieldValue>
    /**
     * readTime is optional and defaults to null, so callers may pass only the guid.
     */
    fun updateChannelReadTime(channelGuid: String?, readTime: Date? = null)

    /**
     * Each channel change swaps in a new message stream.
     */
    val observeMessages: StateFlow<Flow<PagingData<ChatChannelMessage>>>

    fun updateChatChannel(chatUserGuids: List<String>)

    fun sendMessage()
    fun refreshSession(newTextState: TextFieldValue)
}
