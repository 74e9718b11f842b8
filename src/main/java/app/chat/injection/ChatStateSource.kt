package app.chat.injection

import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.PagingData
import app.chat.ChatChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Streams about chat state, with their error and loading state.
 */
interface ChatStateSource {
    /**
     * The channels and the search results, each as paged data.
     */
    val messages: Flow<PagingData<ChatChannel>>
    val searchResults: Flow<PagingData<ChatChannel>>
    fun observeActiveChannels(): Flow<PagingData<ChatChannel>>

    val textState: StateFlow<TextFieldValue>
    val chatSendingState: StateFlow<Boolean>
    fun clearState(newTextState: TextFieldValue)

    fun setLoading(b: Boolean)
}
