package contacts

import app.graphql.GetTeamMemberQuery

internal object TeamMemberMapper : (GetTeamMemberQuery.TeamMembers) -> Contact.TeamMemberContact {
    override fun invoke(obj: GetTeamMemberQuery.TeamMembers): Contact.TeamMemberContact {
        return Contact.TeamMemberContact(
            ContactId(ContactType.TEAM_MEMBER, obj.guid, obj.guid),
            obj.presignedProfileUrl ?: "",
            obj.fullName ?: "",
            obj.lastName ?: "",
            obj.unformattedPhone ?: "",
            if (obj.roleType == "loa") "Loan Officer Assistant" else "Team Member",
            obj.fullName ?: "",
            obj.email ?: "",
            allowTextOption = obj.featureSetting.allowTextingOnTeamMemberContactPage
        )
    }
}
