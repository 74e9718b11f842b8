/*
 * Keeps a local push-message inbox and its unread summary in step with a GraphQL server. Server
 * pages go through encryptIfNeeded and are stored in the PageCache by saveMessages. Each Rx-based
 * server call posts a MessageState summary to statusData on success, and observers read it through
 * getStatus; getMessageCount only returns a count. loadMessages picks the server or the cache by
 * the time stored in UNSEEN_MESSAGES_TIME. markAsUnread does nothing until fetchMessageIds has
 * filled messageIds.
 */
package app.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiServices
import app.drawing.computeCompletable
import app.drawing.ioMaybe
import app.drawing.showLongToast
import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.graphql.PushMessageRecordMetaDataQuery
import app.graphql.PushMessageRecordsQuery
import app.loan2.CipherProvider
import app.logging.AnalyticsTracker
import app.mapper.toRecordSummary as toMetaData
import app.mapper.toReadRecordIds
import app.mapper.wrap
import app.prefs.AppPrefs
import app.prefs.LongPref
import app.session.SessionStorage
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R
import data.cache.PageCache
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import push.MessageState
import push.PushMessage
import push.PushMessageList

class MessageUtils(
    private val application: GlobalApplication,
    private val snServiceProvider: ApiServices,
    private val sessionStorage: SessionStorage,
    private val messagesDAO: PageCache,
    private val prefs: AppPrefs,
    private val logUtils: AnalyticsTracker
) {
    /**
     * Built lazily, so the key chain and native crypto library are created on the first encrypt or
     * decrypt, not when this class is constructed.
     */
    private val cryptor: CipherProvider by lazy {
        CipherProvider.FACTORY.create(
            SharedPrefsBackedKeyChain(application),
            SystemNativeCryptoLibrary()
        )
    }
    /**
     * Receives values from background subscribers through publishStatus, so observers of getStatus
     * see only the latest summary.
     */
    private val statusData = MutableLiveData<MessageState>()
    fun getStatus(): LiveData<MessageState> = statusData

    /**
     * Ids returned by fetchMessageIds and kept for markAsUnread; emptied by clearMessageIds or by
     * a successful markAsUnread.
     */
    private var messageIds: List<String> = emptyList()

    /**
     * A summary request with no loan filter starts as soon as the object is built, so getStatus
     * can have a value before any explicit call.
     */
    init {
        fetchUnseenStatus()
    }

    /**
     * Encrypts only a message that has no encrypted body yet and a non-blank body. For example,
     * body "hi" with an empty encryptedBody yields a copy holding the encrypted bytes, while a
     * message that is already encrypted or has a blank body is returned unchanged.
     */
    private fun encryptIfNeeded(message: PushMessage): PushMessage {
        val shouldEncrypt = message.encryptedBody.isEmpty() && !message.body.isBlank()
        return if (shouldEncrypt) {
            val bodyArr = message.body.toByteArray()
            val encrypted = cryptor.encrypt(bodyArr, PushMessage.key)
            message.copy(encryptedBody = encrypted)
        } else {
            message
        }
    }

    /**
     * An empty cursor means the first page. With reload false and a fetch within the last ten
     * minutes, the cursor and loan filters are ignored and the cache is read instead.
     */
    fun loadMessages(reload: Boolean, cursor: String = "", loanGuid: String? = null, loanAppGuid: String? = null) {
        val shouldReload = shouldReload(reload)
        if (shouldReload) fetchMessages(cursor, loanGuid, loanAppGuid)
        else loadCachedMessages()
    }

    /** Fetches the first page of messages from the server, whatever the cache holds. */
    fun fetchMessages() = loadMessages(true)

    /**
     * An empty cursor is still sent as a present value, while null loan ids are left out of the
     * query.
     */
    private fun fetchMessages(cursor: String, loanGuid: String?, loanAppGuid: String?) {
        val query = PushMessageRecordsQuery(
            cursor = Optional.Present(cursor),
            loanGuid = Optional.presentIfNotNull(loanGuid),
            loanAppGuid = Optional.presentIfNotNull(loanAppGuid)
        )
        val resp = Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(query))
            .firstElement()
        resp.ioMaybe()
            .subscribe(
                {
                    // Each parsed message is encrypted before it is cached.
                    val messages = PushMessageList.mapper().invoke(it).messages
                        .map(::encryptIfNeeded)
                    publishStatus((it as ApolloResponse<Operation.Data>).toMetaData())
                    // Stamped on every successful fetch, including later pages, which restarts the
                    // ten-minute window in shouldReload.
                    prefs.setLong(LongPref.UNSEEN_MESSAGES_TIME, System.currentTimeMillis())
                    // Only the first page (cursor "") clears the cache first, so later pages are
                    // added to what the earlier pages stored.
                    saveMessages(messages, cursor == "")
                },
                {
                    // Only fetch errors are shown to the user; the other server calls just record
                    // their errors.
                    showLongToast(application, application.getString(R.string.error_retrieving_messages))
                    logUtils.recordError(it)
                }
            )
    }

    private fun loadCachedMessages() {
        val obs = messagesDAO.observePages()
            .subscribeOn(Schedulers.io())
        obs.subscribe(
            {
                // Saved without clearing: a fetch may have saved its first page since this read, and
                // clearing after it would leave the inbox empty.
                saveMessages(it, false)
            },
            {
                showLongToast(application, application.getString(R.string.error_retrieving_messages))
                logUtils.recordError(it)
            }
        )
    }

    /**
     * Clearing and saving run inside one job, so when overwriteExisting is true the cache is
     * emptied before the new messages are stored. Failures are only recorded.
     */
    private fun saveMessages(messages: List<PushMessage>, overwriteExisting: Boolean) {
        val job = Completable.create {
            if (overwriteExisting) messagesDAO.clear()
            messagesDAO.savePages(messages)
            it.onComplete()
        }
        job.computeCompletable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                },
                {
                    logUtils.recordError(it)
                }
            )
    }

    /**
     * Stores the ids that fetchMessageIds received in the cache; failures are only recorded.
     */
    private fun persistMessageIds(ids: List<String>) {
        val job = Completable.create {
            messagesDAO.saveKeys(ids)
            it.onComplete()
        }
        job.computeCompletable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                },
                {
                    logUtils.recordError(it)
                }
            )
    }

    /**
     * Sends the mark-all-as-read mutation and keeps the returned record ids in memory and in the
     * cache, so a later markAsUnread can revert exactly those records.
     */
    fun fetchMessageIds(loanGuid: String? = null, loanAppGuid: String? = null) {
        val mutation = MarkAllPushMessageRecordsAsReadMutation(
            loanGuid = Optional.presentIfNotNull(loanGuid),
            loanAppGuid = Optional.presentIfNotNull(loanAppGuid)
        )
        val ids = Rx2Apollo.flowable(snServiceProvider.graphQlClient.mutate(mutation))
            .firstElement()
        ids.ioMaybe()
            .subscribe(
                {
                    messageIds = (it as ApolloResponse<Operation.Data>).toReadRecordIds()
                    persistMessageIds(messageIds)
                    publishStatus(it.toMetaData())
                },
                {
                    logUtils.recordError(it)
                }
            )
    }

    /**
     * The messages are flagged read locally at once, but they are written to the cache only after
     * the server accepts the mutation.
     */
    fun markAsRead(messages: List<PushMessage>, loanGuid: String? = null, loanAppGuid: String? = null) {
        // Changes each message object in place; the list that map returns is not used.
        messages.map {
            it.read = true
            it
        }
        val ids = messages.map { it.id }.toList()

        val mutation = MarkPushMessageRecordsAsReadMutation(
            markAsRead = Optional.Present(true),
            ids = ids,
            loanGuid = Optional.presentIfNotNull(loanGuid),
            loanAppGuid = Optional.presentIfNotNull(loanAppGuid)
        )
        val summary = Rx2Apollo.flowable(snServiceProvider.graphQlClient.mutate(mutation))
            .firstElement()
            .map { (it as ApolloResponse<Operation.Data>).toMetaData() }
        summary.ioMaybe()
            .subscribe(
                {
                    // Saved without clearing, so the updated messages are added to the existing
                    // cache contents.
                    saveMessages(messages.toList(), false)
                    publishStatus(it)
                },
                {
                    logUtils.recordError(it)
                }
            )
    }

    /**
     * Requests only the summary, not the messages themselves.
     */
    fun fetchUnseenStatus(loanGuid: String? = null, loanAppGuid: String? = null) {
        val mutation = PushMessageRecordMetaDataQuery(
            loanGuid = Optional.presentIfNotNull(loanGuid),
            loanAppGuid = Optional.presentIfNotNull(loanAppGuid)
        )
        val summary = Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(mutation))
            .firstElement()
            .map { (it as ApolloResponse<Operation.Data>).toMetaData() }
        summary.ioMaybe()
            .subscribe(
                {
                    publishStatus(it)
                },
                {
                    logUtils.recordError(it)
                }
            )
    }

    /**
     * Sends the ids kept by fetchMessageIds with markAsRead set to false; with no stored ids no
     * request is made.
     */
    fun markAsUnread(loanGuid: String? = null, loanAppGuid: String? = null) {
        if (messageIds.isEmpty()) return
        val mutation = MarkPushMessageRecordsAsReadMutation(
            markAsRead = Optional.Present(false),
            ids = messageIds,
            loanGuid = Optional.presentIfNotNull(loanGuid),
            loanAppGuid = Optional.presentIfNotNull(loanAppGuid)
        )
        val ids = Rx2Apollo.flowable(snServiceProvider.graphQlClient.mutate(mutation))
            .firstElement()
        ids.ioMaybe()
            .subscribe(
                {
                    // The in-memory ids are cleared, then the ids from the reply are removed from
                    // the cache, so a second markAsUnread call does nothing until fetchMessageIds
                    // runs again.
                    messageIds = emptyList()
                    replaceMessageIds((it as ApolloResponse<Operation.Data>).toReadRecordIds())
                    publishStatus(it.toMetaData())
                },
                {
                    logUtils.recordError(it)
                }
            )
    }

    /**
     * Removes the given keys from the cache; failures are only recorded.
     */
    private fun replaceMessageIds(ids: List<String>) {
        val job = Completable.create {
            messagesDAO.removeKeys(ids)
            it.onComplete()
        }
        job.computeCompletable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                },
                {
                    logUtils.recordError(it)
                }
            )
    }

    // Reload when forced or when the last fetch is more than ten minutes old
    private fun shouldReload(isManual: Boolean): Boolean {
        // Example: last fetch at 1,000,000 ms and now at 1,700,000 ms gives 1,000,000 < 1,100,000,
        // so the method returns true.
        return isManual || prefs.getLong(LongPref.UNSEEN_MESSAGES_TIME) < System.currentTimeMillis() - 600000L
    }

    /**
     * postValue works from the io-thread subscribers; LiveData sets the value on the main thread.
     */
    private fun publishStatus(summary: MessageState) {
        statusData.postValue(summary)
    }

    /**
     * Runs the records query on the IO dispatcher and returns only the count from its summary.
     * Unlike the other calls, it does not publish the summary or touch the cache.
     */
    suspend fun getMessageCount(loanGuid: String?, loanAppGuid: String?) = withContext(Dispatchers.IO) {
        val mutation = PushMessageRecordsQuery(
            loanGuid = loanGuid?.let { wrap(it) } ?: Optional.Absent,
            loanAppGuid = loanAppGuid?.let { wrap(it) } ?: Optional.Absent
        )
        val pushes = snServiceProvider.graphQlClient.query(mutation).execute()
        (pushes as ApolloResponse<Operation.Data>).toMetaData().count
    }

    fun refresh() = loadMessages(true)

    fun clearMessageIds() {
        messageIds = emptyList()
    }

    /**
     * Replaces the message's body in place with the decrypted bytes read as a string; it relies on
     * the same key used by encryptIfNeeded.
     */
    fun decryptMessage(message: PushMessage) {
        val deceryptedArray = cryptor.decrypt(message.encryptedBody, PushMessage.key)
        message.body = String(deceryptedArray)
    }

    companion object
}
