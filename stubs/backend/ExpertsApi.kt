// Part of the backend stand-in (see Backend.kt): the loan officers a borrower picks from when
// registering (ExpertChooserActivity), kept in the store's "experts" collection.
package backend

object ExpertsApi : Api {
    override fun register(routes: Routes) {
        // All loan officers of a group.
        routes.rest("GET", "/group_profiles/json/{group}/loanofficers.json") { call ->
            val group = call.pathParams.getValue("group")
            mapOf("loanOfficers" to call.store.all("experts").filter { it.str("group_id") == group })
        }
        // Loan officers whose name, city or code contains the search text.
        routes.rest("POST", "/profiles_api/v1/lo_lookup.json") { call ->
            val text = call.form()["search_text"].orEmpty().trim()
            mapOf("loanOfficers" to call.store.all("experts").filter { expert ->
                text.isNotEmpty() && listOf("name", "city", "code").any { expert.str(it).contains(text, ignoreCase = true) }
            })
        }
    }
}
