// Part of the backend stand-in (see Backend.kt): the signed-in user's CRM sync status, the
// contact lists of the contacts screen (the officer's profile they also load is ExpertsApi's), a
// loan officer's contact card, and sharing the app (a new prospect and its invitation email).
// Prospects come from the store's "prospects" collection, each owned by a loan officer
// ("owner_email"); a list is paged by cursor (the index after which the page starts) and filtered
// by the search text.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

object ContactsApi : Api {
    override fun register(routes: Routes) {
        // The user's CRM sync status: their "crm" record, when one is configured.
        routes.rest("GET", "/api/v1/contacts/sync") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            mapOf("data" to (user["crm"] ?: mapOf("is_configured" to false)))
        }
        // A sync of the user's CRM: it runs at once here, so the status reads synced as of now.
        routes.rest("POST", "/api/v1/contacts/sync") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val crm = (user["crm"] as? JsonObject)?.takeIf { it.bool("is_configured") } ?: throw HttpError(404, "no integration")
            val synced = JsonObject(crm + mapOf("is_synchronizing" to JsonPrimitive(false), "last_sync_date" to JsonPrimitive(now())))
            call.store.update("users", mapOf("crm" to synced)) { it.str("guid") == user.str("guid") }
            mapOf("data" to synced)
        }
        // A loan officer's contact card (LoanApi.getServicerContact): the officer with that contact guid (or
        // the user guid their profile.json gives), under the keys of the app's servicer reader (ServicerFromJsonMapper).
        routes.rest("GET", "/app_api/v1/contact/servicer/{id}") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            servicerCard(officer(call.store, call.pathParams.getValue("id")) ?: throw HttpError(404, "no such loan officer"))
        }
        val prospects: (GraphQlCall) -> JsonElement = { call ->
            val owner = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            Backend.toJson(mapOf("prospects" to page(call, call.store.all("prospects").filter { it.str("owner_email") == owner.str("email") })))
        }
        routes.graphql("prospects", prospects)
        routes.graphql("shareFlowSearchProspects", prospects)
        registerSharing(routes)
        registerPartners(routes)
        registerPeople(routes)
        registerPhotos(routes)
    }

    /** A loan officer's contact card, with his pictures' URLs. */
    private fun servicerCard(officer: JsonObject) = mapOf(
        "guid" to officer.str("guid"), "sid" to officer.str("id"),
        "servicerName" to officer.str("name"), "servicerLastName" to officer.str("last_name"),
        "servicerEmail" to officer.str("email"), "servicerUnformattedPhone" to officer.str("phone"),
        "servicerTitle" to officer.str("title"), "servicerMsg" to officer.str("bio"),
        "imgUrl" to officer.str("imgUrl"), "headerImgUrl" to officer.str("headerImgUrl")
    )

    /**
     * A contact's picture (multipart part "photo_image") of an image type ("profile" or "header"), kept in the store's
     * "photos" by contact guid and type; the contact keeps the picture's URL in the field that the app reads for that type
     * (a servicer's "imgUrl" / "headerImgUrl", a partner's or app user's "profile_img_url" / "header_img_url") and is answered.
     */
    private fun registerPhotos(routes: Routes) {
        val imgUrls = mapOf("profile" to "profile_img_url", "header" to "header_img_url")
        // A partner of the signed-in officer (or of the officer a team member works for), or the signed-in partner.
        routes.rest("POST", "/app_api/v1/partners/{guid}/photo") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            photo(call, "partners", imgUrls) { it.str("guid") == call.pathParams.getValue("guid") &&
                (it.str("guid") == user.str("contact_guid") || it.str("servicer_guid") == officerOf(call.store, user).str("guid")) }
        }
        routes.rest("POST", "/app_api/v1/servicers/{guid}/photo") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val officer = officer(call.store, call.pathParams.getValue("guid")) ?: throw HttpError(404, "no such contact")
            servicerCard(photo(call, "users", mapOf("profile" to "imgUrl", "header" to "headerImgUrl")) { it.str("guid") == officer.str("guid") })
        }
        routes.rest("POST", "/app_api/v1/app_users/{guid}/photo") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val u = photo(call, "users", imgUrls) { it.str("account_type") == "app_user" && it.str("contact_guid") == call.pathParams.getValue("guid") }
            mapOf("guid" to u.str("contact_guid"), "id" to u.str("id"), "name" to u.str("name"), "last_name" to u.str("last_name"), "email" to u.str("email"),
                "unformatted_phone" to u.str("phone"), "profile_img_url" to u.str("profile_img_url"), "header_img_url" to u.str("header_img_url"))
        }
        // A kept picture, as it was sent.
        routes.rest("GET", "/app_api/v1/photos/{guid}") { call ->
            val photo = call.store.findBy("photos", "guid", call.pathParams.getValue("guid")) ?: throw HttpError(404, "no such photo")
            TextReply(photo.str("content_type"), "", java.util.Base64.getDecoder().decode(photo.str("content")))
        }
    }

    /** Keeps the call's picture for the one contact of [collection] that [isContact] picks, in place of its earlier one of that type; the changed contact. */
    private fun photo(call: RestCall, collection: String, fields: Map<String, String>, isContact: (JsonObject) -> Boolean): JsonObject {
        val type = call.query["image_type"].orEmpty()
        val field = fields[type] ?: throw HttpError(400, "no such image type")
        val contact = call.store.find(collection, isContact) ?: throw HttpError(404, "no such contact")
        // The picture's bytes, one character each (ISO-8859-1) to take its part out of the body.
        val part = DocsApi.parts(call, call.bytes.toString(Charsets.ISO_8859_1)).find { it.name == "photo_image" } ?: throw HttpError(422, "no photo_image")
        val guid = contact.str("contact_guid").ifEmpty { contact.str("guid") }
        call.store.delete("photos") { it.str("contact_guid") == guid && it.str("image_type") == type }
        val photo = call.store.insert("photos", Backend.toJson(mapOf("contact_guid" to guid, "image_type" to type, "file_name" to part.fileName,
            "content_type" to (java.net.URLConnection.guessContentTypeFromName(part.fileName) ?: "application/octet-stream"),
            "content" to java.util.Base64.getEncoder().encodeToString(part.content.toByteArray(Charsets.ISO_8859_1)))) as JsonObject)
        return call.store.update(collection, mapOf(field to JsonPrimitive("http://localhost:3000/app_api/v1/photos/${photo.str("guid")}")), isContact).single()
    }

    /** The officer (a servicer user) with [guid] as contact guid or user guid. */
    private fun officer(store: Store, guid: String) =
        store.find("users") { it.str("account_type") == "servicer" && (it.str("contact_guid") == guid || it.str("guid") == guid) }

    /** The loan officer [user] works as: a servicer himself, or a team member's officer (the seed's "officer_guid"). */
    fun officerOf(store: Store, user: JsonObject): JsonObject =
        if (user.str("account_type") == "team_member") store.findBy("users", "guid", user.str("officer_guid")) ?: user else user

    /** The app users with a loan of [officer]'s (their borrower contexts' loans with his loan_officer_guid). */
    fun clientsOf(store: Store, officer: JsonObject): List<JsonObject> = store.all("users").filter { u ->
        u.str("account_type") == "app_user" && store.all("borrower_contexts").any { it.str("app_user_guid") == u.str("contact_guid") &&
            store.findBy("loans", "guid", it.str("guid"))?.str("loan_officer_guid") == officer.str("guid") }
    }

    /** The short link of activation code [code], which the shared texts carry. */
    fun shortUrl(code: String) = "https://app.lendingapp.example/s/$code"

    /** The Clients and Loan Officers tabs, the client's sheet and the share flow's search of app users. */
    private fun registerPeople(routes: Routes) {
        // One app user by contact guid, with the loans of his borrower contexts and his loan applications (by email).
        routes.graphql("AppUser") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val u = call.store.findBy("users", "contact_guid", call.variables.string("appUserGuid"))?.takeIf { it.str("account_type") == "app_user" }
            val loans = call.store.all("borrower_contexts").filter { u != null && it.str("app_user_guid") == u.str("contact_guid") && it.str("guidType") == "loan" }
                .mapNotNull { card -> call.store.findBy("loans", "guid", card.str("guid"))?.let { card to it } }
            Backend.toJson(mapOf("app_user" to u?.let { mapOf(
                "__typename" to "AppUser", "id" to u.str("id"), "guid" to u.str("contact_guid"), "first_name" to u.str("name"),
                "last_name" to u.str("last_name"), "unformatted_phone" to u.str("phone"),
                "allow_loan_app_access" to (u["permissions"] as? JsonObject)?.bool("allowLoanAppAccess"),
                "default_loan_guid" to loans.firstOrNull()?.second?.str("guid"),
                "user_loan_apps" to call.store.all("loan_apps").filter { it.str("email") == u.str("email") }.map { app ->
                    app.filterKeys { it in setOf("guid", "submitted", "submitted_at", "created_at", "created_at_index", "updated_at", "total_phases", "phases_complete") } },
                "servicer_profile" to loans.firstOrNull()?.let { mapOf("guid" to it.second.str("loan_officer_guid")) },
                "loans" to loans.map { (card, loan) -> loan.filterKeys { it in setOf("guid", "created_at", "updated_at", "loan_amount", "active", "loan_number") } + mapOf(
                    "loan_milestones" to (loan["loan_milestones"] as? JsonArray).orEmpty().map { JsonObject(it as JsonObject + ("__typename" to JsonPrimitive("LoanMilestone"))) },
                    "loan_property" to mapOf("__typename" to "LoanProperty", "street" to card.str("title"))) },
                "user" to mapOf("email" to u.str("email"))
            ) }))
        }
        // The company's loan officers (guid: their contact guid), with their default activation code.
        routes.graphql("servicerProfiles") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val features = call.store.all("settings").firstOrNull()?.get("feature_setting") as? JsonObject
            val officers = call.store.all("users").filter { it.str("account_type") == "servicer" }.map { u -> Backend.toJson(mapOf(
                "feature_setting" to mapOf("partners_enabled" to (features?.bool("partners_enabled") ?: false)),
                "id" to u.str("id"), "guid" to u.str("contact_guid"), "name" to u.str("name"), "last_name" to u.str("last_name"), "email" to u.str("email"),
                "effective_company_name" to call.store.all("companies").firstOrNull()?.str("name"), "unformatted_phone" to u.str("phone"),
                "default_code" to mapOf("id" to u.str("default_activation_code"), "short_url" to shortUrl(u.str("default_activation_code"))),
                "display_share_button" to true, "user" to mapOf("email" to u.str("email"))
            )) as JsonObject }
            Backend.toJson(mapOf("servicer_profiles" to page(call, officers, "name")))
        }
        // The share flow's servicer id: of the loan officer with that email (else the officers whose email contains it), or of a partner's officer.
        routes.graphql("loanOfficerLookup") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val email = call.variables.string("email")
            val officers = call.store.all("users").filter { it.str("account_type") == "servicer" && it.str("email").contains(email, ignoreCase = true) }
            Backend.toJson(mapOf("servicer" to officers.find { email.isNotEmpty() && it.str("email").equals(email, ignoreCase = true) }?.let { mapOf("id" to it.str("id")) },
                "loan_officers" to mapOf("nodes" to officers.map { mapOf("email" to it.str("email"), "servicer_id" to it.str("id")) })))
        }
        routes.graphql("servicerId") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val partner = call.store.findBy("partners", "pid", call.variables.string("partnerId"))
            Backend.toJson(mapOf("servicer" to partner?.let { mapOf("id" to it.str("servicer_id")) }))
        }
        // The share flow's search of the officer's clients (up to four).
        routes.graphql("shareFlowSearchAppUsers") { call ->
            val officer = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val search = call.variables.string("search")
            val found = clientsOf(call.store, officer).filter { u -> listOf("name", "last_name", "email", "phone").any { u.str(it).contains(search, ignoreCase = true) } }
            Backend.toJson(mapOf("app_users" to mapOf("nodes" to found.take(4).map { u ->
                mapOf("id" to u.str("id"), "unformatted_phone" to u.str("phone"), "email" to u.str("email"), "lastName" to u.str("last_name"), "name" to u.str("name"))
            })))
        }
    }

    /** The partner flow: a partner of the signed-in officer, added (blank guid) or changed, kept in the store's "partners". */
    private fun registerPartners(routes: Routes) {
        routes.rest("POST", "/app_api/v1/contact/partner") { call ->
            val officer = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val sent = call.body as? JsonObject ?: throw HttpError(400, "no partner")
            if (sent.str("email").isBlank()) throw HttpError(400, "no email")
            val owner = mapOf("servicer_guid" to JsonPrimitive(officer.str("guid")), "servicer_id" to JsonPrimitive(officer.str("id")))
            val guid = sent.str("guid")
            if (guid.isBlank()) {
                val pid = (500 + call.store.all("partners").size + 1).toString()
                call.store.insert("partners", JsonObject(sent - "guid" + owner + ("pid" to JsonPrimitive(pid))))
            } else {
                call.store.update("partners", sent + owner) { it.str("guid") == guid && it.str("servicer_guid") == officer.str("guid") }
                    .singleOrNull() ?: throw HttpError(404, "no such partner")
            }
        }
        // A loan officer's partners (PartnersQuery: by servicer id or guid, else the signed-in officer's; the agents a loan's related contacts are chosen from).
        routes.graphql("partners") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val officer = call.store.find("users") { it.str("id") == call.variables.string("servicerId") }
                ?: officer(call.store, call.variables.string("servicerGuid")) ?: user
            val cobrandOnly = call.variables.string("getCobrandOnly") == "true"
            val partners = call.store.all("partners").filter { it.str("servicer_guid") == officer.str("guid") && (!cobrandOnly || it.str("partner_can_cobrand") != "false") }
            Backend.toJson(mapOf("servicer_profile" to mapOf("partners" to page(call, partners.map { partnerFragment(call.store, it) }, "name"))))
        }
        // The share flow's search of the signed-in officer's partners (up to four) by full name (so either name), email or phone.
        routes.graphql("shareFlowSearchPartners") { call ->
            val officer = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val search = call.variables.string("search")
            val found = call.store.all("partners").filter { p -> p.str("servicer_guid") == officer.str("guid") &&
                listOf("${p.str("name")} ${p.str("last_name")}", p.str("email"), p.str("unformatted_phone")).any { it.contains(search, ignoreCase = true) } }
            Backend.toJson(mapOf("partners" to mapOf("nodes" to found.take(4).map { p -> mapOf("id" to p.str("pid"), "unformatted_phone" to p.str("unformatted_phone"),
                "email" to p.str("email"), "lastName" to p.str("last_name"), "name" to p.str("name"), "profile_img_url" to p.str("profile_img_url")) })))
        }
        // Whether the loan officer of that id may add a partner with this email: not when one of his partners has it.
        routes.graphql("canCreatePartner") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val officer = call.store.find("users") { it.str("account_type") == "servicer" && it.str("id") == call.variables.string("servicerID") }
                ?: throw GraphQlError("no such loan officer")
            val email = call.variables.string("email")
            val taken = call.store.find("partners") { it.str("servicer_guid") == officer.str("guid") && it.str("email").equals(email, ignoreCase = true) }
            Backend.toJson(mapOf("can_create_partner" to mapOf("can_create" to (taken == null),
                "message" to taken?.let { "${it.str("name")} ${it.str("last_name")} is already your partner" }.orEmpty())))
        }
        // One partner by id (its pid): of the signed-in officer, or the signed-in partner themself (the share screen's partner).
        routes.graphql("getPartner") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val partner = call.store.findBy("partners", "pid", call.variables.string("id"))
                ?.takeIf { it.str("servicer_guid") == officerOf(call.store, user).str("guid") || it.str("guid") == user.str("contact_guid") }
            Backend.toJson(mapOf("partner" to partner?.let { partnerFragment(call.store, it) }))
        }
        // The signed-in partner's own profile (the partner whose guid is the user's contact guid).
        routes.graphql("GetDefaultPartner") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val partner = call.store.findBy("partners", "guid", user.str("contact_guid"))
            Backend.toJson(mapOf("user" to mapOf("partner" to partner?.let { partnerFragment(call.store, it) })))
        }
        // A partner profile changed by the partner or by their loan officer: the fields sent.
        routes.graphql("updatePartner") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val v = call.variables
            val changes = v.filterKeys { it != "partner_id" }.mapKeys { (k, _) ->
                when (k) { "phone" -> "unformatted_phone"; "office_phone" -> "unformatted_office_phone"; else -> k }
            }
            val partner = call.store.update("partners", changes) {
                it.str("pid") == v.string("partner_id") && (it.str("guid") == user.str("contact_guid") || it.str("servicer_guid") == user.str("guid"))
            }.singleOrNull()
            Backend.toJson(mapOf("update_partner" to mapOf(
                "partner" to partner?.let { partnerFragment(call.store, it) }, "error" to if (partner == null) "no such partner" else null
            )))
        }
    }

    /** A stored partner under the fields of the app's PartnerFragment (id: its pid), with its loan officer. */
    private fun partnerFragment(store: Store, p: JsonObject): JsonObject {
        val officer = store.findBy("users", "guid", p.str("servicer_guid"))
        return JsonObject(p.filterKeys { it !in setOf("pid", "id", "servicer_guid", "servicer_id") } + Backend.toJson(mapOf(
            "__typename" to "Partner", "id" to p.str("pid"), "phone" to p["unformatted_phone"], "can_be_edited_by_other_personas" to (p["can_be_edited_by_other_personas"] ?: true),
            "servicer_activation_code" to officer?.let { mapOf("id" to it.str("default_activation_code"), "short_url" to shortUrl(it.str("default_activation_code"))) },
            "servicer_profile" to officer?.let { mapOf("id" to it.str("id"), "guid" to it.str("guid"), "effective_company_name" to store.all("companies").firstOrNull()?.str("name")) }
        )) as JsonObject)
    }

    /** Sharing the app: a new prospect of the signed-in officer, and the share email sent to them. */
    private fun registerSharing(routes: Routes) {
        // What is shared on behalf of a loan officer (by contact or user guid) or a partner (by guid):
        // texts carrying the short link of the officer's activation code.
        routes.rest("GET", "/app_api/v1/sharing_content/{type}/{guid}") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val guid = call.pathParams.getValue("guid")
            val partner = call.store.findBy("partners", "guid", guid)?.takeIf { call.pathParams["type"] == "partner" }
            val officer = (if (partner != null) call.store.findBy("users", "guid", partner.str("servicer_guid")) else officer(call.store, guid))
                ?: throw HttpError(404, "no such contact")
            val name = "${(partner ?: officer).str("name")} ${(partner ?: officer).str("last_name")}"
            val text = "Take a look at $name's mobile mortgage loan app: ${shortUrl(officer.str("default_activation_code"))}"
            mapOf("emailSharingSubject" to "$name's mortgage app", "emailSharingBody" to "<p>$text</p>", "emailSharingDisclaimer" to "",
                "smsSharing" to text, "partnerEmailSharingSubject" to "$name's mortgage app", "partnerEmailSharingBody" to "<p>$text</p>", "partnerSmsSharing" to text)
        }
        // Borrowers shared with (ShareActivity): new prospects of the signed-in user, returned with their guids.
        routes.rest("POST", "/api/v1/prospects") { call ->
            val owner = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val sent = ((call.body as? JsonObject)?.get("prospects") as? JsonArray).orEmpty().map { it as JsonObject }
            mapOf("prospects" to sent.map { p ->
                call.store.insert("prospects", JsonObject(p.filterKeys { it != "guid" && it != "phone" } + Backend.toJson(mapOf(
                    "id" to (100 + call.store.all("prospects").size + 1).toString(), "unformatted_phone" to p.string("phone"), "owner_email" to owner.str("email"),
                    "created_at" to now()
                )) as JsonObject))
            })
        }
        routes.graphql("createProspect") { call ->
            val v = call.variables
            // The prospect of the loan officer sent (a partner shares for their officer), else of the signed-in user.
            val owner = call.store.find("users") { it.str("account_type") == "servicer" && it.str("id") == v.string("sacId") } ?: AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val fields = Backend.toJson(mapOf(
                "first_name" to v.string("firstName"), "last_name" to v.string("lastName"),
                "email" to v.string("email"), "unformatted_phone" to v.string("cellPhone"),
                "sent_text" to v.string("sentText"), "sent_email" to v.string("sentEmail"), "note" to v.string("note"),
                "owner_email" to owner.str("email")
            )) as JsonObject
            // A prospect the officer already has (by email) is shared again, not stored twice.
            val prospect = call.store.update("prospects", fields) {
                v.string("email").isNotBlank() && it.str("owner_email") == owner.str("email") && it.str("email").equals(v.string("email"), ignoreCase = true)
            }.firstOrNull() ?: call.store.insert("prospects", JsonObject(fields + Backend.toJson(mapOf(
                "id" to (100 + call.store.all("prospects").size + 1).toString(), "created_at" to now()
            )) as JsonObject))
            Backend.toJson(mapOf("create_prospect" to mapOf(
                "prospect" to JsonObject(prospect.filterKeys { it in setOf("id", "guid", "first_name", "last_name", "email", "unformatted_phone") } +
                    ("servicer_profile" to Backend.toJson(mapOf("id" to owner.str("id"), "guid" to owner.str("guid"))))),
                "errors" to emptyList<String>()
            )))
        }
        // The older share screen's email (ShareActivity): its preview, and the email sent, kept as shareApp keeps it.
        routes.rest("GET", "/app_api/v1/share_app_template") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val id = call.query["servicer_guid"].orEmpty() // the officer's id (ShareActivity sends the loan officer's id there)
            val officer = call.store.find("users") { it.str("account_type") == "servicer" && it.str("id") == id } ?: throw HttpError(404, "no such loan officer")
            TextReply("text/html", "<p>Take a look at ${officer.str("name")} ${officer.str("last_name")}'s mobile mortgage loan app: ${shortUrl(officer.str("default_activation_code"))}</p>")
        }
        routes.rest("POST", "/app_api/v1/send_share_app_email") { call ->
            val sender = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val sent = call.body as? JsonObject ?: throw HttpError(400, "no email")
            if (sent.str("to_email").isBlank()) throw HttpError(400, "no email address")
            call.store.insert("sent_emails", Backend.toJson(mapOf("email_type" to sent.str("share_type"), "servicer_guid" to sent.str("servicer_guid"),
                "partner_guid" to sent.str("partner_guid"), "email" to sent.str("to_email"), "sender_email" to sender.str("email"))) as JsonObject)
        }
        // The invitation email: kept in the store's "sent_emails" (type, officer, partner, recipient).
        routes.graphql("shareApp") { call ->
            val sender = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val v = call.variables
            if (v.string("email").isBlank()) {
                Backend.toJson(mapOf("send_email" to mapOf("error" to "no email address", "success" to false)))
            } else {
                call.store.insert("sent_emails", Backend.toJson(mapOf(
                    "email_type" to v.string("emailType"), "servicer_guid" to v.string("servicerGuid"),
                    "partner_guid" to v.string("partnerGuid"), "email" to v.string("email"), "sender_email" to sender.str("email")
                )) as JsonObject)
                Backend.toJson(mapOf("send_email" to mapOf("error" to null, "success" to true)))
            }
        }
    }

    /** One page of [items] matching the call's search, after its cursor, as a connection; [first] names the first-name field. */
    private fun page(call: GraphQlCall, items: List<JsonObject>, first: String = "first_name"): Map<String, Any?> {
        val search = call.variables.string("search").replace(" ", "")
        val found = items.filter { item ->
            search.isEmpty() || listOf(first, "last_name", "email").any { item.str(it).contains(search, ignoreCase = true) }
        }.sortedBy { it.str("last_name") + it.str(first) }
        val start = call.variables.string("after").toIntOrNull() ?: 0
        val count = (call.variables["first"] as? JsonPrimitive)?.intOrNull ?: found.size
        val end = minOf(found.size, start + count)
        val nodes = found.subList(minOf(start, end), end).map { item ->
            JsonObject(item.filterKeys { it != "owner_email" } +
                ("full_name" to JsonPrimitive("${item.str(first)} ${item.str("last_name")}".trim())))
        }
        return mapOf(
            "pageInfo" to mapOf("hasNextPage" to (end < found.size), "startCursor" to start.toString(), "endCursor" to end.toString(), "hasPreviousPage" to (start > 0)),
            "filteredTotal" to found.size,
            "nodes" to nodes
        )
    }

    /** When a prospect is stored (the date its page shows it was invited). */
    private fun now() = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()

    private fun JsonObject.string(name: String): String = (this[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content ?: ""
}
