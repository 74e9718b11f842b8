/*
 * Sends and receives chat messages, using a Scarlet WebSocket when one is open and a GraphQL
 * mutation otherwise. fetchChannelData queries the socket URL; through handleUrlResponse and
 * connectToSocket it builds the ChatEvents service, starts its lifecycle in connectionSubject and
 * subscribes to incoming messages, which go to chatUtils on the IO dispatcher. send picks its path
 * by connectionSubject, passes the message to chatUtils, and marks it failed when offline, on
 * error, or when it is still undelivered ten seconds later. stop ends the subscriptions and the
 * socket lifecycle but leaves service assigned.
 */
package com.ralmetia.chat.utils

import app.api.ApiServices
import app.chat.ChatLocalStore
import app.chat2.ChatUtils
import app.drawing.formatDate
import app.drawing.parseDateOrNow
import app.graphql.CreateChannelMessageMutation
import app.graphql.WsUrlQuery
import app.logging.AnalyticsTracker
import app.session.SessionStorage
import chat.ChatEvents
import chat.ChatMessage
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.ReceivedMessage
import com.ralmetia.chat.models.SentMessage
import com.ralmetia.chat.models.SentMessageAttachment
import com.ralmetia.chat.models.SentMessagePayload
import com.ralmetia.chat.models.TypingIndicator
import com.ralmetia.chat.models.TypingIndicatorPayload
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.apollographql.apollo3.rx2.rxFlowable
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.apollographql.apollo3.api.ApolloResponse

