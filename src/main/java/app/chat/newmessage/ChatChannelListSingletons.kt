/*
 * Holds shared composable lambdas that draw the empty channel list and empty search states, reused
 * rather than recreated.
 */
package app.chat.newmessage

import androidx.compose.runtime.Composable
import chat.ui.ChatListEmpty
import chat.ui.ChatListEmptySearch

internal object ChatChannelListSingletons {
    @JvmField
    val emptyChannelList: @Composable () -> Unit = { ChatListEmpty() }

    @JvmField
    val emptyChannelSearch: @Composable () -> Unit = { ChatListEmptySearch() }
}
