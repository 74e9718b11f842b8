/*
 * Holds a chat user's profile and builds avatar states and contact entries from it.
 */
package app.chat

import snui.widget.AvatarSize
import snui.widget.SNUIAvatarState

data class ChatUser(val userGuid: String = "",
               val firstName: String = "",
                    val lastName: String = "",
                    val fullName: String = "$firstName $lastName",
               val imageUrl: String = "",
               val isMe: Boolean = false,
               val email: String = "",
                    val contactType: String = "") {


    fun toAvatar(avatarSize: AvatarSize = AvatarSize.ExtraSmall) = SNUIAvatarState(
            url = if (imageUrl.isBlank()) null else imageUrl,
            firstName = firstName,
            lastName = lastName,
            avatarSize = avatarSize
    )

    fun toContact(): ContactEntry {
        // Only the exact type "borrower" gives a ChatChannelItem.
        return if (contactType == "borrower") ChatChannelItem(this) else SingleContact(this)
    }

}
