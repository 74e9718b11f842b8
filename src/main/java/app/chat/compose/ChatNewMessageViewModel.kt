/*
 * A view model for starting a new chat: the user picks borrowers and other contacts from search
 * suggestions, and the picked GUIDs become a new channel. markRead routes each pick by its kind. A
 * ChatChannelItem becomes a borrower and seeds cached borrower and other suggestions from its
 * team. A GroupContact selects its whole team, and a SingleContact joins the others. Searches go
 * through contactSearchLaunch: they filter the cached suggestions locally when a cache exists,
 * otherwise they query chatSNServiceUtils, and either way they publish to searchResults.
 * selectedGuids is the single record of what is picked and feeds both the filtering and
 * createChannel.
 */
package app.chat.compose

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.ChatChannel
import app.chat.ChatChannelItem
import app.chat.ChatUser
import app.chat.ContactEntry
import app.chat.GroupContact
import app.chat.SingleContact
import app.chat.injection.ChannelListController
import app.chat2.filterText
import app.dashboard.mapping.ChatSNServiceUtils
import app.dashboard.mapping.toDashboardInfo
import app.drawing.tryLaunch
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ChatNewMessageViewModel(app: Application) : SNBaseViewModel(app),
    ChannelListController {
    /**
     * Job() starts out active, so the first search simply cancels it; after that, this holds the
     * latest search coroutine.
     */
    private var searchJob: Job = Job()

    // A map of all currently selected user's GUIDs
    private val selectedGuids = mutableMapOf<String, Boolean>()
    /**
     * Filled by the inject call in init, so it is set before any search or createChannel can use
     * it.
     */
    @Inject lateinit var chatSNServiceUtils: ChatSNServiceUtils

    private val borrowerSearchField = MutableStateFlow(TextFieldValue())
    private val otherSearchField = MutableStateFlow(TextFieldValue())
    private val borrowerContacts = MutableStateFlow<List<ContactEntry>>(listOf())
    /**
     * These interface members carry this screen's state: filteredChannels holds the selected
     * borrowers, channelsFlow the selected others, recentChannels the current suggestions, and
     * borrowerSearchText and otherSearchText the borrower and other search fields.
     */
    override val filteredChannels = borrowerContacts
    /**
     * Values are only ever true, so the map works as an ordered set of GUIDs, kept in insertion
     * order.
     */
    override val selectedChannelIds: List<String> get() = selectedGuids.keys.toList()
    private val channelContacts = MutableStateFlow<List<ContactEntry>>(listOf())
    override val channelsFlow = channelContacts
    /**
     * Null while a remote query is running (and before any search), an empty list after an error.
     */
    private val searchResults = MutableStateFlow<List<ContactEntry>?>(null)
    override val recentChannels = searchResults
    override val borrowerSearchText = borrowerSearchField
    override val otherSearchText = otherSearchField
    /**
     * Caches filled from the first team seen; while non-empty, searches filter them locally
     * instead of calling the service.
     */
    private var suggestedBorrowers: List<ContactEntry> = listOf()
    private var suggestedOthers: List<ContactEntry> = listOf()

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Every team member becomes selected and both fields reset, then the team's split fills the
     * borrower and other lists; if a cache already exists, the cached lists are shown instead.
     */
    private fun selectGroup(contactEntry: GroupContact) {
        contactEntry.team.forEach { e -> selectedGuids[e.userGuid] = true }
        borrowerSearchField.update { TextFieldValue() }
        otherSearchField.update { TextFieldValue() }
        searchResults.update { listOf() }
        splitSuggestions(contactEntry.team)
        borrowerContacts.update { suggestedBorrowers }
        channelContacts.update { suggestedOthers }
    }

    /**
     * After the empty-text search is launched, recentChannels is read as it stands at that moment,
     * which the new search may not have replaced yet.
     */
    private fun selectSingle(contactEntry: SingleContact) {
        selectedGuids[contactEntry.guid] = true
        channelContacts.update { channelsFlow.value + listOf(contactEntry) }
        otherSearchField.update { TextFieldValue() }
        searchOtherSuggestedContacts("")
        if (suggestedOthers.isEmpty()) {
            suggestedOthers = recentChannels.value?.filter { c ->
                c is SingleContact || c is ChatChannelItem
            } ?: listOf()
            searchResults.update { suggestedOthers }
        }
    }

    /**
     * Contact kinds other than these three are ignored.
     */
    override fun markRead(contact: ContactEntry) {
        when (contact) {
            is GroupContact -> selectGroup(contact)
            is ChatChannelItem -> addBorrowerContact(contact)
            is SingleContact -> selectSingle(contact)
        }
    }

    /**
     * With team borrowers A and B cached, the empty search that follows lists A and B minus any
     * already selected.
     */
    private fun addBorrowerContact(item: ChatChannelItem) {
        launch(Dispatchers.Main) {
            selectedGuids[item.guid] = true
            borrowerContacts.update { filteredChannels.value + listOf(item) }
            borrowerSearchField.update { TextFieldValue() }
            splitSuggestions(item.team)
            searchBorrowerSuggestedContacts("")
        }
    }

    /**
     * Also drops the suggestion caches, so the next picked team seeds them again.
     */
    fun clearContacts() {
        launch(Dispatchers.IO) {
            selectedGuids.clear()
            borrowerContacts.update { listOf() }
            channelContacts.update { listOf() }
            suggestedBorrowers = listOf()
            suggestedOthers = listOf()
            searchResults.update { null }
            borrowerSearchField.update { TextFieldValue() }
            otherSearchField.update { TextFieldValue() }
        }
    }

    /**
     * The field always takes the filtered value, but a search only runs when filterText reports a
     * change.
     */
    override fun onOtherSearchTextChange(newTextField: TextFieldValue) {
        val (changed, str) = filterText(otherSearchText.value, newTextField)
        otherSearchField.update { str }
        if (changed) searchOtherSuggestedContacts(str.text)
    }

    override fun onBorrowerSearchTextChange(newTextField: TextFieldValue) {
        val (changed, str) = filterText(borrowerSearchText.value, newTextField)
        borrowerSearchField.update { str }
        if (changed) searchBorrowerSuggestedContacts(str.text)
    }

    /**
     * With nothing selected it returns without calling either callback.
     */
    override fun createChannel(
        onChannelCreated: (ChatChannel?) -> Unit,
        onError: (List<String>) -> Unit
    ) {
        val guids = selectedGuids.keys.toList()
        if (guids.isEmpty()) return
        tryLaunch(this, Dispatchers.IO, {
            val res = chatSNServiceUtils.createChatChannel(guids)
            // Errors do not stop the flow: onChannelCreated still runs afterwards, with null if no
            // channel came back. Thrown exceptions go to handleError instead.
            if (res?.errors?.isNotEmpty() == true) {
                onError(res.errors)
            }
            val channel = res?.channel?.chatChannelFragment?.toDashboardInfo()
            onChannelCreated(channel)
        }, { t -> handleError(t) })
    }

    /**
     * Removes the borrower from the selection. Removing the last one also clears the others, both
     * caches and every selected GUID. The flag only decides whether the borrower search reruns
     * with the current text.
     */
    override fun setChannelMuted(borrower: ContactEntry, muted: Boolean) {
        selectedGuids.remove(borrower.guid)
        borrowerContacts.update { filteredChannels.value.filter { c -> c.guid != borrower.guid } }
        if (filteredChannels.value.isEmpty()) {
            suggestedBorrowers = listOf()
            suggestedOthers = listOf()
            channelContacts.update { listOf() }
            selectedGuids.clear()
        }
        if (muted) searchBorrowerSuggestedContacts(borrowerSearchText.value.text)
    }

    override fun searchBorrowerSuggestedContacts(searchString: String) {
        contactSearchLaunch {
            // Borrowers are queried with trimmed text but channels with the raw text, and the two
            // lists are merged.
            val borrowers = if (suggestedBorrowers.isNotEmpty()) {
                filterSuggestions(searchString, suggestedBorrowers)
            } else {
                searchResults.update { null }
                val borrowers = chatSNServiceUtils.getSuggestedBorrowers(searchString.trim())
                val chatChannels = chatSNServiceUtils.getSuggestedChannels(
                    searchString
                )
                ContactEntry.merge(borrowers, chatChannels)
            }
            searchResults.update { borrowers }
        }
    }

    // Cancels a still running search before starting the new one
    private fun contactSearchLaunch(searchAndSet: suspend CoroutineScope.() -> Unit) {
        // Cancelling stops an older, slower query from overwriting newer results.
        if (searchJob.isActive) {
            searchJob.cancel()
        }
        // On failure the results become empty rather than staying null, and the error is passed
        // on.
        searchJob = tryLaunch(this, Dispatchers.IO, { searchAndSet() }, { t ->
            searchResults.update { listOf() }
            handleError(t)
        })
    }

    override fun searchOtherSuggestedContacts(searchString: String) {
        contactSearchLaunch {
            val others = if (suggestedOthers.isNotEmpty()) {
                filterSuggestions(searchString, suggestedOthers)
            } else {
                searchResults.update { null }
                val others = chatSNServiceUtils.getSuggestedOthers(searchString.trim())
                val chatChannels = chatSNServiceUtils.getSuggestedChannels(searchString.trim())
                ContactEntry.merge(others, chatChannels)
            }
            searchResults.update { others }

        }
    }

    /**
     * Skips selected GUIDs, then matches the trimmed text anywhere in the name, ignoring case: "
     * ann " matches "Joanna". An empty search keeps every unselected contact.
     */
    private fun filterSuggestions(searchString: String, suggestedContacts: List<ContactEntry>) =
        suggestedContacts.filter { c ->
            !selectedGuids.containsKey(c.guid)
        }.filter { c ->
            c.displayName.contains(
                searchString.trim(),
                true
            )
        }

    /**
     * Only fills the caches when the borrower cache is empty; members whose contactType contains
     * "borrower" go to borrowers and everyone else goes to others.
     */
    private fun splitSuggestions(team: List<ChatUser>) {
        if (suggestedBorrowers.isEmpty()) {
            suggestedBorrowers = team.filter { t -> t.contactType.contains("borrower") }
                .map { t -> t.toContact() }
            suggestedOthers = team.filter { t -> !t.contactType.contains("borrower") }
                .map { t -> t.toContact() }
        }
    }

    /**
     * Removes an other from the selection and the list; the flag decides whether the other search
     * reruns with the current text.
     */
    override fun setChannelPinned(other: ContactEntry, pinned: Boolean) {
        selectedGuids.remove(other.guid)
        channelContacts.update { channelsFlow.value.filter { c -> c.guid != other.guid } }
        if (pinned) searchOtherSuggestedContacts(otherSearchText.value.text)
    }
}
