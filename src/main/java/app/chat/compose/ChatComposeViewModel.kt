/*
 * Holds the chat compose screen's state: a paged channel list filled by a remote mediator, a
 * search list rebuilt when filtered input asks for one, the text field value and a sending flag.
 * Injection must run first in init, since the pager and message sender both read injected fields.
 * Search flows pass through a state flow so collectors follow the newest search.
 */
package app.chat.compose

import android.app.Application

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import app.chat.ChatChannel
import app.chat.ChatDao
import app.chat.injection.ChatStateSource
import app.chat.paging.ChannelPagingSource
import app.chat.paging.ChatChannelMediator
import app.chat2.ChatDatabaseUtils
import app.chat2.filterText

import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatComposeDatabase
import com.ralmetia.core.controllers.SNBaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalPagingApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class ChatComposeViewModel(app: Application) : SNBaseViewModel(app), ChatStateSource {

    companion object

    @Inject
    lateinit var chatDAO: ChatDao

    override var messages: Flow<PagingData<ChatChannel>> = ChannelPagingSource.pagerFlow
    override var searchResults: Flow<PagingData<ChatChannel>> = ChannelPagingSource.pagerFlow
    private val searches = MutableStateFlow(searchResults)
    private var searchJob: Job? = null
    /**
     * flatMapLatest stops collecting the previous search flow whenever searches emits a new one.
     */
    override fun observeActiveChannels() = searches.flatMapLatest { it }

    private val _textState = MutableStateFlow(TextFieldValue())

    override val textState = _textState

    @Inject
    lateinit var chatDB: ChatComposeDatabase

    private val _chatSendingState = MutableStateFlow(false)
    override val chatSendingState = _chatSendingState

    // Assigned in init, after injection has set chatDB
    private var messageSender: ChatDatabaseUtils

    init {
        // chatDAO and chatDB are lateinit, so reading them before this call throws.
        GlobalApplication.component.inject(this)
        // Pages of 25, cached in viewModelScope so a new collector reuses loaded pages instead of
        // reloading.
        messages = Pager(PagingConfig(25),
                remoteMediator = ChatChannelMediator(chatDB, viewModelScope, snServiceProvider),
                pagingSourceFactory = { chatDAO.pagedChannels() },
        ).flow.cachedIn(viewModelScope)
        messageSender = ChatDatabaseUtils(chatDB, viewModelScope)
    }

    private fun startSearch(searchText: String) {
        // Each search assigns a new flow, which observeActiveChannels hands on to its collectors.
        val previousJob = searchJob
        // A child of the ViewModel's job, so it also ends when viewModelScope does, while
        // cancelling it ends only this search's cache.
        val job = Job(viewModelScope.coroutineContext[Job])
        searchJob = job
        searchResults = Pager(PagingConfig(25),
                pagingSourceFactory = { ChannelPagingSource(searchText, chatDAO,viewModelScope, snServiceProvider) },
        ).flow.cachedIn(viewModelScope + job)
        searches.value = searchResults
        // Cancelled only after the new flow is published, so collectors switch before the old
        // search's cache is dropped.
        previousJob?.cancel()
    }

    override fun setLoading(b: Boolean) = _chatSendingState.update { b }

    override fun clearState(newTextState: TextFieldValue) {
        // filterText returns whether a friend search is active and the text value to keep.
        val (isFriendActive, newState: TextFieldValue) = filterText(textState.value, newTextState)

        _textState.update { newState }

        if (isFriendActive) {
            // Reads the value just stored, so the search uses newState's text.
            startSearch(textState.value.text)
        }
    }
}
