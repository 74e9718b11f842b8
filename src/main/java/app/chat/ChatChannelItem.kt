package app.chat

import snui.widget.AvatarSize
import snui.widget.SnuiAvatarState
import java.util.Date

class ChatChannelItem(
    private val borrower: ChatUser,
    val team: List<ChatUser> = listOf(),
    date: Date = Date(0)
) : LoanData(date) {
    private val name = borrower.userGuid
    private val subtitle = borrower.fullName
    private val preview = borrower.email
    /**
     * Subtitle is the borrower's email, display name is fullName, and guid is userGuid.
     */
    override fun getSubtitle(): String {
        return preview
    }

    override fun getDisplayName(): String {
        return subtitle
    }

    override fun getGuid(): String {
        return name
    }

    /**
     * One avatar only, the borrower's; team is not included.
     */
    override fun getAvatars(avatarSize: AvatarSize): List<SnuiAvatarState> {
        return listOf(borrower.toAvatar(avatarSize))
    }
}
