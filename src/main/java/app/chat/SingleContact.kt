/*
 * Wraps one chat user as a contact entry, reading id, full name and contact type from it on each
 * access.
 */
package app.chat

import java.util.Date
import snui.widget.AvatarSize
import snui.widget.SNUIAvatarState

class SingleContact(private val other: ChatUser, date: Date = Date(0)) : ContactEntry(date) {
    override val guid: String
        get() = other.userGuid
    override val displayName: String
        get() = other.fullName
    override val subtitle: String
        get() = other.contactType

    override fun getAvatars(avatarSize: AvatarSize): List<SNUIAvatarState> {
        // Always exactly one avatar.
        return listOf(other.toAvatar(avatarSize))
    }
}
