/*
 * Adapts a single ChatUser into a ContactEntry list item: guid, title and subtitle come from the
 * borrower's userGuid, fullName and email, and only the borrower's avatar is drawn.
 */
package app.chat

import snui.widget.AvatarSize
import snui.widget.SNUIAvatarState
import java.util.Date

class ChatChannelItem(
    private val borrower: ChatUser,
    val team: List<ChatUser> = listOf(),
    date: Date = Date(0)
) : ContactEntry(date) {
    private val name = borrower.userGuid
    private val fullName = borrower.fullName
    /**
     * The subtitle shows the borrower's email, not a message preview.
     */
    private val preview = borrower.email
    override val subtitle: String
        get() = preview

    override val displayName: String
        get() = fullName

    override val guid: String
        get() = name

    override fun getAvatars(avatarSize: AvatarSize): List<SNUIAvatarState> {
        // Team members get no avatar here, so the list always has exactly one entry.
        return listOf(borrower.toAvatar(avatarSize))
    }
}
