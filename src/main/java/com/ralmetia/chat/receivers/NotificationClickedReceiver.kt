/*
 * Opens the standalone chat screen for the channel named in the tapped notification's channel_guid
 * extra, then passes that guid to chatUtils.updateLastUpdated.
 */
package com.ralmetia.chat.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.chat2.ChatUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivityStandalone
import javax.inject.Inject

class NotificationClickedReceiver : BroadcastReceiver() {

    @Inject
    lateinit var chatUtils: ChatUtils

    init {
        // The system builds receivers through the no-argument constructor, so injection happens
        // here; chatUtils must be set before onReceive reads it.
        GlobalApplication.component.inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val channelGuid = intent.getStringExtra("channel_guid") ?: ""
        val intent = Intent(context, ChatActivityStandalone::class.java).apply {
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("channel_guid", channelGuid)
        }
        context.startActivity(intent)
        chatUtils.updateLastUpdated(channelGuid)
    }

}
