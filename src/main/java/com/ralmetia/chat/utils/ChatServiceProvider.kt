/*
 * Keeps one process-wide Scarlet WebSocket service for ChatMessageEvents, built from an OkHttp
 * client, a URL and a token. provideService returns the cached service if there is one; otherwise
 * createService builds it and stores it together with the lifecycle registry that holds the socket
 * in the started state. clear stops that lifecycle gracefully and drops both references, so the
 * next provideService call builds a new connection from whatever arguments it is given.
 */
package com.ralmetia.chat.utils

import app.chat2.ChatMessageEvents
import app.drawing.formatDate
import app.drawing.parseDateOrNow
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.util.Date
import okhttp3.OkHttpClient
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory

object ChatServiceProvider {

    private var stateSubject: LifecycleRegistry? = null

    private var apiService: ChatMessageEvents? = null
    val service: ChatMessageEvents?
        get() = apiService

    private fun createService(
        client: OkHttpClient,
        url: String,
        tokenId: String
    ): ChatMessageEvents {
        // The registry is moved to Started before the service is built, so the socket may open at
        // once; keeping it in stateSubject lets clear stop it later.
        val stateSubject = LifecycleRegistry(0L)
        stateSubject.onNext(com.tinder.scarlet.Lifecycle.State.Started)
        this.stateSubject = stateSubject

        val builder = com.tinder.scarlet.Scarlet.Builder()
            .webSocketFactory(client.newWebSocketFactory( "$url?token=$tokenId"))
        val moshi = Moshi.Builder()
            .add(DateAdapter())
            .build()
        apiService = builder
            .addMessageAdapterFactory(com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter.Factory(moshi))
            .addStreamAdapterFactory(com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory())
            .backoffStrategy(com.tinder.scarlet.retry.ExponentialBackoffStrategy(1000L, 32000L))
            .lifecycle(stateSubject)
            .build()
            .create(ChatMessageEvents::class.java)
        return apiService!!
    }

    /**
     * While a service is cached its arguments are ignored; a new URL or token takes effect only
     * after clear.
     */
    fun provideService(client: OkHttpClient, url: String, tokenId: String): ChatMessageEvents =
        apiService ?: createService(client, url, tokenId)

    fun clear() {
        stateSubject?.onNext(com.tinder.scarlet.Lifecycle.State.Stopped.WithReason(com.tinder.scarlet.ShutdownReason.GRACEFUL))
        stateSubject = null
        apiService = null
    }

    /**
     * Registered with Moshi so Date fields in socket messages are read with parseDateOrNow and
     * written with formatDate.
     */
    class DateAdapter {
        @com.squareup.moshi.FromJson
        fun fromJson(src: String): Date = src.parseDateOrNow()

        @ToJson
        fun toJson(src: Date): String = formatDate(src)
    }
}
