/*
 * Holds a servicer profile and moves it between JSON and request maps. ProfileParser reads each
 * field from the "data.info" object into the constructor, and toRequestMap writes the same fields
 * back under the same keys, nested as data/info. Because the two mirror each other, a key added or
 * renamed in one must change in the other. Names and phones are kept raw and formatted only when
 * read. The stored partner decides, once at construction, which ContactInfo is shown.
 */
package contacts

import app.converter.responseParser
import app.drawing.formatName
import app.drawing.formatPhone
import app.drawing.formatText
import app.drawing.getBoolean
import app.drawing.getJsonObjectOrEmpty
import app.drawing.getObject
import app.drawing.getObjectList
import app.drawing.getString
import app.drawing.getStringOrNull
import app.drawing.getStringValue
import contacts.Contact.PartnerContact
import contacts.Contact.TeamMemberContact
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * As a data class, equals, hashCode and copy use only these constructor fields. The body vals
 * partnerActive, noPartner and displayProfile are recomputed from the new partner on copy(). The
 * var fields sacID, teamMembers and termsOfUseLink can be changed after construction, which
 * changes equality and the next toRequestMap output.
 */
data class LOProfile(
    val contactID: ContactId,
    override val profileImgUrl: String = "",
    val unformattedServicerName: String = "",
    val unformattedServicerLastName: String = "",
    override val unformattedPhone: String = "",
    override val unformattedOfficePhone: String = "",
    override val title: String = "",
    override val email: String = "",
    override val website: String = "",
    override val license: String = "",
    override val fullAddress: String = "",
    val street1: String = "",
    val street2: String = "",
    val servicerCity: String = "",
    val state: String = "",
    val zip: String = "",
    override val bio: String = "",
    override val headerImgUrl: String = "",
    val hasCalculator: Boolean = false,
    val hasEducation: Boolean = true,
    val hasScanner: Boolean = false,
    val hasMyLoan: Boolean = false,
    val hasMultiLoanAndMultiDoc: Boolean = false,
    override val displayShareButton: Boolean = true,
    val loanAppStartLabel: String = "",
    val loanAppContinueLabel: String = "",
    val hasCobrandPermission: Boolean = false,
    override val shortUrl: String = "",
    val unformattedLegalDisclaimer: String = "",
    val unformattedTridDisclaimer: String = "",
    val affordabilityDisclaimer: String = "",
    val unformattedEducationDisclaimer: String = "",
    val privacyPolicyLink: String = "",
    var termsOfUseLink: String? = null,
    val consumerAccessLink: String = "",
    val copyright: String = "",
    val groupUrl: String = "",
    val ehLogos: List<EhLogo> = emptyList(),
    val loLicenses: List<LOLicense> = emptyList(),
    val companyLicenses: List<LOLicense> = emptyList(),
    val partner: PartnerContact? = null,
    val shouldCreateShortcut: Boolean = false,
    val companyName: String = "",
    val companyId: String = "",
    var sacID: String = "",
    var teamMembers: List<TeamMemberContact> = emptyList()
) : ContactInfo {

    // Exposes contactID under the name the ContactInfo interface requires.
    override val contactId: ContactId get() = contactID

    // Formatting runs on every read, so the raw servicer names stay untouched for toRequestMap.
    override val firstName: String get() = unformattedServicerName.formatName()
    override val lastName: String get() = unformattedServicerLastName.formatName()
    // trim drops the joining space when one part formats to empty, so an empty first name with
    // last name "Smith" yields "Smith" rather than " Smith".
    override val fullName: String get() = "$firstName $lastName".trim()

    // Both phone getters format the raw digits on each read, while the raw forms are what get sent
    // back in requests.
    override val formattedPhone: String get() = unformattedPhone.formatPhone()
    override val formattedOfficePhone: String get() = unformattedOfficePhone.formatPhone()

    // Only the education disclaimer has a formatted view here, and the legal and TRID disclaimers
    // are exposed only in their raw form.
    val educationDisclaimer: String get() = unformattedEducationDisclaimer.formatText()

    // True when either list has at least one entry, so a profile with only company licenses still
    // counts.
    fun hasLicenses(): Boolean = companyLicenses.isNotEmpty() || loLicenses.isNotEmpty()

    fun hasPartner(): Boolean = partner != null

    // Elvis binds tighter than &&, so this reads as hasPartner() && (isPrimaryContact ?: false).
    // It is true only for a non-null partner marked as primary contact, and it is computed once
    // because partner is immutable.
    val partnerActive: Boolean = hasPartner() && partner?.isPrimaryContact ?: false
    val noPartner: Boolean = !partnerActive
    // The explicit partner == null test lets the else branch smart-cast partner to non-null. A
    // primary partner is shown in place of this profile, while a non-primary or absent partner
    // leaves this profile shown.
    val displayProfile: ContactInfo = when {
        noPartner || partner == null -> this
        else -> partner
    }
    // Gives the same choice as displayProfile but is evaluated on every read instead of being
    // stored. The ?: this fallback is never reached, because partnerActive already implies a
    // non-null partner.
    val effectiveProfile: ContactInfo
        get() = when {
            partnerActive -> partner ?: this
            else -> this
        }

    // Sends raw, unformatted values, so a round trip through ProfileParser rebuilds an equal
    // profile as long as every key matches. termsOfUseLink and partner may appear as null entries,
    // and each nested list is converted element by element with toMap.
    fun toRequestMap(): Map<String, Any?> = mapOf(
        "data" to mapOf(
            "info" to mapOf(
                "sid" to contactID.id,
                "guid" to contactID.guid,
                "imgUrl" to profileImgUrl,
                "servicerName" to unformattedServicerName,
                "servicerLastName" to unformattedServicerLastName,
                "servicerUnformattedPhone" to unformattedPhone,
                "servicerOfficeUnformattedPhone" to unformattedOfficePhone,
                "servicerTitle" to title,
                "servicerEmail" to email,
                "servicerWebsite" to website,
                "servicerLicense" to license,
                "servicerFormattedAddress" to fullAddress,
                "servicerStreet1" to street1,
                "servicerStreet2" to street2,
                "servicerCity" to servicerCity,
                "servicerState" to state,
                "servicerZip" to zip,
                "servicerMsg" to bio,
                "headerImgUrl" to headerImgUrl,
                "hasCalculator" to hasCalculator,
                "hasEducation" to hasEducation,
                "hasScanner" to hasScanner,
                "hasMyLoan" to hasMyLoan,
                "hasMultiLoanAndMultiDoc" to hasMultiLoanAndMultiDoc,
                "display_share_button" to displayShareButton,
                "loan_app_start_label" to loanAppStartLabel,
                "loan_app_continue_label" to loanAppContinueLabel,
                "cobrandPermission" to hasCobrandPermission,
                "shortUrl" to shortUrl,
                "legalDisclaimer" to unformattedLegalDisclaimer,
                "affordabilityDisclaimer" to affordabilityDisclaimer,
                "tridDisclaimer" to unformattedTridDisclaimer,
                "educationDisclaimer" to unformattedEducationDisclaimer,
                "privacyPolicyLink" to privacyPolicyLink,
                "termsOfUseLink" to termsOfUseLink,
                "consumerAccessLink" to consumerAccessLink,
                "copyright" to copyright,
                "groupUrl" to groupUrl,
                "ehLogos" to ehLogos.map { it.toMap() },
                "lo_licenses" to loLicenses.map { it.toMap() },
                "company_licenses" to companyLicenses.map { it.toMap() },
                "partner" to partner?.toMap(),
                "createShortcut" to shouldCreateShortcut,
                "companyId" to companyId,
                "companyName" to companyName,
                "sac_id" to sacID,
                "team_members" to teamMembers.map { it.toMap() }
            )
        )
    )

    // These keys carry a profile_ prefix and differ from the request keys. Only the five feature
    // booleans are included, so cobrand permission and the share-button flag are not reported
    // here.
    val featureFlags: Map<String, Any>
        get() = mapOf(
            "profile_has_calculator" to hasCalculator,
            "profile_has_education" to hasEducation,
            "profile_has_myloan" to hasMyLoan,
            "profile_has_scanner" to hasScanner,
            "profile_has_multi_loan_and_multi_doc" to hasMultiLoanAndMultiDoc
        )

    companion object {
        // Implements the function type directly, so it can be handed out as a plain (JSONObject)
        // -> LOProfile.
        private object ProfileParser : (JSONObject) -> LOProfile {
            override fun invoke(data: JSONObject): LOProfile {
                val info: JSONObject = data.getJsonObjectOrEmpty("data.info")
                // Reads the guid and sid keys, the same ones toRequestMap fills from contactID,
                // and tags the result with the SERVICER type.
                val contactId = info.parseContactOrEmpty(ContactType.SERVICER, "guid", "sid")

                val imgUrl: String = info.getStringValue("imgUrl")
                val servicerName: String = info.getStringValue("servicerName")
                val servicerLastName: String = info.getStringValue("servicerLastName")

                val unformattedPhone: String = info.getStringValue("servicerUnformattedPhone")
                val unformattedOfficePhone: String = info.getStringValue("servicerOfficeUnformattedPhone")

                val title: String = info.getStringValue("servicerTitle")
                val email: String = info.getStringValue("servicerEmail")
                val website: String = info.getStringValue("servicerWebsite")
                val license: String = info.getStringValue("servicerLicense")
                val fullAddress: String = info.getStringValue("servicerFormattedAddress")
                val street1: String = info.getStringValue("servicerStreet1")
                val street2: String = info.getStringValue("servicerStreet2")
                val city: String = info.getStringValue("servicerCity")
                val state: String = info.getStringValue("servicerState")
                val zip: String = info.getStringValue("servicerZip")
                val bio: String = info.getStringValue("servicerMsg")

                val headerImgUrl: String = info.getStringValue("headerImgUrl")
                // These fallbacks match the constructor defaults: hasEducation and
                // display_share_button fall back to true, and every other flag falls back to
                // false.
                val hasCalculator: Boolean = info.getBoolean("hasCalculator", false)
                val hasEducation: Boolean = info.getBoolean("hasEducation", true)
                val hasScanner: Boolean = info.getBoolean("hasScanner", false)
                val hasMyLoan: Boolean = info.getBoolean("hasMyLoan", false)
                val hasMultiLoanAndMultiDoc: Boolean = info.getBoolean("hasMultiLoanAndMultiDoc", false)

                val displayShareButton: Boolean = info.getBoolean("display_share_button", true)
                val loanAppStartLabel: String = info.getStringValue("loan_app_start_label")
                val loanAppContinueLabel: String = info.getStringValue("loan_app_continue_label")
                val cobrandPermission: Boolean = info.getBoolean("cobrandPermission", false)
                val shortUrl: String = info.getStringValue("shortUrl")

                val legalDisclaimer: String = info.getStringValue("legalDisclaimer")
                val tridDisclaimer: String = info.getStringValue("tridDisclaimer")
                val affordabilityDisclaimer: String = info.getStringValue("affordabilityDisclaimer")
                val educationDisclaimer: String = info.getStringValue("educationDisclaimer")
                val privacyPolicyLink: String = info.getStringValue("privacyPolicyLink")
                // This is the only field read as nullable, matching the String? type of
                // termsOfUseLink.
                val termsOfUseLink: String? = info.getStringOrNull("termsOfUseLink")
                val consumerAccessLink: String = info.getStringValue("consumerAccessLink")
                val copyright: String = info.getStringValue("copyright")

                val groupUrl: String = info.getStringValue("groupUrl")
                // Nested arrays and the partner object are delegated to each type's own parser,
                // which keeps their shape in step with their toMap output used by toRequestMap.
                val ehLogos: List<EhLogo> = info.getObjectList("ehLogos", EhLogo.parser)
                val loLicenses: List<LOLicense> = info.getObjectList("lo_licenses", LOLicense.parser)
                val companyLicenses: List<LOLicense> = info.getObjectList("company_licenses", LOLicense.parser)
                val partner: PartnerContact? = info.getObject("partner", PartnerContact.parser)
                val createShortcut: Boolean = info.getBoolean("createShortcut", false)
                // These four use getString with an explicit "" fallback rather than
                // getStringValue.
                val companyId: String = info.getString("companyId", "")
                val companyName: String = info.getString("companyName", "")
                val sacID: String = info.getString("sac_id", "")
                val teamMembers: List<TeamMemberContact> = info.getObjectList("team_members", TeamMemberContact.parser)

                // The first 42 arguments are positional and must follow the constructor order
                // exactly. Most of them are Strings, so swapping two, such as tridDisclaimer and
                // affordabilityDisclaimer, would still compile and silently mix up the fields.
                // Only the trailing four are passed by name.
                return LOProfile(
                    contactId, imgUrl, servicerName, servicerLastName, unformattedPhone, unformattedOfficePhone,
                    title, email, website, license,
                    fullAddress, street1, street2, city, state, zip, bio,
                    headerImgUrl, hasCalculator, hasEducation, hasScanner, hasMyLoan, hasMultiLoanAndMultiDoc,
                    displayShareButton, loanAppStartLabel, loanAppContinueLabel, cobrandPermission, shortUrl,
                    legalDisclaimer, tridDisclaimer, affordabilityDisclaimer, educationDisclaimer, privacyPolicyLink,
                    termsOfUseLink, consumerAccessLink, copyright,
                    groupUrl, ehLogos, loLicenses, companyLicenses, partner, createShortcut,
                    companyName = companyName,
                    companyId = companyId,
                    sacID = sacID,
                    teamMembers = teamMembers
                )
            }
        }
        // Publishes the private parser object through the public function type.
        val parser: (JSONObject) -> LOProfile = ProfileParser
        // Wraps parser into a Retrofit Converter so an HTTP response body can be decoded straight
        // into an LOProfile.
        val responseParser: Converter<ResponseBody, LOProfile> = parser.responseParser()
    }
}
