/*
 * Presents a chat channel as a contact entry, reading its id, name and subtitle from the channel
 * details once at construction.
 */
package app.chat

import java.util.Date
import snui.widget.AvatarSize
import snui.widget.SNUIAvatarState

class ChannelContact(val channel: ChatChannel, date: Date): ContactEntry(date) {
    override val guid: String = channel.details.channelGuid
    override val displayName: String = channel.details.displayName
    override val subtitle: String = channel.details.previewText

    override fun getAvatars(avatarSize: AvatarSize): List<SNUIAvatarState> {
        // Leaves out users flagged isMe.
        return channel.users.filter { !it.isMe }.map {
            it.toAvatar(avatarSize)
        }
    }
}
