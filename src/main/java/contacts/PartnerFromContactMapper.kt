/*
 * Turns a possibly null GraphQL partner fragment into a partner contact, giving every field a
 * default so that a null fragment still yields a full contact. It also builds the linked
 * servicer's id from the nested servicer profile. The share link and unique identifier come from
 * the servicer activation code.
 */
package contacts

import loan.graphql.PartnerFragment

class PartnerFromContactMapper private constructor() : (PartnerFragment?) -> Contact.PartnerContact {

    /**
     * Strings default to empty. The notification, editing and co-brand flags default to true,
     * while primary contact and invite pending default to false. displayShareButton is always true
     * here, and both office phone fields take unformatted_office_phone. The partner id's second
     * part may stay null, but the servicer id's second part falls back to an empty string.
     */
    override fun invoke(item: PartnerFragment?): Contact.PartnerContact =
        Contact.PartnerContact(
            contactId = ContactId(ContactType.PARTNER, item?.guid ?: "", item?.id),
            title = item?.title ?: "",
            firstName = item?.name ?: "",
            lastName = item?.last_name ?: "",
            phoneNumber = item?.phone ?: "",
            unformattedPhone = item?.unformatted_phone ?: "",
            formattedOfficePhone = item?.unformatted_office_phone ?: "",
            officeUnformattedPhone = item?.unformatted_office_phone ?: "",
            email = item?.email ?: "",
            website = item?.website ?: "",
            bio = item?.bio ?: "",
            license = item?.license ?: "",
            profileImgUrl = item?.profile_img_url ?: "",
            headerImgUrl = item?.header_img_url ?: "",
            streetAddress = item?.street1 ?: "",
            streetAddress2 = item?.street2 ?: "",
            city = item?.city ?: "",
            state = item?.state ?: "",
            postalCode = item?.zip ?: "",
            isPrimaryContact = item?.primary_contact ?: false,
            displayShareButton = true,
            shortUrl = item?.servicer_activation_code?.shortUrl ?: "",
            partnerLOuniqueIdentifier = item?.servicer_activation_code?.id ?: "",
            formattedAddress = item?.formatted_address ?: "",
            enrollmentStatus = item?.enrollment_status ?: "",
            inSendInstallNotifications = item?.send_install_notifications ?: true,
            inEmailMilestoneProgress = item?.email_milestone_progress ?: true,
            inPushMilestoneProgress = item?.push_milestone_progress ?: true,
            inPushDocumentUploadNotification = item?.push_document_upload_notification ?: true,
            servicerContactId = ContactId(ContactType.SERVICER, item?.servicer_profile?.guid ?: "", item?.servicer_profile?.id ?: ""),
            companyName = item?.servicer_profile?.effectiveCompanyName ?: "",
            canBeEditedByOtherPersonas = item?.can_be_edited_by_other_personas ?: true,
            canCoBrand = item?.partner_can_cobrand ?: true,
            invitePending = item?.invite_pending ?: false
        )

    companion object {
        @JvmField
        val INSTANCE = PartnerFromContactMapper()
    }
}
