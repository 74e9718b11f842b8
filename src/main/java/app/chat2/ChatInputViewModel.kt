/*
 * Holds one chat channel's messages and input state for the screen. initChannel gets a channel
 * summary from ChannelSummaryCache, and loadChannel publishes it, queries the channel's history
 * and subscribes to typingStateSubject and draftSubject. Once the history arrives, live messages
 * and typing indicators are subscribed. History pages, incoming and sent messages and typing
 * placeholders all go into messages, which displayMessages merges with cachedMessages, keyed by
 * guid and sorted by date. Drafts that arrive while an attachment uploads are held in
 * pendingMessage and sent by flushPendingMessage when the upload ends. Rx subscriptions are kept
 * in disposables, and onCleared disposes them.
 */
package app.chat2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServices
import app.drawing.ListUtils
import app.drawing.LiveDataUtils
import app.drawing.isAnyOf
import app.graphql.GetChannelQuery
import app.graphql.GetMoreChannelMessagesQuery
import app.logging.AnalyticsTracker
import app.model3.NonNullLiveData
import app.rx2.toSingle
import app.session.SessionStorage
import chat.AttachmentRequest
import chat.Channel
import chat.ChannelSummary
import chat.ChatMessage
import chat.User
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.Attachment
import com.ralmetia.chat.models.ReceivedMessage
import com.ralmetia.chat.models.TypingIndicator
import com.ralmetia.chat.utils.SNChatServiceProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loan.graphql.MessagesFragment as MessageConnection
import okhttp3.internal.toImmutableList
import app.livedata.SingleLiveEvent
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

