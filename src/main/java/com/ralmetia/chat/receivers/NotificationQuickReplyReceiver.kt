/*
 * Handles a reply typed inline into a chat notification. It reads the RemoteInput text under the
 * "reply" key, builds an outgoing ChatMessage for the channel_guid extra, and hands it to
 * SNChatServiceProvider.send in silent mode. Only when that send succeeds does the callback ask
 * chatUtils to mark the channel read on the server, and any error from that call is dropped.
 */
package com.ralmetia.chat.receivers

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.chat2.ChannelSummaryCache
import app.chat2.ChatUtils
import app.session.SessionStorage
import chat.ChatMessage
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.SNChatServiceProvider
import java.util.Date
import javax.inject.Inject

class NotificationQuickReplyReceiver : BroadcastReceiver() {

    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var chatRepository: ChannelSummaryCache

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var chatUtils: ChatUtils

    /**
     * Built once, on first use, from the session's first and last name; because it is lazy,
     * sessionStorage is read only after injection has run.
     */
    private val userName: String by lazy {
        sessionStorage.getString("first_name") + " " + sessionStorage.getString("last_name")
    }

    init {
        GlobalApplication.component.inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)

        remoteInput?.let { remote ->
            remote.getCharSequence("reply")?.let { reply ->
                if (reply.isBlank()) return
                val channelGuid = intent.getStringExtra("channel_guid") ?: ""
                val chatMessage = ChatMessage(
                    channelGuid = channelGuid,
                    fromMe = true,
                    name = userName,
                    date = Date(),
                    text = reply.toString()
                )
                // With silent = true, send passes the flag on to handleMessage and skips its
                // ten-second undelivered check.
                snChatServiceProvider
                    .send(chatMessage, silent = true) {
                        chatUtils.markChannelReadRemote(channelGuid).onErrorComplete().subscribe()
                    }
            }
        }
    }
}
