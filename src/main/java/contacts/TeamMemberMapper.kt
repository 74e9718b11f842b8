/*
 * Maps a GraphQL team member to a TeamMemberContact, using the guid as both guid and id. Missing
 * text fields become empty strings. The texting flag comes from the member's feature settings.
 */
package contacts

import app.graphql.GetTeamMemberQuery

internal object TeamMemberMapper : (GetTeamMemberQuery.TeamMembers) -> Contact.TeamMemberContact {
    override fun invoke(teamMember: GetTeamMemberQuery.TeamMembers): Contact.TeamMemberContact {
        // The title is chosen from roleType: "loa" gives "Loan Officer Assistant", and any other
        // value, including null, gives "Team Member".
        return Contact.TeamMemberContact(
            ContactId(ContactType.TEAM_MEMBER, teamMember.guid, teamMember.guid),
            teamMember.presignedProfileUrl ?: "",
            teamMember.fullName ?: "",
            teamMember.lastName ?: "",
            teamMember.unformattedPhone ?: "",
            if (teamMember.roleType == "loa") "Loan Officer Assistant" else "Team Member",
            teamMember.fullName ?: "",
            teamMember.email ?: "",
            allowTextOption = teamMember.featureSetting.allowTextingOnTeamMemberContactPage
        )
    }
}
