package app.chat.injection

import app.chat.ChatChannel
import app.chat.ContactEntry
import app.state.Signal
import kotlinx.coroutines.flow.StateFlow

/**
 * Manages the channel list: selection, pinning, muting and removal.
 */
interface ChannelListController {
    fun observeRefresh(): StateFlow<Signal?>

    /**
     * Both callbacks are nullable, so a caller may pass null for either one it does not need.
     */
    fun subscribe(
        onChannelLoaded: ((ChatChannel?) -> Unit)?,
        onSubscribeMulti: ((List<String?>) -> Unit)?
    )

    fun observeErrors(): StateFlow<Signal?>

    fun selectChannel(guid: String)
    /**
     * Entries may be null, so callers must skip null ids.
     */
    fun getSelectedChannelIds(): MutableList<String?>

    val channelsFlow: StateFlow<MutableList<ContactEntry?>>

    val recentChannels: StateFlow<MutableList<ContactEntry?>>

    val filteredChannels: StateFlow<MutableList<ContactEntry?>>

    fun setChannelPinned(contactEntry: ContactEntry, pinned: Boolean)

    fun setChannelMuted(entry: ContactEntry, muted: Boolean)

    fun markRead(entry: ContactEntry?)
    fun removeChannel(guid: String)

    /**
     * Both retry and refresh accept a null Signal.
     */
    fun onRetry(startTimestamp: Signal?)
    fun onRefresh(startTimestamp: Signal?)
}
