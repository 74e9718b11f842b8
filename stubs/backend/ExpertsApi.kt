// Part of the backend stand-in (see Backend.kt): the loan officers a borrower picks from when
// registering (ExpertChooserActivity), kept in the store's "experts" collection, and the profile of a
// borrower's loan officer (profile.json) built from the expert and the officer's account.
package backend

object ExpertsApi : Api {
    override fun register(routes: Routes) {
        // The loan officer's profile the signed-in user sees: the expert of the activation code the app
        // sends, else of the user's own default code.
        routes.rest("GET", "/app_api/v1/profile.json") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            profile(call.store, call.query["code"].orEmpty().ifEmpty { user.str("default_activation_code") })
        }
        // The same before sign-in, for the activation code the app sends.
        routes.rest("GET", "/profiles/json/{profile_code}/profile.json") { call ->
            profile(call.store, call.query["code"].orEmpty())
        }
        // All loan officers of a group.
        routes.rest("GET", "/group_profiles/json/{group}/loanofficers.json") { call ->
            val group = call.pathParams.getValue("group")
            mapOf("loanOfficers" to call.store.all("experts").filter { it.str("group_id") == group })
        }
        // An activation link's key (/join/c/KEY): the activation code of the loan officer it names.
        routes.graphql("servicerActivationCode") { call ->
            val expert = call.store.findBy("experts", "code", (call.variables["uniqueKey"] as? kotlinx.serialization.json.JsonPrimitive)?.content.orEmpty())
            Backend.toJson(mapOf("public" to mapOf("servicer_activation_code" to expert?.let { mapOf("code" to it.str("code")) })))
        }
        // Loan officers whose name, city or code contains the search text.
        routes.rest("POST", "/profiles_api/v1/lo_lookup.json") { call ->
            val text = call.form()["search_text"].orEmpty().trim()
            mapOf("loanOfficers" to call.store.all("experts").filter { expert ->
                text.isNotEmpty() && listOf("name", "city", "code").any { expert.str(it).contains(text, ignoreCase = true) }
            })
        }
    }

    /** The profile ({"data":{"info":...}}) of the expert with activation code [code], from that officer's account. */
    private fun profile(store: Store, code: String): Map<String, Any?> {
        val expert = store.findBy("experts", "code", code) ?: throw HttpError(404, "no loan officer for code $code")
        val officer = store.findBy("users", "email", expert.str("email"))
        return mapOf("data" to mapOf("info" to mapOf(
            "guid" to (officer?.str("guid") ?: expert.str("code")),
            "sid" to officer?.str("id").orEmpty(),
            "servicerName" to (officer?.str("name") ?: expert.str("name")),
            "servicerLastName" to officer?.str("last_name").orEmpty(),
            "servicerEmail" to expert.str("email"),
            "servicerUnformattedPhone" to officer?.str("phone").orEmpty(),
            "imgUrl" to expert.str("imageUrl"),
            "servicerCity" to expert.str("city"),
            "servicerState" to expert.str("state"),
            "servicerZip" to expert.str("zip"),
            "shortUrl" to ContactsApi.shortUrl(expert.str("code")),
            // The officer's state licences (store "licenses" by expert_code) and their company's (by company name).
            "lo_licenses" to store.all("licenses").filter { it.str("expert_code") == expert.str("code") },
            "company_licenses" to store.all("licenses").filter { it.str("company").isNotEmpty() && it.str("company") == store.all("companies").firstOrNull()?.str("name") },
        )))
    }
}
