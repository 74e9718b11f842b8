package contacts

import loan.graphql.PartnerFragment

class PartnerFromContactMapper private constructor() : (PartnerFragment?) -> Contact.PartnerContact {

    /**
     * A null item yields empty strings with notifications on. officePhone fills both office phone
     * fields, so they match. displayShareButton is always true, and partnerLOuniqueIdentifier
     * comes from the share link id. servicerContactId is always built, with empty strings for a
     * missing servicer, unlike the JSON mapper's optional one. Title has no resource fallback.
     */
    override fun invoke(item: PartnerFragment?): Contact.PartnerContact =
        Contact.PartnerContact(
            contactId = ContactId(ContactType.PARTNER, item?.guid ?: "", item?.id),
            title = item?.title ?: "",
            firstName = item?.firstName ?: "",
            lastName = item?.lastName ?: "",
            phoneNumber = item?.formattedPhone ?: "",
            unformattedPhone = item?.unformattedPhone ?: "",
            formattedOfficePhone = item?.officePhone ?: "",
            officeUnformattedPhone = item?.officePhone ?: "",
            email = item?.email ?: "",
            website = item?.website ?: "",
            bio = item?.bio ?: "",
            license = item?.license ?: "",
            profileImgUrl = item?.profileImgUrl ?: "",
            headerImgUrl = item?.headerImgUrl ?: "",
            streetAddress = item?.street1 ?: "",
            streetAddress2 = item?.street2 ?: "",
            city = item?.city ?: "",
            state = item?.state ?: "",
            postalCode = item?.zip ?: "",
            isPrimaryContact = item?.primaryContact ?: false,
            displayShareButton = true,
            shortUrl = item?.shareLink?.shortUrl ?: "",
            partnerLOuniqueIdentifier = item?.shareLink?.id ?: "",
            formattedAddress = item?.formattedAddress ?: "",
            enrollmentStatus = item?.enrollmentStatus ?: "",
            inSendInstallNotifications = item?.sendInstallNotifications ?: true,
            inEmailMilestoneProgress = item?.emailMilestoneProgress ?: true,
            inPushMilestoneProgress = item?.pushMilestoneProgress ?: true,
            inPushDocumentUploadNotification = item?.pushDocumentUploadNotification ?: true,
            servicerContactId = ContactId(ContactType.SERVICER, item?.servicer?.guid ?: "", item?.servicer?.id ?: ""),
            companyName = item?.servicer?.companyName ?: "",
            canBeEditedByOtherPersonas = item?.canBeEditedByOtherPersonas ?: true,
            canCoBrand = item?.partnerCanCobrand ?: true,
            invitePending = item?.invitePending ?: false
        )

    companion object {
        @JvmField
        val INSTANCE = PartnerFromContactMapper()
    }
}
