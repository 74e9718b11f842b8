/*
 * Holds the texts for sharing a contact by email and SMS, with a partner version of the subject,
 * body and SMS beside the general one. The role accessors choose between the two versions.
 * Instances come either from JSON through converter or from the two factory methods, which combine
 * string resources with the HTML from buildInvitationHtml. The factories set only general fields,
 * so the partner fields take their constructor defaults and repeat the general text.
 */
package app.contacts.profile

import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import contacts.ContactInfo
import app.converter.responseParser
import org.json.JSONObject
import app.drawing.getString as readString

/**
 * All contact share content is in one place for convenience.
 */
data class SharingContent(
    val emailSharingSubject: String = "",
    val emailSharingBody: String = "",
    val emailSharingDisclaimer: String = "",
    val smsSharing: String = "",

    val partnerEmailSharingSubject: String = emailSharingSubject,
    val partnerEmailSharingBody: String = emailSharingBody,
    val partnerSmsSharing: String = smsSharing
) {
    /**
     * Only ShareRole.PARTNER selects the partner text; a null role or any other role gets the
     * general text, and subjectFor and smsFor follow the same rule.
     */
    fun bodyFor(shareType: ShareRole?): String =
        if (shareType == ShareRole.PARTNER) partnerEmailSharingBody else emailSharingBody

    fun subjectFor(shareType: ShareRole?): String =
        if (shareType == ShareRole.PARTNER) partnerEmailSharingSubject else emailSharingSubject

    fun smsFor(shareType: ShareRole?) =
        if (shareType == ShareRole.PARTNER) partnerSmsSharing else smsSharing

    companion object {

        /**
         * Reads all seven keys explicitly, so the constructor's partner defaults never apply here
         * and partner texts come only from their own keys.
         */
        private val jsonParser: (JSONObject) -> SharingContent = {
            SharingContent(
                emailSharingSubject = it.readString("emailSharingSubject"),
                emailSharingBody = it.readString("emailSharingBody"),
                emailSharingDisclaimer = it.readString("emailSharingDisclaimer"),
                smsSharing = it.readString("smsSharing"),

                partnerEmailSharingSubject = it.readString("partnerEmailSharingSubject"),
                partnerEmailSharingBody = it.readString("partnerEmailSharingBody"),
                partnerSmsSharing = it.readString("partnerSmsSharing"),
            )
        }

        /**
         * The parser is exposed only through responseParser; jsonParser itself stays private.
         */
        val converter = responseParser(jsonParser)

        /**
         * trimMargin removes each line's indentation up to and including the leading '|'; shortUrl
         * is inserted twice, as the link target and as its visible text.
         */
        fun buildInvitationHtml(fullName: String, shortUrl: String): String =
            """
                |<html>
                |   <body>
                |       <p>Hi!</p>
                |       <p>Take a look at $fullName's mobile mortgage loan app. Available for FREE on Android and iPhone, you can install it by going to:
                |       <br/><br/>
                |       <a href="$shortUrl">$shortUrl</a></p>
                |       <p>Enjoy!</p>
                |   </body>
                |</html>
            """.trimMargin()

        /**
         * Use the app to generate a default share content assets.
         * Profile will be used to substitute HTML templates.
         */
        fun createDefaultContent(app: GlobalApplication, profile: ContactInfo): SharingContent = SharingContent(
            emailSharingSubject = app.getString(R.string.contact_share_by_email_default_subject),
            emailSharingBody = buildDefaultBody(profile),
            smsSharing = app.getString(R.string.contact_share_by_text_default_message, profile.fullName, profile.shortUrl)
        )

        /**
         * A non-null shortUrl overrides profile.shortUrl in both body and SMS; if both are null,
         * the email body gets an empty link. The disclaimer stays empty.
         */
        fun createContent(app: GlobalApplication, profile: ShareableProfile, shortUrl: String?) = SharingContent(
            emailSharingSubject = app.getString(R.string.contact_share_by_email_default_subject),
            emailSharingBody = buildBodyFor(profile, shortUrl ?: profile.shortUrl.orEmpty()),
            smsSharing = app.getString(R.string.contact_share_by_text_default_message, profile.fullName, shortUrl ?: profile.shortUrl)
        )

        private fun buildDefaultBody(profile: ContactInfo) =
            buildInvitationHtml(profile.fullName, profile.shortUrl.orEmpty())

        private fun buildBodyFor(profile: ShareableProfile, shortUrl: String) =
            buildInvitationHtml(profile.fullName, shortUrl)
    }
}
