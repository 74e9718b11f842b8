package app.chat.injection

import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannel
import app.chat.ChatChannelMessage
import app.state.Signal
import app.util.ViewHelper
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Manages the current channel, member list, unread state, and session.
 */
interface ChatChannelStore {
    fun observeCurrentChannel(): StateFlow<ChatChannel?>
    fun setCurrentChannel(channel: ChatChannel)
    fun getChannelInfo(): ChatAttachmentNetworkingInfo?

    fun observeUnread(): StateFlow<Signal?>
    /**
     * date is optional and defaults to null, so callers may pass only the guid.
     */
    fun updateChannelReadTime(guid: String, date: Date? = null)

    /**
     * The outer value is nullable, so collectors must handle the state where no message stream has
     * been set yet.
     */
    fun observeMessages(): StateFlow<Flow<ViewHelper<ChatChannelMessage>>?>

    fun updateMemberList(usersList: List<String>)

    fun reset()
    fun refreshSession(session: Signal?)
}
