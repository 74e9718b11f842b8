package push

import com.ralmetia.loans.client.app.R

/**
 * The inbox summary the server sends with every push message operation: unread and total counts
 * and the subtitle that the activity feed's message card shows.
 */
data class MessageState(
    val unreadNumber: Int,
    val totalNumber: Int,
    val message: String
) {
    val count: Int get() = unreadNumber

    fun getUnreadCount(): Int = unreadNumber

    val title: String get() = "Messages"

    val subtitle: String get() = message

    val icon: Int get() = R.drawable.sn_icon_mail
}