open class SNChatServiceProvider
constructor(
    private val snServiceProvider: ApiServices,
    private val sessionStorage: SessionStorage,
    private val logUtils: AnalyticsTracker,
    private val chatUtils: ChatUtils,
    private val chatDAO: ChatLocalStore,
    private val app: GlobalApplication
) {
    // Assigned only in connectToSocket, so reading it earlier throws; hasService lets callers
    // check first, and it stays true after stop.
    open lateinit var service: ChatEvents
    // Holds the incoming-message stream and every pending send or typing call; stop clears them,
    // which also cancels sends that have not finished, so their callbacks never run.
    private var disposables = CompositeDisposable()

    // Non-null only between a successful connectToSocket and stop; send relies on it alone to
    // choose the socket over GraphQL.
    var connectionSubject: LifecycleRegistry? = null
        private set

    private fun noOp(): Unit = Unit
    private fun invokeCallback(callback: () -> Unit): Unit = callback()

    private fun sendTypingIndicator(channelGuid: String, userGuid: String) {
        service.sendTypingIndicator(
            TypingIndicator(
                payload = TypingIndicatorPayload(
                    channel_guid = channelGuid,
                    chat_user_guid = userGuid,
                )
            )
        )
    }

    private fun handleReceivedMessage(message: ReceivedMessage) {
        // A GlobalScope coroutine lets the stream subscriber return at once; it is not tied to
        // this object and is not cancelled by stop.
        GlobalScope.launch(Dispatchers.IO) {
            chatUtils.handleMessage(message.payload.toChatMessage())
        }
    }

    // The message's mentions are sent as attachment_guids inside a single attachment entry.
    private fun sendMessage(chatMessage: ChatMessage) =
        service.sendMessage(
            SentMessage(
                message_guid = chatMessage.messageGuid,
                payload = SentMessagePayload(
                    channel_guid = chatMessage.channelGuid,
                    message = chatMessage.text,
                    attachments = listOf(SentMessageAttachment(attachment_guids = chatMessage.mentions)),
                )
            )
        )

    // Failure marking runs in a coroutine so the main-thread subscriber that calls this is not
    // blocked.
    private fun onSendError(chatMessage: ChatMessage, e: Throwable) {
        GlobalScope.launch {
            chatUtils.setMessageFailed(chatMessage)
        }
        logUtils.recordError(e)
    }

    private fun connectToSocket(url: String) {
        // A blank URL, as when the query returns no data, leaves connectionSubject null and
        // service unset, so sends keep using GraphQL.
        if (url.isBlank()) {
            return
        }

        val stateSubject = LifecycleRegistry(0L)
        stateSubject.onNext(com.tinder.scarlet.Lifecycle.State.Started)
        connectionSubject = stateSubject

        val builder = com.tinder.scarlet.Scarlet.Builder()
            .webSocketFactory(snServiceProvider.okHttpClient.newWebSocketFactory( "$url?token=${sessionStorage.getString("token")}"))
        val moshi = Moshi.Builder()
            .add(DateAdapter())
            .build()
        service = builder
            .addMessageAdapterFactory(com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter.Factory(moshi))
            .addStreamAdapterFactory(com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory())
            .lifecycle(stateSubject)
            .build()
            .create(ChatEvents::class.java)

        // Subscription and observation both run on the IO scheduler; a stream error is only logged
        // and ends this subscription.
        disposables.add(
            service
                .observeReceivedMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(::handleReceivedMessage) { error: Throwable ->
                    logUtils.recordError(error)
                }
        )
    }

    // The emitter completes even when the data or URL is missing, so fetchChannelData succeeds
    // whether or not a socket was opened.
    private fun handleUrlResponse(response: ApolloResponse<WsUrlQuery.Data>, emitter: CompletableObserver) {
        val wsUrlQuery: WsUrlQuery.Data? = response.data
        connectToSocket(wsUrlQuery?.wsServer?.connectionUrl ?: "")
        emitter.onComplete()
    }

    open fun stop() {
        disposables.clear()
        connectionSubject?.onNext(com.tinder.scarlet.Lifecycle.State.Stopped.WithReason(com.tinder.scarlet.ShutdownReason.GRACEFUL))
        connectionSubject = null
    }

    open fun hasService() =
        ::service.isInitialized

    // If service was never assigned, the lateinit access fails inside fromAction and the error is
    // only logged; a successful send does nothing further.
    open fun sendTyping(channelGuid: String, userGuid: String) {
        disposables.add(
            Completable.fromAction { sendTypingIndicator(channelGuid, userGuid) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ noOp() }) { error: Throwable ->
                    logUtils.recordError(error)
                }
        )
    }

    open fun send(chatMessage: ChatMessage, silent: Boolean = false, callback: () -> Unit = {}) {
        // When offline, the message is marked failed and is neither sent nor passed to
        // handleMessage.
        if (!app.isNetworkAvailable()) {
            GlobalScope.launch {
                chatUtils.setMessageFailed(chatMessage)
            }
            return
        }

        // After stop, connectionSubject is null, so sends go through CreateChannelMessageMutation
        // even though service is still assigned.
        val maybe: Completable = if (connectionSubject != null) {
            Completable.fromAction { sendMessage(chatMessage) }
        } else {
            CreateChannelMessageMutation(
                channelGuid = chatMessage.channelGuid,
                messageGuid = chatMessage.messageGuid,
                message = chatMessage.text
            ).let {
                // The response items are discarded; only completion or an error of the mutation
                // flow reaches the subscriber.
                snServiceProvider
                    .graphQlClient
                    .mutation(it)
                    .rxFlowable()
                    .ignoreElements()
            }
        }

        disposables.add(
            maybe
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ invokeCallback(callback) }, { error -> onSendError(chatMessage, error) })
        )

        // This runs alongside the send rather than after it, so handleMessage gets the message
        // whatever the send's outcome.
        GlobalScope.launch {
            chatUtils.handleMessage(chatMessage, silent)
            if (chatMessage.fromMe && !chatMessage.delivered && !silent) {
                // Mark the message as failed if it is still undelivered after 10 seconds
                delay(10000)
                // The message is reloaded by guid so that a delivery recorded in the meantime is
                // seen; if no stored message is found, nothing happens.
                chatDAO.getMessage(chatMessage.messageGuid)?.takeUnless { it.delivered }
                    ?.let { chatUtils.setMessageFailed(it) }
            }
        }
    }

    // Nothing runs until a caller subscribes; completion and errors are delivered on the main
    // thread.
    open fun fetchChannelData(): Completable =
        snServiceProvider
            .graphQlClient
            .query(WsUrlQuery())
            .rxFlowable()
            .flatMapCompletable { response ->
                CompletableSource { emitter -> handleUrlResponse(response, emitter) }
            }
            .observeOn(AndroidSchedulers.mainThread())

    // This is the same date conversion as ChatServiceProvider.DateAdapter, registered with the
    // Moshi instance used for socket messages.
    class DateAdapter {
        @com.squareup.moshi.FromJson
        fun fromJson(src: String): Date = src.parseDateOrNow()

        @ToJson
        fun toJson(src: Date): String = formatDate(src)
    }

}
