package app.chat.injection

import app.chat.ChatChannel
import app.state.Signal
import app.util.ViewHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Streams about chat state, with their error and loading state.
 */
interface ChatStateSource {
    /**
     * The channel inside each ViewHelper may be null, so collectors must handle null.
     */
    fun observeChannels(): Flow<ViewHelper<ChatChannel?>>
    fun observeActiveChannels(): Flow<ViewHelper<ChatChannel?>>

    fun observeErrors(): StateFlow<Signal?>
    fun clearState(signal: Signal?)

    fun setLoading(loading: Boolean)
}
