/*
 * Backs the messages inbox in two ways: it builds a paged message list that reads from the
 * injected page cache, and it checks the borrower context stored on the device against the one the
 * server reports. validateContext queries the server, compares the result with the first stored
 * context, saves a result that differs and is not null, and then publishes it through
 * validationState.
 */
package messages

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.drawing.updateValue
import app.graphql.BorrowerContextCheckQuery
import app.livedata.LiveDataDefaults
import app.mapper.InputWrapper
import app.mapper.toAccount
import app.push.MessageUtils
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import data.cache.PageCache
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import push.PushMessage as Message

class MessagesViewModel (app: Application): SNBaseViewModel(app) {

    @Inject
    lateinit var messagesDAO: PageCache

    @Inject
    lateinit var messageUtils: MessageUtils

    /** Push messages that arrived while the inbox was open, since the list was last refreshed. */
    var newMessageCount = 0

    /**
     * Injection has to run first, because later property initializers such as messagesPagedList
     * use the lateinit fields and would throw if those were unset.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    private val database = BorrowerContextRepository.getInstance(app)


    var validationState: MutableLiveData<BorrowerContext?> = LiveDataDefaults.create()
        private set
    var contextValid = false
    val validating: MutableLiveData<Boolean> = LiveDataDefaults.create()
    private var searchQuery = ""


    /* Paging */

    private var initialized: Boolean = true
    var listIndex = 0

    /**
     * Built when the view model is constructed, with no loan or application filter.
     */
    var messagesPagedList: LiveData<PagedList<Message>> = buildMessagesList()
        private set

     fun buildMessagesList(loanGuid: String? = null, loanAppGuid: String? = null): LiveData<PagedList<Message>> {
        val pagingCallback =  MessagesBoundaryCallback(messageUtils, loanGuid, loanAppGuid)

        // Placeholders are off, so the list size counts only loaded items. With a prefetch
        // distance of 15, the next 50-item page is requested once the reader comes within 15 items
        // of the end.
        val config = PagedList.Config.Builder()
                .setPageSize(50)
                .setPrefetchDistance(15)
                .setEnablePlaceholders(false)
                .build()

        // Items come only from the cache's paging source; the boundary callback is what asks
        // MessageUtils for more.
        return LivePagedListBuilder(messagesDAO.pagingSource(), config)
                .setBoundaryCallback(pagingCallback)
                .build()
    }

    fun resetValidationState() {
        // Swaps in a new LiveData object, so observers of the old instance get no further updates
        // and must observe the new one.
        validationState = LiveDataDefaults.create()
    }

    fun validateContext(loanGuid: String?, loanAppGuid: String?) {
        this.baseTryLaunch {

            validating.updateValue(true)
            try {

            // A null loan or application guid becomes an absent Optional, so the query omits that
            // argument.
            val response = snServiceProvider.graphQlClient
                    .query(BorrowerContextCheckQuery(
                            InputWrapper.wrap(userPermissions.getContact().guid),
                            Optional.presentIfNotNull(loanGuid),
                            Optional.presentIfNotNull(loanAppGuid))
                    )
                    .execute()

           val newContext = response.toAccount()

            // Only the first stored context is compared against the new one
            database.borrowerContextFlow.first {
                // A differing context sets contextValid true even when the new one is null, but
                // only a non-null context is saved.
                if (newContext != it) {
                    if (newContext != null) {
                        database.updateBorrowerContext(newContext)
                    }

                    contextValid = true

                } else {
                    contextValid = false
                }

                validationState.updateValue(newContext)

                // Returning true ends the collection after the first emitted value, so this block
                // runs exactly once for each validation.
                true
            }
            } finally {
                // Runs even when the query or the mapping throws, so validating never stays true.
                validating.updateValue(false)
            }

        }
    }
}
