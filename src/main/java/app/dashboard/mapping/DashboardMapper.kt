/*
 * Converts GraphQL chat fragments and query results into the app's chat models: channel summaries,
 * channel messages with attachments, and the dashboard contact list. Channel fragments become
 * ChatChannel values, and their users are mapped by a private helper. Each loan-related fragment
 * passes through toUserContact, which returns null for the signed-in user. toChatListItems walks
 * the borrowers query and builds the contacts of each loan. It emits a ChatChannelItem per app
 * user and a GroupContact only for a loan number not yet in its map. Missing strings fall back to
 * "" and missing dates to Date(0).
 */
package app.dashboard.mapping

import app.chat.ChannelContact
import app.chat.ChatAttachment
import app.chat.ChatChannel
import app.chat.ChatChannelDetails
import app.chat.ChatChannelItem
import app.chat.ChatChannelMessage
import app.chat.ChatDao
import app.chat.ChatMessageDetails
import app.chat.ChatUser
import app.chat.ContactEntry
import app.chat.GroupContact
import app.graphql.GetChatBorrowersQuery
import app.graphql.GetChatMessagesQuery
import loan.graphql.ChatChannelFragment
import loan.graphql.ChatLoanAppUserFragment
import loan.graphql.ChatLoanPartnerFragment
import loan.graphql.ChatLoanServicerFragment
import loan.graphql.ChatLoanTeamMemberFragment
import loan.graphql.ChatLoanUserFragment
import loan.graphql.ChatMessageFragment
import java.util.Date

/**
 * The attachment is tagged with the owning message's guid so each ChatAttachment can be linked
 * back to its message.
 */
private fun ChatMessageFragment.Attachment2.toMessage(messageGuid: String): ChatAttachment {
    return ChatAttachment(
        guid,
        messageGuid,
        attachmentType,
        imageThumbnailUrl,
        fileUrl,
        fileType,
        displayText,
        objectType,
        objectGuid
    )
}

/**
 * The stored last-updated date is read from the DAO only when one is passed. Without a DAO, and
 * for a missing server updatedAt, the date is the epoch, Date(0).
 */
fun ChatChannelFragment.toDashboardInfo(chatDAO: ChatDao? = null): ChatChannel {
    return ChatChannel(
        ChatChannelDetails(
            guid,
            displayName ?: "",
            unread,
            previewText ?: "",
            updatedAt ?: Date(0),
            chatDAO?.getLastUpdated(guid) ?: Date(0)
        ),
        users?.map { it.toContact() } ?: listOf()
    )
}

fun ChatMessageFragment.toChannelWithMessages(channelGuid: String): ChatChannelMessage {
    return ChatChannelMessage(
        ChatMessageDetails(guid, channelGuid, fromMe, user.name, createdAt, message, false, true, systemMessage),
        attachments?.map { it.toMessage(guid) } ?: listOf()
    )
}

fun GetChatMessagesQuery.Data.toChannels(): List<ChatChannelMessage> {
    // A missing channel, paging block or node list yields an empty list. Null nodes and nodes
    // without a message fragment are dropped, and every kept message gets this channel's guid.
    return channel?.let {
        it.messages?.chatMessagePagingFragment?.nodes?.mapNotNull { message ->
            message?.chatMessageFragment?.toChannelWithMessages(it.guid)
        } ?: listOf()
    } ?: listOf()
}


fun ChatChannelFragment.toDashboardScreen(): ChannelContact {
    // Built without a DAO, so the stored last-updated date inside channelInfo is always Date(0).
    // The contact's own date is the server's updatedAt.
    val channelInfo = toDashboardInfo()
    return ChannelContact(
        channelInfo,
        channelInfo.details.updatedAt
    )
}

/**
 * The full name joins name and lastName with a single space.
 */
private fun ChatChannelFragment.User.toContact(): ChatUser {
    return ChatUser(
        guid,
        name,
        lastName,
        "$name $lastName",
        profileImageUrl ?: "",
        isMe,
        email ?: "",
        contactTypeFormatted ?: ""
    )
}



fun ChatLoanUserFragment.toUserContact(
    chatUserGuid: String,
    currentUserGuid: String = "",
    imageUrl: String = "",
    contactType: String = ""
): ChatUser? {
    // The loan user's own guid, not chatUserGuid, is compared with currentUserGuid. A match yields
    // null, which callers use to drop the signed-in user from contact lists.
    if (guid == currentUserGuid) return null

    return ChatUser(
        chatUserGuid,
        name ?: "",
        last_name ?: "",
        "${name ?: ""} ${last_name ?: ""}",
        imageUrl,
        false,
        email ?: "",
        contactType
    )
}