class ChatInputViewModel(
    private val app: Application,
) : AndroidViewModel(app) {

    @Inject lateinit var snServiceProvider: ApiServices

    @Inject lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject lateinit var snChannelSummaryCache: ChannelSummaryCache

    @Inject lateinit var logUtils: AnalyticsTracker

    @Inject lateinit var chatUtils: ChatUtils

    @Inject lateinit var sessionStorage: SessionStorage

    private val disposables = CompositeDisposable()

    val inputEnabled get(): NonNullLiveData<Boolean> = inputEnabledState

    val currentChannel: Channel? get() = channelSummaryData.value?.channel

    val channelSummary: LiveData<ChannelSummary> get() = channelSummaryData

    val messageSent: LiveData<Boolean> get() = messageSentSignal

    val loading: LiveData<Boolean> get() = loadingState

    val messagesChanged: LiveData<Boolean> get() = messagesChangedSignal

    val typingChanged: LiveData<Boolean> get() = typingChangedSignal

    val toastMessages: LiveData<String> get() = toastMessagesSignal

    /** A message added, replaced or removed, or the cached messages changed. */
    val messagesRefreshed: LiveData<Boolean> get() = messagesChangedSignal

    /** The channel's history or a page of it (true: the first load, moved to the end), or a deleted message. */
    val messagesUpdated: LiveData<Boolean> get() = typingChangedSignal

    /** The guid of each message that arrives for the channel, the typing placeholder's included. */
    val messageGuidChanged: LiveData<String> get() = messageGuidSignal

    /** True while an attachment is uploading. */
    val progressVisible: LiveData<Boolean> get() = progressVisibleState

    /** The first other user of the channel. */
    val recipient: User? get() = channelSummaryData.value?.users?.firstOrNull { !it.isMe }

    /**
     * Subscribed only in loadChannel, so values pushed earlier are lost, because a PublishSubject
     * does not replay. Each value restarts a 4 second debounce, and notifyTypingStopped runs only
     * after 4 seconds with no new value.
     */
    val typingStateSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Each draft pushed here goes to onDraftChanged once loadChannel has subscribed. Drafts pushed
     * before that are lost.
     */
    val draftSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * endCursor of the last page mapped by mapMessages. While it is null, loadMoreMessages returns
     * null without querying.
     */
    private var messageCursor: String? = null

    /**
     * History pages are inserted at the front, and live, sent and placeholder messages are
     * appended. List position, not date, decides what normalizeSelection and replaceMessage treat
     * as last.
     */
    private val messages: ArrayList<ChatMessage> = arrayListOf()

    /**
     * Replaced as a whole by updateCachedMessages. displayMessages adds it first, so its copy of a
     * message wins over a local one with the same guid.
     */
    private val cachedMessages: ArrayList<ChatMessage> = arrayListOf()

    private val messageSentSignal = SingleLiveEvent<Boolean>()

    private val messagesChangedSignal = SingleLiveEvent<Boolean>()

    private val typingChangedSignal = SingleLiveEvent<Boolean>()

    private val toastMessagesSignal = SingleLiveEvent<String>()

    private val messageGuidSignal = SingleLiveEvent<String>()

    private val progressVisibleState = MutableLiveData<Boolean>(false)

    /**
     * Starts true, so loading shows before the first history result. Both history callbacks and
     * both error callbacks set it back to false.
     */
    private val loadingState = MutableLiveData<Boolean>().also {
        LiveDataUtils.setValue(it, true)
    }

    /**
     * True from the start of an upload until flushPendingMessage. While it is true, onDraftChanged
     * holds drafts instead of sending them.
     */
    private var attachmentInProgress = false

    /**
     * Starts false and is changed only by setPendingMessage.
     */
    private val inputEnabledState = NonNullLiveData<Boolean>(false)

    private val channelSummaryData = MutableLiveData<ChannelSummary>()

    /**
     * Read on the first send and then kept, so later changes to the stored names are not seen.
     */
    private val currentUserName: String by lazy {
        sessionStorage.getString("first_name") + " " +
            sessionStorage.getString("last_name")
    }

    /**
     * Set by setDraftText, which sendAttachment feeds with the guid of the uploaded attachment.
     * sendMessage turns a non-empty value into the message's single mention and then clears it.
     */
    private var draftText = ""

    /**
     * Set by the first normalizeSelection call and never reset. Until then, updateCachedMessages
     * changes the cache without signalling.
     */
    private var selectionNormalized = false

    /**
     * Only the latest held draft is kept. Two drafts during one upload leave just the second,
     * which flushPendingMessage sends.
     */
    private var pendingMessage: String? = null

    private var attachmentJob: Job? = null

    init { GlobalApplication.component.inject(this) }

    /**
     * Builds a new list on each read. Example: cached [A at t=2] and messages [A at t=2, B at t=1,
     * placeholder] give B, A (the cached copy), then the placeholder.
     */
    val displayMessages: List<ChatMessage>
        get() {
            val list = arrayListOf<ChatMessage>()
            list.addAll(cachedMessages)
            list.addAll(messages)
            // distinctBy keeps the first entry for each guid, which is the cached one, since
            // cachedMessages is added first.
            val pruned = list.distinctBy { it.messageGuid }
            // sortedBy is stable, so messages with the same time keep the cached-then-local order.
            val sorted = pruned.sortedBy { it.date.time }

            // Keep the typing placeholder at the bottom
            val ellipsis = sorted.firstOrNull { it.messageGuid == "01234567-89ab-cdef-0123-456789abcdef" }
            val newList = sorted.toMutableList()
            if (ellipsis != null) {
                newList.remove(ellipsis)
                newList.add(ellipsis)
            }

            return newList.toImmutableList()
        }

    fun setDraftText(text: String) {
        draftText = text
    }

    /**
     * Removes the message from messages only, by equality, so a copy held in cachedMessages still
     * shows. It then signals typingChangedSignal with false, the same signal history pages use.
     */
    fun deleteMessage(message: ChatMessage) {
        messages.remove(message)
        normalizeSelection()
        LiveDataUtils.setValue(typingChangedSignal, false)
    }

    /**
     * Stops early when ListUtils.isSameList reports no change, so nothing is signalled. Otherwise
     * local messages whose guid is now cached are dropped, leaving the cached copy as the only
     * one.
     */
    fun updateCachedMessages(list: List<ChatMessage>) {

        val listsSame = ListUtils.isSameList(cachedMessages, list)
        if (listsSame) return
        cachedMessages.clear()
        cachedMessages.addAll(list)

        // remove already cached from local list if they exist
        val guids = list.map { it.messageGuid }
        for (guid in guids) {
            // Removes only the first local match for each guid. A second copy with the same guid
            // would still be collapsed by displayMessages.
            val message = messages.firstOrNull { it.messageGuid == guid }
            if (message != null) {
                messages.remove(message)
            }
        }

        if (selectionNormalized) {
            LiveDataUtils.setValue(messagesChangedSignal, true)
        }
    }

    /**
     * Returns null when there is no cursor. Once a cursor exists it returns Unit, whether or not a
     * query starts.
     */
    fun loadMoreMessages(): Unit? {

        val cursor = messageCursor ?: return null
        LiveDataUtils.setValue(loadingState, true)

        val channelGuid = currentChannel?.guid
        if (channelGuid != null) {
            // mapChannelHistory runs on the main thread and advances messageCursor.
            // onHistoryLoaded then prepends the page without the move-to-end flag.
            disposables.add(
                snServiceProvider.graphQlClient.query(
                    GetMoreChannelMessagesQuery(
                        guid = Optional.Present(channelGuid),
                        messageFirst = Optional.Absent,
                        messageAfter = cursor,
                    )
                )
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(::mapChannelHistory)
                    .subscribe(::onHistoryLoaded, ::onHistoryError)
            )
        }
        return Unit
    }

    /**
     * Called from onChannelHistoryLoaded. Each call adds another pair of subscriptions. Both
     * streams end in handleIncomingMessage, which drops messages for any other channel.
     */
    fun subscribeToChannelEvents() {
        disposables.add(
            snChatServiceProvider.service.observeReceivedMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ message -> onMessageReceived(message) }, logUtils::recordError)
        )

        disposables.add(
            snChatServiceProvider.service.observeTypingIndicators()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ indicator -> onTypingReceived(indicator) }, logUtils::recordError)
        )
    }

    /**
     * result is passed whole to AttachmentRequest after the channel guid. A null result skips the
     * upload and only runs flushPendingMessage.
     */
    fun sendAttachment(result: Pair<String, String>?) {

        draftText = ""

        // Cancelling an earlier upload makes its CancellationException propagate, so it skips its
        // own flushPendingMessage. The new call takes over progress and the pending draft.
        attachmentJob?.cancel()
        LiveDataUtils.setValue(progressVisibleState, false)
        if (result == null) {
            flushPendingMessage()
        } else {
            attachmentJob = viewModelScope.launch {
                // Uses chatUtils.activeChannelGuid, not currentChannel. With no guid, the job goes
                // straight to flushPendingMessage.
                val channelGuid = chatUtils.activeChannelGuid ?: ""
                if (channelGuid.isNotEmpty()) {
                    attachmentInProgress = true
                    LiveDataUtils.setValue(progressVisibleState, true)
                    try {
                        val request = AttachmentRequest(channelGuid, result.first, result.second)
                        // The upload runs on Dispatchers.Default. The guid it returns becomes
                        // draftText and so the mention of the next sent message.
                        setDraftText(withContext(Dispatchers.Default) {
                            snServiceProvider.longService.uploadAttachment(request).guid
                        })
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        logUtils.recordError(e)
                    }
                    LiveDataUtils.setValue(progressVisibleState, false)
                }
                // Runs on success, on failure and when no channel is active, so
                // attachmentInProgress is cleared and any queued draft is sent; a cancelled job
                // leaves both to the upload that replaced it.
                flushPendingMessage()
            }
        }
    }

    /**
     * Runs on Dispatchers.Default. If the cache yields null, nothing is loaded and loadingState
     * stays true.
     */
    fun initChannel(channelGuid: String) {
        viewModelScope.launch(Dispatchers.Default) {
            snChannelSummaryCache.getOrFetchSummary(channelGuid)?.also { channelSummary ->
                loadChannel(channelSummary)
            }
        }
    }

    /**
     * Does nothing when no channel summary has been published yet.
     */
    fun markChannelRead() {
        currentChannel?.also { channel ->
            disposables.add(
                chatUtils.markChannelAsRead(channel)
                    .subscribe(::doNothing, logUtils::recordError)
            )
        }
    }

    private fun doNothing() = Unit

    /**
     * Returns an empty list when no channel is current, without changing messageCursor. The nodes
     * are reversed before mapping. Example: nodes [n3, n2, n1] give [n1, n2, n3], and null nodes
     * or nodes without details are skipped.
     */
    private fun mapMessages(messagesFragment: MessageConnection?): List<ChatMessage> {

        val channelGuid = currentChannel?.guid ?: return emptyList()

        if (messagesFragment != null) {
            // The cursor advances even if nodes is null. A null endCursor ends paging, because
            // loadMoreMessages needs a cursor.
            messageCursor = messagesFragment.pageInfo.endCursor
        }
        return messagesFragment?.nodes?.reversed()?.mapNotNull { node ->
            val message = node?.chatMessageDetails?.let {
                ChatMessage(
                    messageGuid = it.guid,
                    channelGuid = channelGuid,
                    fromMe = it.isFromMe,
                    name = it.user.name,
                    date = it.createdAt ?: Date(0),
                    text = it.message,
                    delivered = it.isFromMe,
                    isSystemMessage = it.isSystemMessage,
                )
            }

            message?.also {
                it.attachments = node?.chatMessageDetails?.attachments?.map { attachment ->
                    Attachment(
                        attachmentType = attachment.attachmentType ?: "",
                        imageThumbnailUrl = attachment.imageThumbnailUrl,
                        fileUrl = attachment.fileUrl,
                        fileType = attachment.fileType,
                        displayText = attachment.displayText,
                        objectType = attachment.objectType,
                        objectGuid = attachment.objectGuid,
                    )
                } ?: emptyList()
            }
        } ?: emptyList()
    }

    /**
     * Looks for a message with either the placeholder guid or the incoming guid and takes the
     * first match in list order. Example: with [X, placeholder], a real message M from the same
     * channel replaces the placeholder in place, giving [X, M].
     */
    private fun handleIncomingMessage(message: ChatMessage) {

        if (message.channelGuid != currentChannel?.guid) {
            return
        }

        val existingMessage = messages.firstOrNull {
            it.messageGuid.isAnyOf("01234567-89ab-cdef-0123-456789abcdef", message.messageGuid)
        }

        if (existingMessage == null) {
            addMessage(message)
        } else {
            replaceMessage(existingMessage, message)
        }
        LiveDataUtils.setValue(messageGuidSignal, message.messageGuid)

        if (message.messageGuid == "01234567-89ab-cdef-0123-456789abcdef") {
            // delay runs the timer on RxJava's computation scheduler. The result returns to the
            // main thread, where removeTypingPlaceholder removes the placeholder only if this same
            // instance is still in the list.
            disposables.add(
                Observable.just(message)
                    .delay(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ m -> removeTypingPlaceholder(m) }, logUtils::recordError)
            )
        }
    }

    private fun onHistoryLoaded(history: List<ChatMessage>) {
        LiveDataUtils.setValue(loadingState, false)
        prependMessages(history, false)
    }

    private fun onHistoryError(error: Throwable) {
        LiveDataUtils.setValue(loadingState, false)
        logUtils.recordError(error)
    }

    private fun onMessageReceived(message: ReceivedMessage) {
        val incoming = message.payload.toChatMessage()
        handleIncomingMessage(incoming)
    }

    private fun onTypingReceived(indicator: TypingIndicator) {

        val payload = indicator.payload

        // Only the guid and channel are set, and all other fields keep ChatMessage's defaults.
        val placeholderMessage = ChatMessage(
            messageGuid = "01234567-89ab-cdef-0123-456789abcdef",
            channelGuid = payload.channel_guid,
        )

        handleIncomingMessage(placeholderMessage)
    }

    private fun removeTypingPlaceholder(placeholder: ChatMessage) {
        val existingPlaceholder = messages.firstOrNull { it.messageGuid == "01234567-89ab-cdef-0123-456789abcdef" }
        // Checks identity, not equality. A placeholder that a newer indicator replaced, or a real
        // message swapped in, is left alone.
        if (existingPlaceholder === placeholder) {
            messages.remove(existingPlaceholder)
            LiveDataUtils.setValue(messagesChangedSignal, true)
        }
    }

    private fun replaceMessage(
            target: ChatMessage,
            replacement: ChatMessage) {
        // target always comes from messages in handleIncomingMessage, so the index is found.
        val index = messages.indexOf(target)
        messages[index] = replacement
        normalizeSelection()
        LiveDataUtils.setValue(messagesChangedSignal, true)
        // The channel is marked read only when the replacement is the user's own message and is
        // now last in list order.
        if (index == messages.lastIndex && replacement.fromMe) {
            markChannelRead()
        }
    }

    private fun normalizeSelection() {

        // normalize message selections
        var selected: ChatMessage? = null
        // Walks the user's own messages from the list's end to its start and keeps delivered on
        // the first delivered one only. Example: own messages a(delivered), b(delivered), c(not)
        // are walked c, b, a, so b keeps the flag and a loses it.
        messages.reversed().filter { it.fromMe }.forEach { message ->
            if (message.delivered) {
                if (selected == null) {
                    selected = message
                } else {
                    message.delivered = false
                }
            }
        }

        selectionNormalized = true
    }

    private fun sendMessage(text: String) {

        // draftText holds the last upload's guid, if any, so a message sent after an upload
        // mentions it once.
        val mentions = when {
            draftText.isEmpty() -> emptyList()
            else -> listOf(draftText)
        }

        draftText = ""

        // The channel guid falls back to an empty string when no summary is published.
        val message = ChatMessage(
            channelGuid = currentChannel?.guid ?: "",
            fromMe = true,
            name = currentUserName,
            date = Date(),
            text = text,
        ).apply {
            this.mentions = mentions
        }

        // The message is added to messages only inside the callback given to send, while
        // messageSentSignal is set at once.
        snChatServiceProvider.send(message) {
            addMessage(message)
        }

        LiveDataUtils.setValue(messageSentSignal, true)
    }

    private fun setPendingMessage(text: String?) {
        pendingMessage = text
        // Mirrors attachmentInProgress at the time of the call. Holding a draft during an upload
        // sets it true, and flushPendingMessage clears the flag first, so its null call sets it
        // false.
        LiveDataUtils.setValue(inputEnabledState, attachmentInProgress)
    }

    /**
     * Reached from initChannel on Dispatchers.Default. Each call adds new subscriptions to both
     * subjects.
     */
    private fun loadChannel(channelSummary: ChannelSummary) {

        LiveDataUtils.setValue(channelSummaryData, channelSummary)

        disposables.add(
            snServiceProvider.graphQlClient.query(
                GetChannelQuery(
                    guid = Optional.Present(channelSummary.channel.guid),
                    messageFirst = Optional.Absent,
                    userGuids = Optional.Absent
                )
            )
                .toSingle()
                // On the main thread, after the channel summary posted above: mapMessages reads it.
                .observeOn(AndroidSchedulers.mainThread())
                .map(::mapFetchedMessages)
                .subscribe(::onChannelHistoryLoaded, ::onChannelHistoryError)
        )

        // input
        disposables.add(
            typingStateSubject
                .debounce(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ typing -> notifyTypingStopped(channelSummary, typing) }, logUtils::recordError)
        )

        // input
        disposables.add(
            draftSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ draft -> onDraftChanged(draft) }, logUtils::recordError)
        )
    }

    private fun notifyTypingStopped(channelSummary: ChannelSummary, typing: Boolean) {

        val channelGuid = channelSummary.channel.guid
        // The session guid falls back to an empty string when none is stored.
        val sessionUserGuid = sessionStorage.getString("guid") ?: ""

        snChatServiceProvider.sendTyping(channelGuid, sessionUserGuid)
    }

    private fun prependMessages(items: List<ChatMessage>, moveToEnd: Boolean) {
        // The whole page is inserted at index 0 in its mapped order, ahead of older pages already
        // in the list.
        messages.addAll(0, items)
        normalizeSelection()
        LiveDataUtils.setValue(typingChangedSignal, moveToEnd)
    }

    private fun addMessage(message: ChatMessage) {
        messages.add(message)
        normalizeSelection()
        LiveDataUtils.setValue(messagesChangedSignal, true)
    }

    private fun onDraftChanged(draft: String) {
        when {
            // While an upload runs, the draft is held and not sent.
            attachmentInProgress -> setPendingMessage(draft)
            else -> sendMessage(draft)
        }
    }

    private fun flushPendingMessage() {
        // Cleared before setPendingMessage, so inputEnabled is published as false before the held
        // draft is sent.
        attachmentInProgress = false
        pendingMessage?.also {
            setPendingMessage(null)
            sendMessage(it)
        }
    }

    private fun onChannelHistoryLoaded(history: List<ChatMessage>) {
        LiveDataUtils.setValue(loadingState, false)
        // The first history is prepended with moveToEnd true. Live events are subscribed only
        // after it succeeds; after a history error, no live subscriptions are made.
        prependMessages(history, true)
        subscribeToChannelEvents()
    }

    private fun onChannelHistoryError(error: Throwable) {
        LiveDataUtils.setValue(loadingState, false)
        logUtils.recordError(error)
    }

    private fun mapFetchedMessages(result: ApolloResponse<GetChannelQuery.Data>): List<ChatMessage> {
        return mapMessages(result.data?.channel?.messages?.messagesFragment)
    }

    private fun mapChannelHistory(result: ApolloResponse<GetMoreChannelMessagesQuery.Data>): List<ChatMessage> {
        return mapMessages(result.data?.channel?.messages?.messagesFragment)
    }

    /**
     * Only the Rx subscriptions are disposed here. The attachment job belongs to viewModelScope.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
