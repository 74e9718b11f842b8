/*
 * Builds a partner contact from a JSON object, mapping each key to a field through JsonUtils with
 * explicit boolean defaults. It fills the same fields as the GraphQL partner mapper but reads flat
 * keys, such as servicer_guid and servicer_id for the linked servicer, instead of nested objects.
 * The single INSTANCE is the only way to get a mapper.
 */
package contacts

import org.json.JSONObject
import app.drawing.JsonUtils

class PartnerFromJsonMapper private constructor() : (JSONObject) -> Contact.PartnerContact {

    /**
     * The id comes from "guid" and "pid" through parseContactOrEmpty, while the servicer id uses
     * parseOptionalContact on "servicer_guid" and "servicer_id". Title falls back to
     * "res:partner". Unlike the GraphQL mapper, the office phones come from separate formatted and
     * unformatted keys, and displayShareButton is read from JSON with true as its default. The
     * notification, edit and co-brand flags default to true, and primaryContact and invite_pending
     * default to false. partnerLOuniqueIdentifier reads the top-level "id" key.
     */
    override fun invoke(json: JSONObject): Contact.PartnerContact =
        Contact.PartnerContact(
            contactId = json.parseContactOrEmpty(ContactType.PARTNER, "guid", "pid"),
            title = JsonUtils.getString(
                json,
                "title",
                "res:partner"
            ),
            firstName = JsonUtils.getString(json, "name"),
            lastName = JsonUtils.getString(json, "last_name"),
            phoneNumber = JsonUtils.getString(json, "formatted_phone"),
            unformattedPhone = JsonUtils.getString(json, "unformatted_phone"),
            formattedOfficePhone = JsonUtils.getString(json, "formatted_office_phone"),
            officeUnformattedPhone = JsonUtils.getString(json, "unformatted_office_phone"),
            email = JsonUtils.getString(json, "email"),
            website = JsonUtils.getString(json, "website"),
            bio = JsonUtils.getString(json, "bio"),
            license = JsonUtils.getString(json, "license"),
            profileImgUrl = JsonUtils.getString(json, "profile_img_url"),
            headerImgUrl = JsonUtils.getString(json, "header_img_url"),
            streetAddress = JsonUtils.getString(json, "street1"),
            streetAddress2 = JsonUtils.getString(json, "street2"),
            city = JsonUtils.getString(json, "city"),
            state = JsonUtils.getString(json, "state"),
            postalCode = JsonUtils.getString(json, "zip"),
            isPrimaryContact = JsonUtils.getBoolean(json, "primaryContact", false),
            displayShareButton = JsonUtils.getBoolean(json, "display_share_button", true),
            shortUrl = JsonUtils.getString(json, "shortUrl"),
            partnerLOuniqueIdentifier = JsonUtils.getString(json, "id"),
            formattedAddress = JsonUtils.getString(json, "formattedAddress"),
            enrollmentStatus = JsonUtils.getString(json, "enrollment_status"),
            inSendInstallNotifications = JsonUtils.getBoolean(
                json, "send_install_notifications", true
            ),
            inEmailMilestoneProgress = JsonUtils.getBoolean(
                json, "email_milestone_progress", true
            ),
            inPushMilestoneProgress = JsonUtils.getBoolean(
                json, "push_milestone_progress", true
            ),
            inPushDocumentUploadNotification = JsonUtils.getBoolean(
                json, "push_document_upload_notification", true
            ),
            servicerContactId = json.parseOptionalContact(ContactType.SERVICER, "servicer_guid", "servicer_id"),
            companyName = JsonUtils.getString(json, "company_name"),
            canBeEditedByOtherPersonas = JsonUtils.getBoolean(
                json, "can_be_edited_by_other_personas", true
            ),
            canCoBrand = JsonUtils.getBoolean(
                json, "partner_can_cobrand", true
            ),
            invitePending = JsonUtils.getBoolean(
                json, "invite_pending", false
            )
        )

    companion object {
        @JvmField
        val INSTANCE = PartnerFromJsonMapper()
    }
}
