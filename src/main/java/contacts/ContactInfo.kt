/*
 * Describes the read-only profile fields that every contact kind exposes. It adds two default
 * helpers: one turns a shareable contact into a ShareableProfile, and the other picks a display
 * name.
 */
package contacts

import app.contacts.profile.ShareableProfile
import app.drawing.StringUtils

interface ContactInfo {
    val contactId: ContactId
    val firstName: String
    val lastName: String
    val fullName: String
    val unformattedPhone: String?
    val email: String?
    val title: String?
    val license: String?
    val shortUrl: String?
    val fullAddress: String?
    val headerImgUrl: String?
    val unformattedOfficePhone: String?
    val formattedPhone: String
    val formattedOfficePhone: String
    val profileImgUrl: String?
    val website: String?
    val bio: String?
    val displayShareButton: Boolean

    /**
     * Copies the guid, id, names, contact details and image URLs into a ShareableProfile only when
     * this object is a ShareableContact. Any other implementation gets null.
     */
    fun toContactEntityData(): ShareableProfile? {
        return when (this) {
            is ShareableContact -> {
                val contactEntityData = ShareableProfile(
                    contactGuid = contactId.guid,
                    id = contactId.id,
                    title = title,
                    headerImgUrl = headerImgUrl,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    unformattedPhone = unformattedPhone,
                    profileImgUrl = profileImgUrl,
                    shortUrl = shortUrl
                )
                contactEntityData
            }
            else -> null
        }
    }

    /**
     * A blank first name such as "  " falls back to the last name. If both names are blank, the
     * result is the blank last name.
     */
    fun preferredName(): String {
        return if (!StringUtils.isBlank(firstName))
            firstName
        else
            lastName
    }
}
