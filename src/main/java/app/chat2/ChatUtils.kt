/*
 * Keeps the local chat store in step with incoming messages and pushes, keeps channel summaries
 * current and raises Android notifications. handlePushMessage turns a push into a preview
 * ChatMessage and passes it to handleMessage on an IO coroutine. handleMessage stores the message,
 * updates or fetches the channel summary and calls showMessageNotification for qualifying
 * messages. activeChannelGuid and pushEnabled are mutable state read by handlePushMessage,
 * handleMessage and setMessageFailed. Marking a channel read sends a GraphQL mutation, then
 * cancels that channel's notification and clears its local messages.
 */
package app.chat2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.api.ApiServices
import app.chat.ChatLocalStore
import app.graphql.CreateOrUpdateChannelReadMutation
import app.graphql.ViewIds
import app.logging.AnalyticsTracker
import app.push.PushMessageHandler
import app.rx2.toSingle
import app.session.SessionStorage
import chat.Channel
import chat.ChannelSummary
import chat.ChatMessage
import chat.LastUpdated
import chat.User
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.receivers.NotificationClickedReceiver
import com.ralmetia.chat.receivers.NotificationDismissedReceiver
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver
import com.ralmetia.loans.client.s__43354.R
import com.ralmetia.snui.widget.SNUIAvatar
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.apollographql.apollo3.api.ApolloResponse

