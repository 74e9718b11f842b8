package unnamed

import app.chat.ChatLocalStore
import app.graphql.GetChannelQuery
import app.graphql.GetChannelsQuery
import app.graphql.CreateChannelMutation
import loan.graphql.ChatUserDetails
import chat.Channel
import chat.ChannelSummary
import chat.User
import java.util.Date

/**
 * Turns a fetched channel (a page node of getChannels, getChannel's channel, or createChannel's) into the
 * ChannelSummary the chat list keeps. A channel without an updatedAt takes its newest stored
 * message's time. Users carry no numeric id: their guid's hash stands in for it, as the channel's
 * id does when it is not numeric.
 */
object ChannelSummaryMapper {

    fun fromNode(node: GetChannelsQuery.Node, chatDAO: ChatLocalStore): ChannelSummary =
        ChannelSummary(
            channel(node.id, node.guid, node.displayName, node.unread, node.previewText, node.updatedAt, chatDAO),
            node.users.orEmpty().filterNotNull().map {
                user(it.guid, it.name, it.lastName, null, it.profileImageUrl, it.isMe, it.email, it.contactTypeFormatted)
            }
        )

    fun fromChannel(node: GetChannelQuery.Channel, chatDAO: ChatLocalStore): ChannelSummary? =
        ChannelSummary(
            channel(node.id, node.guid, node.displayName, node.unread, node.previewText, node.updatedAt, chatDAO),
            node.users.orEmpty().map {
                user(it.guid, it.name, it.lastName, it.fullName, it.profileImageUrl, it.isMe, it.email, it.contactTypeFormatted)
            }
        )

    fun fromCreated(node: CreateChannelMutation.CreateChannelChannel, chatDAO: ChatLocalStore): ChannelSummary =
        ChannelSummary(
            channel(node.id, node.guid, node.displayName, node.unread, node.previewText, node.updatedAt, chatDAO),
            node.users.orEmpty().map {
                user(it.guid, it.name, it.lastName, it.fullName, it.profileImageUrl, it.isMe, it.email, it.contactTypeFormatted)
            }
        )

    /** A contact search result (getContacts' chatUserDetails node) as a chip's User. */
    fun fromContact(node: ChatUserDetails.Node): User =
        user(node.guid, node.name, node.lastName, node.fullName, node.profileImageUrl, node.isMe, node.email, node.contactTypeFormatted)

    private fun channel(
        id: String, guid: String, displayName: String?, unread: Boolean, previewText: String?, updatedAt: Date?,
        chatDAO: ChatLocalStore
    ) = Channel(
        channelId = id.toIntOrNull() ?: guid.hashCode(),
        guid = guid,
        displayName = displayName.orEmpty(),
        unread = unread,
        previewText = previewText.orEmpty(),
        updatedAt = updatedAt ?: chatDAO.getLastUpdated(guid) ?: Date(0),
        lastFailedMessage = Date(0)
    )

    private fun user(
        guid: String, firstName: String, lastName: String, fullName: String?, imageUrl: String?, isMe: Boolean,
        email: String?, contactType: String?
    ) = User(
        userId = guid.hashCode(),
        guid = guid,
        firstName = firstName,
        lastName = lastName,
        fullName = fullName ?: "$firstName $lastName",
        imageUrl = imageUrl.orEmpty(),
        isMe = isMe,
        email = email.orEmpty(),
        contactType = contactType.orEmpty()
    )
}
