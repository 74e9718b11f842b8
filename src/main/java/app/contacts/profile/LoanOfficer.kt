package app.contacts.profile

import contacts.LOProfile

/**
 * A loan officer that a partner or team member shares the app for: a servicer profile, whose id
 * is the servicer id that prospects are created under and the user id that new partners get.
 */
data class LoanOfficer(
    val id: String = "",
    val guid: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val allowCreatePartnerLinks: Boolean = false
) {
    val servicerId: String get() = id
    val loUserId: String get() = id
}

/** The loan officer of a loaded profile. */
val LOProfile.loanOfficer: LoanOfficer
    get() = LoanOfficer(contactID.id, contactID.guid, firstName, lastName, email)