class ChatUtils(
    private val app: GlobalApplication,
    val sessionStorage: SessionStorage,
    val chatDAO: ChatLocalStore,
    val channelSummaryCache: ChannelSummaryCache,
    private val logUtils: AnalyticsTracker,
    private val snServiceProvider: ApiServices
) {

    /**
     * Guid of the channel currently being viewed; messages for it raise no notification unless
     * forcePush is set. Null means no channel is excluded.
     */
    var activeChannelGuid: String? = null
    /**
     * When false, handlePushMessage does nothing and handleMessage notifies only with forcePush;
     * setMessageFailed does not read it.
     */
    var pushEnabled: Boolean = true


    /**
     * Built once on first access from the session's first and last name, so later changes to the
     * stored names are not picked up.
     */
    private val fullNameLazy: Lazy<String> = lazy {
        sessionStorage.getString("first_name") + " " +
                sessionStorage.getString("last_name")
    }

    companion object

    private val fullName: String
        get() {
            return fullNameLazy.value
        }

    /**
     * A message counts as new only when no message with its guid is already stored; that decides
     * both whether it may notify and whether the stored copy is replaced at the end.
     */
    suspend fun handleMessage(message: ChatMessage, forcePush: Boolean = false) {
        // Read before the insert below, otherwise every message would look like a duplicate.
        val oldMsg = chatDAO.getMessage(message.messageGuid)
        if (oldMsg == null) {
            chatDAO.insertChannel(message)
        }

        var channelSummary: ChannelSummary? = null

        //If message isFromMe then don't set it to unread. This
        //might happen if we get a push notification for our own message.
        val unreadMessage = !message.fromMe

        // A cached summary is updated with this message; if withMessage gives null, the code falls
        // through to a remote fetch as if nothing were cached.
        val existingChannelSummary =
            channelSummaryCache.findSummary(message.channelGuid)
        if (existingChannelSummary != null) {
            channelSummary = existingChannelSummary.withMessage(message, unreadMessage)

            if (channelSummary != null) {
                channelSummaryCache.addSummary(channelSummary)
            }
        }

        if (channelSummary == null) {
            //The channel isn't in our summaries cache,
            //go get info about it
            channelSummary =
                channelSummaryCache.fetchChannelSummary(message.channelGuid)
        }

        if (channelSummary != null) {
            // && binds tighter than ||, so forcePush alone triggers a notification, even for my
            // own messages, duplicates or the active channel.
            if (forcePush
                || pushEnabled
                && !message.fromMe
                && oldMsg == null
                && message.channelGuid != activeChannelGuid
            ) {
                //This is a new message, notify
                val channelEntity = chatDAO.getChannel(
                    message.channelGuid
                )
                //Include the previous 5 messages in the push notification.
                val c = channelEntity?.date?.time ?: 0L
                // The stored channel's date is the time bound passed to the query, or 0L when no
                // channel row exists.
                val previousMessages: List<ChatMessage> = chatDAO.getMessages(
                    message.channelGuid, c, 5
                ).toList()

                showMessageNotification(
                    channelSummary.channel, previousMessages
                )
            }
        }

        // Replacing runs after the notification check, so editing a stored message never notifies
        // unless forcePush is set.
        if (oldMsg != null) {
            //Update the message if it already exists
            chatDAO.deleteMessage(message.messageGuid)
            chatDAO.insertChannel(message)
        }
    }

    /**
     * Returns at once; the work runs on GlobalScope with the IO dispatcher, and handleMessage
     * repeats the pushEnabled and active-channel checks.
     */
    fun handlePushMessage(
        messageGuid: String,
        channelGuid: String,
        userGuid: String,
        messageText: String
    ) {
        if (pushEnabled && channelGuid != activeChannelGuid) {
            GlobalScope.launch(Dispatchers.IO) {
                val channelSummary =
                    channelSummaryCache.getOrFetchSummary(channelGuid)
                if (channelSummary != null) {
                    val user = channelSummary.users.firstOrNull { it.guid == userGuid }
                    // Missing name parts become empty and the result is trimmed, e.g. first "Ann"
                    // with no user found gives "" and with no last name gives "Ann".
                    val name = "${user?.firstName.orEmpty()} ${user?.lastName.orEmpty()}".trim()

                    val previewMessage = ChatMessage(
                        messageGuid = messageGuid,
                        channelGuid = channelGuid,
                        date = Date(),
                        name = name,
                        previewText = messageText
                    )
                    handleMessage(previewMessage)
                }
            }
        }
    }

    /**
     * Shows avatars for the other channel members: one avatar for exactly one, two small avatars
     * for more than one, and neither view when the list holds only me or is empty.
     */
    fun updateChatFab(
        userList: List<User>,
        fab: View,
        setVisible: Boolean = false,
        middle: String = ""
    ) {
        val users = userList.filter { !it.isMe }

        fab.findViewById<SNUIAvatar>(ViewIds.chat_fab_avatar_single)!!.isVisible = users.size == 1
        fab.findViewById<FrameLayout>(ViewIds.chat_fab_avatar_multiple)!!.isVisible = users.size > 1

        // Hidden avatar views get their image cleared so an image bound earlier does not stay
        // behind when the member count changes.
        if (fab.findViewById<SNUIAvatar>(ViewIds.chat_fab_avatar_single)!!.isGone) {
            fab.findViewById<SNUIAvatar>(ViewIds.chat_fab_avatar_single)!!.setImageDrawable(
                null
            )
        }
        if (fab.findViewById<FrameLayout>(ViewIds.chat_fab_avatar_multiple)!!.isGone) {
            fab.findViewById<SNUIAvatar>(ViewIds.chat_fab_avatar_multiple_1)!!.setImageDrawable(
                null
            )
            fab.findViewById<SNUIAvatar>(ViewIds.chat_fab_avatar_multiple_2)!!.setImageDrawable(
                null
            )
        }

        if (users.size == 1) {
            val user = users.first()
            val avi = fab.findViewById<SNUIAvatar>(ViewIds.chat_fab_avatar_single)!!
            avi.bindAvatar(
                user.firstName,
                user.lastName,
                user.imageUrl,
                compact = false,
                inverted = setVisible,
                middle = middle
            )
        } else if (users.size > 1) {
            // Only the first two other users are shown; any further members are not displayed.
            var userI = users.first()
            val avi = fab.findViewById<SNUIAvatar>(ViewIds.chat_fab_avatar_multiple_1)!!
            avi.bindAvatar(
                userI.firstName,
                userI.lastName,
                userI.imageUrl,
                compact = true,
                inverted = setVisible,
                middle = middle
            )

            userI = users[1]
            val avi2 = fab.findViewById<SNUIAvatar>(ViewIds.chat_fab_avatar_multiple_2)!!
            // Unlike the other two calls, middle is not passed here, so this avatar uses
            // bindAvatar's default for it.
            avi2.bindAvatar(
                userI.firstName,
                userI.lastName,
                userI.imageUrl,
                compact = true,
                inverted = setVisible
            )
        }
    }

    /**
     * The mutation runs on the IO scheduler; after it succeeds, onChannelReadResponse does the
     * local work. Without chanID no notification is cancelled and no local data is cleared.
     */
    fun markChannelReadRemote(guid: String, chanID: Int? = null): Completable {
        return snServiceProvider.graphQlClient
            .mutation(
                CreateOrUpdateChannelReadMutation(guid)
            )
            .toSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io() )
            .flatMapCompletable {
                onChannelReadResponse(chanID, guid, it)
            }
    }


    fun markChannelAsRead(channel: Channel): Completable {
        return markChannelReadRemote(channel.guid, channel.channelId)
    }


    /**
     * The response body is not read, so every successful call is handled the same way.
     */
    private fun onChannelReadResponse(chanID: Int?, channelGuid: String, result: ApolloResponse<CreateOrUpdateChannelReadMutation.Data>): Completable {
        if (chanID != null) {
            cancelNotification(chanID)
            updateLastUpdated(channelGuid)
        }

        channelSummaryCache.findSummary(channelGuid)?.let {
            // Puts an equal copy of the cached summary back under the same channel.
            channelSummaryCache.addSummary(it.copy())
        }
        return Completable.complete()
    }

    /**
     * Does nothing for an empty list; whether the message failed is judged only from the last
     * message.
     */
    fun showMessageNotification(
        channel: Channel,
        messages: List<ChatMessage>
    ) {
        if (messages.isEmpty()) {
            return
        }

        val isError = messages.last().failed

        // All failure notifications share one Android channel, while each chat gets its own
        // channel keyed by its guid.
        val NOTIFICATION_CHANNEL_ID =
            if (isError) "failed_id" else channel.guid
        // Normal notifications use channelId, so a new message replaces the channel's earlier
        // notification and cancelNotification(channelId) removes it; failures get a random id, so
        // each one stays separate.
        val NOTIFICATION_ID =
            if (isError) Random().nextInt() else channel.channelId
        val NOTIFICATION_CHANNEL_NAME =
            if (isError) app.getString(R.string.message_failed) else channel.displayName
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists is allowed on Android, and settings the
            // user has changed on it are kept.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                importance
            )
            notificationManager.createNotificationChannel(channel)
        }

        val clickedIntent = Intent(
            app,
            NotificationClickedReceiver::class.java
        )
        clickedIntent.setPackage("com.ralmetia.loans.client.s__43354")
        clickedIntent.putExtra("channel_guid", channel.guid)
        // The request code is the notification id; FLAG_UPDATE_CURRENT makes a repeat for the same
        // channel replace the extras of the existing PendingIntent. Click, dismiss and reply
        // target different receivers, so sharing a code does not merge them.
        val clickPendingIntent = PendingIntent.getBroadcast(
            app,
            NOTIFICATION_ID,
            clickedIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val dismissedIntent = Intent(
            app,
            NotificationDismissedReceiver::class.java
        )
        dismissedIntent.setPackage("com.ralmetia.loans.client.s__43354")
        dismissedIntent.putExtra("channel_guid", channel.guid)
        // Failure notifications get no delete intent, so dismissing one does not reach the
        // dismissed receiver.
        val deletePendingIntent = if (isError) null else PendingIntent.getBroadcast(
            app,
            NOTIFICATION_ID,
            dismissedIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val userPerson =
            Person.Builder().setName(fullName).build()
        // For failures the style is null, so the notification shows only its title and the last
        // preview.
        val messagingStyle =
            if (isError) null else NotificationCompat.MessagingStyle(
                userPerson
            )

        // Each message gets a Person built from its own name, so senders are grouped by display
        // name.
        for (message in messages) {
            val otherPerson = Person.Builder().setName(message.name).build()
            messagingStyle?.addMessage(
                message.preview,
                message.date.time,
                //If message is from me just use the name of this user.
                if (message.fromMe) userPerson else otherPerson
            )
        }

        val mBuilder = NotificationCompat.Builder(app, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_img)
            .setContentTitle(NOTIFICATION_CHANNEL_NAME)
            .setContentText(messages.last().preview)
            .setContentIntent(clickPendingIntent)
            .setStyle(messagingStyle)
            .setColor(ContextCompat.getColor(app, R.color.theme_color))
            .setAutoCancel(true)
            .setDeleteIntent(deletePendingIntent)
            .setGroup("com.ralmetia.STANDARD_NOTIFICATIONS")
            .setPriority(NotificationCompat.PRIORITY_MAX)

        // Only normal message notifications get a reply action; failure notifications have none.
        if (!isError) {

            val quickReplyIntent = Intent(
                app,
                NotificationQuickReplyReceiver::class.java
            )

            quickReplyIntent.setPackage("com.ralmetia.loans.client.s__43354")
            quickReplyIntent.putExtra(
                "channel_guid",
                channel.guid
            )
            quickReplyIntent.putExtra(
                "channel_ID",
                channel.channelId
            )
            quickReplyIntent.putExtra(
                "channel_name",
                channel.displayName
            )
            val quickReplyPendingIntent = PendingIntent.getBroadcast(
                app,
                NOTIFICATION_ID,
                quickReplyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            // The typed reply is delivered in the RemoteInput results under this key.
            val KEY_TEXT_REPLY = "reply"
            val replyLabel = app.getString(R.string.reply)
            val remoteInput = RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(replyLabel).build()

            val quickReplyAction =
                NotificationCompat.Action.Builder(
                    R.drawable.ic_baseline_reply_24,
                    app.getString(R.string.reply),
                    quickReplyPendingIntent
                ).addRemoteInput(remoteInput).build()

            mBuilder.addAction(quickReplyAction)
        }

        PushMessageHandler.showNotification(
            app,
            mBuilder,
            NOTIFICATION_ID
        )
    }

    /**
     * Can only remove notifications whose id the caller knows, which for chat messages is the
     * channel's channelId.
     */
    fun cancelNotification(
        notificationId: Int
    ) {
        val notificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(notificationId)

    }


    /**
     * Same lookup as in handleMessage: update the cached summary with the message, or fetch it
     * remotely when it is not cached or the update gives null.
     */
    private suspend fun resolveChannelSummary(
        message: ChatMessage,
        unreadMessage: Boolean
    ): ChannelSummary?{
        var channelSummary: ChannelSummary? = null
        val existingChannelSummary =
            channelSummaryCache.findSummary(message.channelGuid)
        if (existingChannelSummary != null) {
            channelSummary =
                existingChannelSummary.withMessage(message,unreadMessage)

            if (channelSummary != null) {
                channelSummaryCache.addSummary(channelSummary)
            }
        }

        // The channel isn't in our summaries cache,
        // go get info about it
        if (channelSummary == null) {
            channelSummary =
                channelSummaryCache.fetchChannelSummary(message.channelGuid)
        }
        return channelSummary
    }

    /**
     * Runs on GlobalScope without waiting for the caller; the channel's messages and channel row
     * are deleted, then a LastUpdated entry with the current time is stored.
     */
    fun updateLastUpdated(channelGuid: String) = GlobalScope.launch {
        chatDAO.deleteChannelMessages(channelGuid)
        chatDAO.deleteChannel(channelGuid)
        chatDAO.insertPagingKey(LastUpdated(channelGuid, Date()))
    }

    /**
     * Changes the given message object, then replaces its stored copy so the failed flag is kept.
     */
    suspend fun setMessageFailed(message: ChatMessage) {
        message.failed = true
        chatDAO.deleteMessage(message.messageGuid)
        chatDAO.insertChannel(message)

        // false keeps the failed message from counting as unread in the summary.
        val channelSummary = resolveChannelSummary(message, false)

        // Display failed message
        if (channelSummary != null && message.channelGuid != activeChannelGuid) {
            showMessageNotification(channelSummary.channel, listOf(message))
        }

    }
}
