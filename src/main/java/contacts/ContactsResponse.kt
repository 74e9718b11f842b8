/*
 * Parses a JSON object into three contact lists by reading its app_users, partners and servicers
 * entries with each contact class's factory. The public CONVERTER wraps this parser with
 * responseParser.
 */
package contacts

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

data class ContactsResponse(
        val appUsers: List<Contact.AppUserContact> = emptyList(),
        val partners: List<Contact.PartnerContact> = emptyList(),
        val servicers: List<Contact.LoContact> = emptyList()) {

    companion object {
        /**
         * Each list comes from exactly one JSON key, so a renamed key on the server side changes
         * only its own line here.
         */
        private val PARSER: (JSONObject) -> ContactsResponse = { json ->
            ContactsResponse(
                    appUsers = JsonUtils.getObjectList(json, "app_users", Contact.AppUserContact.factory),
                    partners = JsonUtils.getObjectList(json, "partners", Contact.PartnerContact.factory),
                    servicers = JsonUtils.getObjectList(json, "servicers", Contact.LoContact.factory)
            )
        }

        val CONVERTER = responseParser(PARSER)
    }
}