fun ChatLoanTeamMemberFragment.toParticipantContact(): ChatUser? {
    // Team members are excluded by the is_me flag rather than by guid, so no currentUserGuid is
    // passed on.
    if (is_me) return null

    return user?.chatLoanUserFragment?.toUserContact(
        chatUserGuid = guid,
        imageUrl = presigned_profile_url ?: "",
        contactType = role_type ?: ""
    )
}

fun ChatLoanAppUserFragment.toBorrowerContact(currentUserGuid: String, contactType: String): ChatUser? {
    return user?.chatLoanUserFragment?.toUserContact(
        chatUserGuid = guid,
        currentUserGuid = currentUserGuid,
        contactType = contactType
    )
}

fun ChatLoanServicerFragment.toRelatedContact(currentUserGuid: String): ChatUser? {
    return user?.chatLoanUserFragment?.toUserContact(
        chatUserGuid = guid,
        currentUserGuid = currentUserGuid,
        imageUrl = presigned_profile_url ?: "",
        contactType = title ?: ""
    )
}

fun ChatLoanPartnerFragment.toGuardianContact(currentUserGuid: String): ChatUser? {
    return user?.chatLoanUserFragment?.toUserContact(
        chatUserGuid = guid,
        currentUserGuid = currentUserGuid,
        imageUrl = profile_img_url ?: "",
        contactType = title ?: ""
    )
}

// Builds one chat item per app user and one group entry per loan number.
fun GetChatBorrowersQuery.Data.toChatListItems(): List<ContactEntry> {
    val list = mutableListOf<ContactEntry>()
    // Keys are loan numbers that already have a GroupContact in the list.
    val groupHash = mutableMapOf<String?, Boolean>()
    val currentUserGuid = user?.guid ?: ""

    appUsers?.nodes?.forEach { appUser ->
        val loan = appUser?.loan ?: return@forEach

        val borrower = loan.borrower?.appUser?.chatLoanAppUserFragment?.toBorrowerContact(
            currentUserGuid = currentUserGuid,
            contactType = "borrower"
        )
        val coBorrower = loan.coBorrower?.appUser?.chatLoanAppUserFragment?.toBorrowerContact(
            currentUserGuid = currentUserGuid,
            contactType = "co_borrower"
        )
        val relatedGuardian = loan.partner?.chatLoanPartnerFragment?.toGuardianContact(currentUserGuid)
        val relatedOrganization = loan.servicerProfile?.chatLoanServicerFragment?.toRelatedContact(currentUserGuid)

        // The entry's own user is labelled co_borrower when its fragment guid equals the
        // co-borrower contact's guid, otherwise borrower. For example, fragment guid "g2" and
        // coBorrower.userGuid "g2" give "co_borrower". The result is null when that user is the
        // signed-in user.
        val currentUser = appUser.user?.appUser?.chatLoanAppUserFragment?.let { fragment ->
            val hasSameGuid = fragment.guid == coBorrower?.userGuid
            fragment.toBorrowerContact(
                currentUserGuid = currentUserGuid,
                contactType = if (hasSameGuid) "co_borrower" else "borrower"
            )
        }

        // The order is borrower, co-borrower, servicer organization, then the team members not
        // marked is_me. The guardian is left out here.
        val participatingUsers = mutableListOf<ChatUser>().apply {
            borrower?.let(::add)
            coBorrower?.let(::add)
            relatedOrganization?.let(::add)
            addAll(
                loan.teamMembers?.mapNotNull { teamMember ->
                    teamMember.chatLoanTeamMemberFragment.toParticipantContact()
                } ?: emptyList()
            )
        }

        // Nothing is emitted for this app user unless its own contact exists, so the signed-in
        // user's own entry produces neither an item nor a group.
        if (currentUser != null) {
            list.add(
                ChatChannelItem(
                    currentUser,
                    if (relatedGuardian != null) participatingUsers + listOf(relatedGuardian) else participatingUsers,
                    appUser.updatedAt ?: Date(0)
                )
            )

            // Only the first app user seen for a loan number adds that loan's group entry.
            if (loan.loanNumber !in groupHash) {
                // With user guid "u1" and loan number 42, the name is "u1 (42)" and the info is
                // the borrower's last name followed by "(42)".
                val groupName = "${currentUser.userGuid} (${loan.loanNumber})"
                val groupInfo = "${borrower?.lastName ?: ""} (${loan.loanNumber})"

                list.add(
                    GroupContact(
                        participatingUsers,
                        groupName,
                        groupInfo,
                        appUser.updatedAt ?: Date(0)
                    )
                )
                groupHash[loan.loanNumber ?: currentUser.userGuid] = true
            }
        }
    }

    return list
}
