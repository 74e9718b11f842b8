/*
 * Maps a possibly null GraphQL servicer profile node into a loan officer contact, giving every
 * field a default so that a null node still yields a contact. Values are pulled from nested
 * objects: the email from the user, the bio from the effective bio, the short URL and default code
 * from the default code object, and the partner setting from the feature setting.
 */
package contacts

import app.drawing.StringUtils
import app.graphql.ServicerProfilesQuery

class ServicerFromContactMapper private constructor() : (ServicerProfilesQuery.Node?) -> Contact.LoContact {

    companion object {
        @JvmField
        val INSTANCE = ServicerFromContactMapper()
    }

    /**
     * The id's second part may stay null. borrowerEnrollmentStatus is always empty, and
     * isPrimaryContact is not passed, so it takes the default that LoContact declares.
     * displayShareButton and partnersEnabled default to true, and allowPartnerLinks defaults to
     * false.
     */
    override fun invoke(contact: ServicerProfilesQuery.Node?): Contact.LoContact =
        Contact.LoContact(
            contactId = ContactId(ContactType.SERVICER, contact?.guid ?: "", contact?.id),
            profileImgUrl = contact?.presignedProfileUrl ?: "",
            firstName = contact?.name ?: "",
            lastName = contact?.lastName ?: "",
            unformattedPhone = contact?.unformattedPhone ?: "",
            email = contact?.user?.email ?: "",
            // A missing or blank title falls back to the loan officer resource
            title = contact?.title?.takeIf { !StringUtils.isBlank(it) } ?: "res:loan_officer",
            unformattedOfficePhone = contact?.officeUnformattedPhone ?: "",
            servicerWebsite = contact?.website ?: "",
            servicerLicense = contact?.displayLicense ?: "",
            servicerFormattedAddress = contact?.formattedAddress ?: "",
            headerImgUrl = contact?.headerImgUrl ?: "",
            bio = contact?.effectiveBio?.bio ?: "",
            borrowerEnrollmentStatus = "",
            servicerShortUrl = contact?.defaultCode?.shortUrl ?: "",
            displayShareButton = contact?.displayShareButton ?: true,
            partnersEnabled = contact?.featureSetting?.partnersEnabled ?: true,
            defaultCode = contact?.defaultCode?.id ?: "",
            effectiveCompanyName = contact?.effectiveCompanyName ?: "",
            allowPartnerLinks = contact?.effectiveAllowServicerToCreatePartnerLinks ?: false
        )
}
