package com.ralmetia.chat.utils

import app.chat2.ChatMessageEvents
import app.drawing.formatDate
import app.drawing.parseDateOrNow
import hh.s_2
import hh.v_2
import java.util.Date
import okhttp3.OkHttpClient
import rh.c_2
import yh.a_2

/**
 * Process-wide holder: at most one cached service exists until clear() drops it.
 */
object ChatServiceProvider {

    private var stateSubject: c_2? = null

    private var apiService: ChatMessageEvents? = null
    val service: ChatMessageEvents?
        get() = apiService

    private fun createService(
        client: OkHttpClient,
        url: String,
        tokenId: String
    ): ChatMessageEvents {
        val stateSubject = c_2(0L)
        stateSubject.onNext(lh.c_2.a_2.b_2)
        // Kept so clear() can emit to the same subject the service was built with.
        this.stateSubject = stateSubject

        val builder = lh.f_2.a_2()
            .k(a_2.a(client, "$url?token=$tokenId"))
        val moshi = s_2.a_2()
            .b(DateAdapter())
            .c()
        apiService = builder
            .a(th.a_2.b_2(moshi))
            .b(bi.a_2())
            .c(uh.c_2(1000L, 32000L))
            .j(stateSubject)
            .d()
            .d(ChatMessageEvents::class.java)
        // Cannot be null here; it was assigned just above.
        return apiService!!
    }

    /**
     * When a service is cached, client, url and tokenId are ignored. Call clear() first to
     * reconnect with a new token or URL.
     */
    fun provideService(client: OkHttpClient, url: String, tokenId: String): ChatMessageEvents =
        apiService ?: createService(client, url, tokenId)

    fun clear() {
        stateSubject?.onNext(lh.c_2.a_2.c_3.b_2(lh.h_2.e))
        stateSubject = null
        apiService = null
    }

    class DateAdapter {
        @hh.f_2
        fun fromJson(src: String): Date = src.parseDateOrNow()

        @v_2
        fun toJson(src: Date): String = src.formatDate()
    }
}
