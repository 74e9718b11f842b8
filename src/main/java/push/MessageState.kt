package push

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

    /** The card icon's drawable name, as the feed's cards name their icons. */
    val icon: String get() = "sn_icon_mail"
}
