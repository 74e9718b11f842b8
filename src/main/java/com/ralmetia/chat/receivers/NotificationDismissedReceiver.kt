/*
 * When a chat notification is dismissed, passes its channel_guid extra (an empty string if absent)
 * to chatUtils.updateLastUpdated, with dependencies injected at construction.
 */
package com.ralmetia.chat.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.chat2.ChatUtils
import com.ralmetia.GlobalApplication
import javax.inject.Inject

class NotificationDismissedReceiver : BroadcastReceiver() {

    @Inject
    lateinit var chatUtils: ChatUtils

    init {
        GlobalApplication.component.inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val channelGuid = intent.getStringExtra("channel_guid") ?: ""
        chatUtils.updateLastUpdated(channelGuid)
    }
}
