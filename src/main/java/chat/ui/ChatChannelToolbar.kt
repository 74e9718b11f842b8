package chat.ui

import androidx.compose.runtime.Composable
import app.chat.ChatUser
import snui.widget.AvatarSize
import snui.widget.SNUIAvatarState
import snui.widget.OverlappingAvatars
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.material.Text

/**
 * Custom toolbar content composable for chat channels.
 *
 * Displays:
 * - Overlapping circular avatars (first 2-3 users)
 * - Username(s) and "X more" if needed
 *
 * @param users List of users in the channel
 * @param avatarSize Size of the avatars
 */
@Composable
fun ChatChannelToolbarContent(
    users: List<ChatUser>,
    avatarSize: AvatarSize = AvatarSize.ExtraSmall
) {
    // Filter out current user
    val otherUsers = users.filter { !it.isMe }

    // Generate user label and avatars
    val (userName, avatarStates) = formatUserNames(otherUsers, avatarSize)

    // Don't render if no avatars
    if (avatarStates.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Overlapping avatars
        OverlappingAvatars(
            avatarStates = avatarStates
        )


        // User name(s)
        Text(
            text = userName,
            style = ThemeTokens.typography.titleStyle,
            color = ThemeColors.titleColor()
        )


    }
}

/**
 * Formats user names for display in the toolbar.
 *
 * Logic:
 * - 1 user: "John"
 * - 2 users: "John & Jane"
 * - 3 users: "John, Jane, & Dave"
 * - 4+ users: "John, Jane, & 2 more"
 *
 * Also returns avatar states for UI rendering.
 *
 * @param users List of users to format
 * @param avatarSize Size of avatars
 * @return Pair of (formatted name string, list of SNUIAvatarState)
 */
private fun formatUserNames(
    users: List<ChatUser>,
    avatarSize: AvatarSize
): Pair<String, List<SNUIAvatarState>> {
    // With no users, the avatar list is empty, and the toolbar then renders nothing.
    if (users.isEmpty()) {
        return "" to emptyList()
    }

    val avatars = mutableListOf<SNUIAvatarState>()
    // Names and avatars follow the order of the input list.
    val firstUserName = users[0].firstName
    avatars.add(users[0].toAvatar(avatarSize))

    if (users.size < 2) {
        return firstUserName to avatars
    }

    val secondUserName = users[1].firstName
    // The separator depends on the total count: exactly two users are joined with " & ", and three
    // or more start with ", ".
    val separator = if (users.size > 2) ", " else " & "
    var name = "$firstUserName$separator$secondUserName"
    avatars.add(users[1].toAvatar(avatarSize))

    if (users.size < 3) {
        return name to avatars
    }

    if (users.size == 3) {
        val thirdUserName = users[2].firstName
        name += ", & $thirdUserName"
        avatars.add(users[2].toAvatar(avatarSize))
    } else {
        // Equal to hiddenCount. Five users give "A, B, & 3 more".
        val remainingCount = users.size - 2
        name += ", & $remainingCount more"

        // Add "+X" placeholder in avatars
        val hiddenCount = users.size - 2
        // Placeholder avatar for the hidden users; with six users it gets firstName "4" and
        // lastName "+". The list therefore never holds more than three entries.
        avatars.add(
            SNUIAvatarState(
                firstName = hiddenCount.toString(),
                lastName = "+",
                avatarSize = avatarSize
            )
        )
    }

    return name to avatars
}
