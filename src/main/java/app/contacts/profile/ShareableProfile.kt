package app.contacts.profile

import contacts.ContactId
import contacts.ContactInfo
import contacts.ContactType

/**
 * Snapshot of the loan officer (or partner) whose app link the share flow sends: what the share
 * screens show of them and the id the share request names.
 */
data class ShareableProfile(
    val contactGuid: String,
    val id: String? = null,
    val title: String? = null,
    val headerImgUrl: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val email: String? = null,
    val unformattedPhone: String? = null,
    val profileImgUrl: String? = null,
    val shortUrl: String? = null,
    val contactType: ContactType = ContactType.SERVICER
) {
    constructor(profile: ContactInfo) : this(
        contactGuid = profile.contactId.guid,
        id = profile.contactId.id,
        title = profile.title,
        headerImgUrl = profile.headerImgUrl,
        firstName = profile.firstName,
        lastName = profile.lastName,
        email = profile.email,
        unformattedPhone = profile.unformattedPhone,
        profileImgUrl = profile.profileImgUrl,
        shortUrl = profile.shortUrl,
        contactType = profile.contactId.contactType
    )

    val guid: String get() = contactGuid
    /** The servicer guid that a team member's contact lists are scoped to. */
    val hierarchy: String get() = contactGuid
    val imageUrl: String? get() = profileImgUrl
    val headerImageUrl: String? get() = headerImgUrl
    val jobTitle: String? get() = title
    val fullName: String get() = "$firstName $lastName".trim()
    /** A snapshot without a guid stands for no one. */
    val isActive: Boolean get() = contactGuid.isNotBlank()

    fun getContactID(): ContactId = ContactId(contactType, contactGuid, id)
}
