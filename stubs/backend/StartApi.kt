// Part of the backend stand-in (see Backend.kt): what the start and sign-in call besides the
// sign-in steps (AuthApi). The conforming loan limits by county ("county_limits": one entry with the
// default state and county and the rows "County|ST|source|1-unit|2-unit|3-unit"), the signed-in
// contact's links ("links", each with its contact_guid; "social" ones apart) and the link types
// offered ("link_types"; "social" ones apart), a contact's links added, changed or removed, and the borrower
// contexts a user picks from ("borrower_contexts": the cards of each app_user_guid, the user's
// contact guid, with the picker's title, group and new loan rows; his started loan applications are
// cards as well), switched to by their servicer activation code (sac). And the profile parts the
// start loads beside profile.json: the officer's codes and company ("companies"), an app user's
// team member ("team_members").
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

object StartApi : Api {
    override fun register(routes: Routes) {
        routes.rest("POST", "/app_api/v1/retrieve_county_limits.json") { call ->
            call.store.all("county_limits").firstOrNull() ?: throw HttpError(404, "no county limits")
        }
        routes.rest("GET", "/api/v1/links") { call -> links(call.store, call.query["contact_guid"]) }
        // A contact's links added (no id yet) or changed, as the partner flow's web links step sends them.
        routes.rest("POST", "/api/v1/links") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val sent = call.body as? JsonObject ?: throw HttpError(400, "no links")
            val contact = sent.str("contact_guid")
            (sent["links"] as? JsonArray).orEmpty().map { JsonObject(it as JsonObject + ("contact_guid" to JsonPrimitive(contact))) }.forEach { link ->
                if (link.str("id").isBlank()) call.store.insert("links", JsonObject(link + ("id" to JsonPrimitive("link-" + UUID.randomUUID()))))
                else call.store.update("links", link) { it.str("id") == link.str("id") && it.str("contact_guid") == contact }
            }
            links(call.store, contact)
        }
        // A contact's links removed (link_ids), as the partner flow's web links step sends them.
        routes.rest("DELETE", "/api/v1/links") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val sent = call.body as? JsonObject ?: throw HttpError(400, "no links")
            val ids = (sent["link_ids"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
            call.store.delete("links") { it.str("id") in ids && it.str("contact_guid") == sent.str("contact_guid") }
            links(call.store, sent.str("contact_guid"))
        }
        // The picker's rows: a title counting the user's open loans and their cards, the cards of
        // closed loans (inactive in "loans") in a group, a spacer and the new loan application button.
        routes.graphql("borrowerContextPicker") { call ->
            val user = call.variables.str("appUserGuid")
            fun card(card: JsonObject) = JsonObject(card.filterKeys { it != "app_user_guid" } + ("__typename" to JsonPrimitive("PropertyCard")))
            val closed = call.store.all("loans").filter { it["active"] == JsonPrimitive(false) }.map { it.str("guid") }
            // His started applications (CreateUserLoanApp's, not deleted, not yet a loan) are contexts too, under his officer's code.
            val code = call.store.findBy("users", "contact_guid", user)?.str("default_activation_code").orEmpty()
            val apps = call.store.all("loan_apps").filter { !it.bool("deleted") && it.str("loan_guid").isEmpty() && (it["app_user"] as? JsonObject)?.str("guid") == user }
                .map { Backend.toJson(mapOf("title" to "Loan Application", "subtitle" to it.str("name"), "description" to it.str("status"), "alertCount" to 0,
                    "guid" to it.str("guid"), "guidType" to "user_loan_app", "sac" to code)) as JsonObject }
            val (past, open) = (call.store.all("borrower_contexts").filter { it.str("app_user_guid") == user } + apps).partition { it.str("guid") in closed }
            buildJsonObject {
                put("contextPicker", buildJsonArray {
                    if (open.isNotEmpty()) add(buildJsonObject {
                        put("__typename", "Title"); put("title", "Your Loans"); put("headingLevel", "h2"); put("count", open.size)
                    })
                    open.forEach { add(card(it)) }
                    if (past.isNotEmpty()) add(buildJsonObject {
                        put("__typename", "ContextGroup"); put("title", "Closed Loans")
                        put("rows", buildJsonArray { past.forEach { add(card(it)) } })
                    })
                    add(buildJsonObject { put("__typename", "Spacer"); put("space", 16.0) })
                    add(buildJsonObject {
                        put("__typename", "SmallButton"); put("title", "Start a New Loan Application")
                        put("icon", "sn-icon-plus"); put("action", "new_loan_app"); put("inCard", true)
                    })
                })
            }
        }
        // The signed-in officer's activation codes (experts with the officer's email) and company.
        routes.graphql("getAdditionalInfo") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            Backend.toJson(mapOf("servicer_profile" to if (user.str("account_type") != "servicer") null else mapOf(
                "servicer_activation_codes" to call.store.all("experts").filter { it.str("email").equals(user.str("email"), ignoreCase = true) }
                    .map { mapOf("code" to it.str("code"), "id" to it.str("code")) },
                "company" to mapOf("terms_of_use_link" to call.store.all("companies").firstOrNull()?.str("terms_of_use_link"))
            )))
        }
        // An app user's team member ("team_members": one entry per app_user_guid), null when none.
        routes.graphql("getTeamMember") { call ->
            val member = call.store.find("team_members") { it.str("app_user_guid") == call.variables.str("appUserGuid") }
            Backend.toJson(mapOf("app_user" to mapOf("team_members" to member?.let { JsonObject(it.filterKeys { k -> k != "app_user_guid" }) })))
        }
        // The session goes on in the context of the loan whose activation code is given.
        routes.rest("GET", "/sessions/switch_context") { call ->
            val token = call.token ?: throw HttpError(401, "not signed in")
            val sac = call.query["sac"].orEmpty()
            if (call.store.findBy("borrower_contexts", "sac", sac) == null) throw HttpError(404, "no context $sac")
            call.store.update("sessions", mapOf<String, JsonElement>("sac" to JsonPrimitive(sac))) { it.str("token") == token }
            mapOf("token" to token)
        }
    }

    /** The links of contact [guid] and the link types offered ("link_types"), each list apart from its social ones. */
    private fun links(store: Store, guid: String?): Map<String, List<JsonObject>> {
        val (social, links) = store.all("links").filter { it.str("contact_guid") == guid }.partition { it.bool("social") }
        val (socialTypes, types) = store.all("link_types").partition { it.bool("social") }
        return mapOf("links" to links, "social_links" to social, "link_types" to types, "social_link_types" to socialTypes)
    }
}
