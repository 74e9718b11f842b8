/*
 * Builds a loan officer contact from a flat JSON object whose keys are mostly prefixed with
 * servicer, reading each through JsonUtils. The shared INSTANCE is the only instance.
 */
package contacts

import org.json.JSONObject
import app.drawing.JsonUtils

class ServicerFromJsonMapper private constructor() : (JSONObject) -> Contact.LoContact {
    /**
     * The id comes from "guid" and "sid" via parseContactOrEmpty. Unlike the GraphQL mapper, title
     * has no fallback resource, bio is read from "servicerMsg", and isPrimaryContact and
     * borrowerEnrollmentStatus are read from JSON. The share button and partnersEnabled default to
     * true, isPrimaryContact and allowPartnerLinks to false, and effectiveCompanyName to an empty
     * string.
     */
    override fun invoke(json: JSONObject): Contact.LoContact =
        Contact.LoContact(
            contactId = json.parseContactOrEmpty(ContactType.SERVICER, "guid", "sid"),
            profileImgUrl = JsonUtils.getString(json, "imgUrl"),
            firstName = JsonUtils.getString(json, "servicerName"),
            lastName = JsonUtils.getString(json, "servicerLastName"),
            unformattedPhone = JsonUtils.getString(json, "servicerUnformattedPhone"),
            email = JsonUtils.getString(json, "servicerEmail"),
            title = JsonUtils.getString(json, "servicerTitle"),
            unformattedOfficePhone = JsonUtils.getString(json, "servicerOfficeUnformattedPhone"),
            servicerWebsite = JsonUtils.getString(json, "servicerWebsite"),
            servicerLicense = JsonUtils.getString(json, "servicerLicense"),
            servicerFormattedAddress = JsonUtils.getString(json, "servicerFormattedAddress"),
            headerImgUrl = JsonUtils.getString(json, "headerImgUrl"),
            bio = JsonUtils.getString(json, "servicerMsg"),
            borrowerEnrollmentStatus = JsonUtils.getString(json, "enrollmentStatus"),
            servicerShortUrl = JsonUtils.getString(json, "shortUrl"),
            isPrimaryContact = JsonUtils.getBoolean(json, "isPrimaryContact", false),
            displayShareButton = JsonUtils.getBoolean(json, "display_share_button", true),
            effectiveCompanyName = JsonUtils.getString(json, "effectiveCompanyName", ""),
            partnersEnabled = JsonUtils.getBoolean(json, "partnersEnabled", true),
            allowPartnerLinks = JsonUtils.getBoolean(json, "allowPartnerLinks", false),
            defaultCode = JsonUtils.getString(json, "defaultCode")
        )

    companion object {
        @JvmField
        val INSTANCE = ServicerFromJsonMapper()
    }
}
