/*
 * Maps a JSON reply to a token, a two-factor token, an optional SessionUser and an error string;
 * the companion parser backs the converter and hands "user" to SessionUser.parser. isValid judges
 * a parsed session, and toMap flattens the private token, user fields and permission checks into
 * fixed string keys.
 */
package app.model2

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

/**
 * token is private, so outside code reads it through toMap; every field defaults to empty or null
 * when not supplied.
 */
data class Session(
    private val token: String = "",
    val twoFactorAuthToken: String = "",
    val user: SessionUser? = null,
    val error: String = ""
) {
    companion object {
        /**
         * The inner getString on "token" is evaluated first on each parse and passed as the third
         * argument of the "token.token" read, so both key forms feed the token field.
         */
        val parser: (json: JSONObject) -> Session = { json: JSONObject ->
            Session(
                JsonUtils.getString(json, "token.token", JsonUtils.getString(json, "token")),
                JsonUtils.getString(json, "two_factor_auth_token"),
                JsonUtils.getObject(json, "user", SessionUser.parser),
                JsonUtils.getString(json, "error")
            )
        }

        val converter = responseParser<Session>(parser)
    }

    /**
     * Both parts are required: a token of only spaces, or a reply with no user, gives false; error
     * and twoFactorAuthToken are not checked.
     */
    val isValid: Boolean
        get() = !token.isBlank() && user != null

    /**
     * With a null user the map holds only "token"; otherwise user attributes follow, then one
     * entry per hasPermission call, all in linkedMapOf insertion order.
     */
    fun toMap(): Map<String, Any?> {
        val map = linkedMapOf<String, Any?>()
        map["token"] = token
        // Keys differ from property names, e.g. user.name goes under "first_name" and user.role
        // under "account_type", so lookups must use these exact strings.
        user?.let { user ->
            map["user_id"] = user.id
            map["first_name"] = user.name
            map["last_name"] = user.lastName
            map["user_phone"] = user.phone
            map["user_created_at"] = user.userCreatedAt
            map["account_type"] = user.role
            map["parent_account_type"] = user.parentType
            map["guid"] = user.guid
            map["contact_id"] = user.contactId
            map["contact_guid"] = user.contactGuid
            map["contact_type"] = user.contactType
            map["user_email"] = user.email
            map["default_activation_code"] = user.activationCode
            map["active"] = user.active
            map["accountLocked"] = user.accountLocked
            map["ob_business_channels"] = user.obBusinessChannels
            // A permission name can differ from its key, e.g. "requirePasscode" is stored as
            // "company_requires_authentication".
            map["user_has_calculator"] = user.hasPermission("hasCalculator")
            map["user_has_education"] = user.hasPermission("hasEducation")
            map["user_has_scanner"] = user.hasPermission("hasScanner")
            map["user_has_myloan"] = user.hasPermission("hasMyLoan")
            map["user_has_app_users"] = user.hasPermission("hasAppUsers")
            map["user_has_1003"] = user.hasPermission("has1003")
            map["user_has_disclosures"] = user.hasPermission("hasDisclosures")
            map["user_has_prequal"] = user.hasPermission("hasPrequal")
            map["user_has_pre_approval"] = user.hasPermission("hasPreApproval")
            map["user_has_multi_loan_and_multi_doc"] = user.hasPermission("hasMultiLoanAndMultiDoc")
            map["allowViewMobileMivoVio"] = user.hasPermission("allowViewMobileMivoVio")
            map["user_has_unassociated_prequal"] = user.hasPermission("allowUnassociatedPrequal")
            map["user_has_mmg"] = user.hasPermission("hasMMG")
            map["company_requires_authentication"] = user.hasPermission("requirePasscode")
            map["user_has_loan_app_access"] = user.hasPermission("allowLoanAppAccess")
            map["user_has_loan_app_create"] = user.hasPermission("allowLoanAppCreate")
            map["user_has_ob_search"] = user.hasPermission("allowOBSearch")
            // From here the key equals the permission name, e.g. "chatAllowed", without the
            // user_has_ prefix used above.
            map["allowCreatePartner"] = user.hasPermission("allowCreatePartner")
            map["allowEditPartner"] = user.hasPermission("allowEditPartner")
            map["allowDeletePartner"] = user.hasPermission("allowDeletePartner")
            map["hasVoa"] = user.hasPermission("hasVoa")
            map["shareFlowEnabled"] = user.hasPermission("shareFlowEnabled")
            map["allowCreatePartnerLinks"] = user.hasPermission("allowCreatePartnerLinks")
            map["canViewMivoVioPriorToLoan"] = user.hasPermission("canViewMivoVioPriorToLoan")
            map["hasActivityFeed"] = user.hasPermission("hasActivityFeed")
            map["collectNpsOnMobile"] = user.hasPermission("collectNpsOnMobile")
            map["hasFormRequests"] = user.hasPermission("hasFormRequests")
            map["chatAllowed"] = user.hasPermission("chatAllowed")
            map["chatEnabled"] = user.hasPermission("chatEnabled")
            map["hasRefreshedContactUI"] = user.hasPermission("hasRefreshedContactUI")
        }

        return map
    }
}
