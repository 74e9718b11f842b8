/*
 * Handles broadcasts from custom tab actions. An int extra picks one of three actions. Chat opens
 * InlineChatActivity. Copy puts the intent's data URI on the clipboard and shows a toast. Share
 * opens a chooser that sends the URI as plain text.
 */
package com.ralmetia.core.receivers

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.loans.client.AppResources.R

class CustomTabBroadcastReceiver : BroadcastReceiver() {

    companion object{
        private const val SN_ACTION_SOURCE = "SN_ACTION_SOURCE"
        private const val ACTION_CHAT_CLICKED = 0x61
        private const val ACTION_COPY_CLICKED = 0x62
        private const val ACTION_SHARE_CLICKED = 0x63
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Returns only when extras exist without the key. With null extras the check is null
        // rather than false, so execution continues, getIntExtra yields 0, and no branch matches.
        if (intent.extras?.containsKey(SN_ACTION_SOURCE) == false) return
        when (intent.getIntExtra(SN_ACTION_SOURCE, 0)) {
            ACTION_CHAT_CLICKED -> {
                val opened = Intent(context, InlineChatActivity::class.java)
                // NEW_TASK is needed because a receiver's context is not an activity.
                opened.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(opened)
            }
            ACTION_COPY_CLICKED -> {
                // Copy and share need the link in the intent data. Without it they return
                // silently.
                val uri = intent.data ?: return
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip's label is the link text itself.
                val clip = ClipData.newUri(null, uri.toString(), uri)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.link_copied_to_clipboard), Toast.LENGTH_SHORT).show()
            }
            ACTION_SHARE_CLICKED -> {
                val uri = intent.data ?: return
                val shareIntent = Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, uri.toString())
                    }, "Share link").apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                context.startActivity(shareIntent)
            }
        }
    }
}
