/*
 * Declares the channel list contract: two search fields, each with its text state, change callback
 * and suggested-contacts search; channel streams, including a filtered list and a recent list; and
 * per-contact pin, mute and mark-read actions.
 */
package app.chat.injection

import androidx.compose.ui.text.input.TextFieldValue
import app.chat.ChatChannel
import app.chat.ContactEntry
import kotlinx.coroutines.flow.StateFlow

/**
 * Manages the channel list: selection, pinning, muting and removal.
 */
interface ChannelListController {
    val otherSearchText: StateFlow<TextFieldValue>

    /**
     * The result comes back through callbacks: the created channel may be null, and errors arrive
     * as a list of strings.
     */
    fun createChannel(
        onChannelCreated: (ChatChannel?) -> Unit,
        onError: (List<String>) -> Unit
    )

    val borrowerSearchText: StateFlow<TextFieldValue>

    fun searchBorrowerSuggestedContacts(searchString: String)
    val selectedChannelIds: List<String>

    val channelsFlow: StateFlow<List<ContactEntry>>

    /**
     * Null while suggestions are being fetched.
     */
    val recentChannels: StateFlow<List<ContactEntry>?>

    val filteredChannels: StateFlow<List<ContactEntry>>

    fun setChannelPinned(other: ContactEntry, pinned: Boolean)

    fun setChannelMuted(borrower: ContactEntry, muted: Boolean)

    fun markRead(contact: ContactEntry)
    fun searchOtherSuggestedContacts(searchString: String)

    fun onOtherSearchTextChange(newTextField: TextFieldValue)
    fun onBorrowerSearchTextChange(newTextField: TextFieldValue)
}
