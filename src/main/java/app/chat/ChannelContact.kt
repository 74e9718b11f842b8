package app.chat

import java.util.Date
import snui.widget.AvatarSize
import snui.widget.SnuiAvatarState

class ChannelContact(val channel: ChatChannel, date: Date): ContactEntry(date) {
    override val guid: String = channel.details.guid
    override val displayName: String = channel.details.name
    override val subtitle: String = channel.details.subtitle

    override fun getAvatars(avatarSize: AvatarSize): List<SnuiAvatarState> {
        // Avatars leave out the current user, so a channel holding only that user yields an empty
        // list.
        return channel.users.filter { !it.isMe }.map {
            it.toAvatar(avatarSize)
        }
    }
}
