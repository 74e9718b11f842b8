/*
 * Shows a team as one contact entry: the given title, member first names as subtitle, and one
 * avatar per member.
 */
package app.chat

import java.util.Date
import snui.widget.AvatarSize
import snui.widget.SNUIAvatarState

class GroupContact(val team: List<ChatUser>, teamGuid: String, private val title: String, date: Date) : ContactEntry(date) {

    override val guid: String = teamGuid

    override val displayName: String
        get() = title

    /**
     * Built once at construction, so the subtitle reflects the team as it was then; e.g. Ann and
     * Bo give "Ann, Bo".
     */
    private val memberNames = buildMemberNames()

    override val subtitle: String
        get() = memberNames

    private fun buildMemberNames(): String {
        if (team.isEmpty()) return ""
        val stringBuilder = StringBuilder()
        stringBuilder.append(team[0].firstName)
        for (i in 1 until team.size) {
            stringBuilder.append(", " + team[i].firstName)
        }
        return stringBuilder.toString()
    }

    override fun getAvatars(avatarSize: AvatarSize): List<SNUIAvatarState> {
        return team.map { it.toAvatar(avatarSize) }
    }
}
