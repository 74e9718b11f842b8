/*
 * Asks MessageUtils for more messages whenever the paged list reaches a boundary, and passes the
 * optional loan and application guids through as filters.
 */
package messages

import androidx.paging.PagedList
import app.push.MessageUtils
import push.PushMessage as Message

class MessagesBoundaryCallback(
        private val messageUtils: MessageUtils,
        private val loanGuid: String?,
        private val loanAppGuid: String?) : PagedList.BoundaryCallback<Message>() {

    private var cursor: String = ""



    override fun onItemAtEndLoaded(itemAtEnd: Message) {
        // A null hasNextPage counts as no more pages, as does a missing cursor.
        if (itemAtEnd.hasNextPage == true) {
            itemAtEnd.nextCursor?.let {
                cursor = it
                loadPage()
            }
        }

    }


    private fun loadPage(addToRecord: Boolean = true) {
        messageUtils.loadMessages(addToRecord, cursor, loanGuid, loanAppGuid)
    }

    override fun onZeroItemsLoaded() {
        // Loads with addToRecord false, using whatever cursor an earlier end load stored.
        loadPage(false)
    }
}
