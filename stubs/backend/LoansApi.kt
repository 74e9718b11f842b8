// Part of the backend stand-in (see Backend.kt): loans. The loan list pages through the store's
// "loans" collection with the "paginatedLoans" query: the filters that the app sends narrow it
// (each given field must match the loan's field of the same name, where the loan has one), the search text matches the
// borrowers' names and the loan number, and "after"/"first" page it, the cursor being the index
// of the page's last loan. Each stored loan holds the fields of PaginatedLoanSnapshotFragment.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object LoansApi : Api {
    override fun register(routes: Routes) {
        // The appraisals screen marks one history event of a loan's appraisal read (the store's "appraisal_histories").
        routes.rest("POST", "/app_api/v1/mark_appraisal_history_item_read") { call ->
            val guid = call.query["appraisal_history_guid"].orEmpty()
            if (call.store.update("appraisal_histories", mapOf("servicer_read" to JsonPrimitive(true))) { it.str("appraisal_history_guid") == guid }.isEmpty())
                throw HttpError(404, "no appraisal history $guid")
            JsonObject(emptyMap())
        }
        routes.graphql("paginatedLoans") { call -> buildJsonObject { put("loans", page(call)) } }
        // The Loans tab's count: how many loans the list's filters and search match.
        routes.graphql("totalLoans") { call -> buildJsonObject { put("loans", buildJsonObject { put("filteredTotal", page(call).getValue("filteredTotal")) }) } }
        // The loan details screen's rows (NewLoanDetailsFragment): the whole loan, only its requested
        // documents, or only its milestones.
        routes.graphql("loanDetails") { call -> loanDetails(call, docs = true, milestones = true) }
        routes.graphql("loanDetailsLoanDocuments") { call -> loanDetails(call, docs = true, milestones = false) }
        routes.graphql("loanDetailsLoanProgress") { call -> loanDetails(call, docs = false, milestones = true) }
        // One document folder of a loan (its screen in the loan's documents): its name, its documents and the upload buttons.
        routes.graphql("loanDetailsLoanDocFolder") { call ->
            val guid = call.variables.str("loanDocFolderGuid")
            val loan = loanOfFolder(call.store, guid) ?: throw GraphQlError("no folder $guid")
            val folder = (loan["loan_doc_folders"] as JsonArray).map { it as JsonObject }.single { it.str("guid") == guid }
            buildJsonObject {
                put("loanDetails", buildJsonObject {
                    put("__typename", "LoanDetailsResult")
                    put("loanDetailsContext", buildJsonObject {
                        put("appUserGuid", JsonNull); put("loanGuid", loan.str("guid")); put("loanAppGuid", JsonNull)
                        put("loanDocFolderGuid", guid); put("canUploadDocs", loan.bool("active"))
                    })
                    put("loanDetailsRows", buildJsonArray {
                        add(buildJsonObject {
                            put("__typename", "LoanDetailsHeader"); put("title", folder.str("name")); put("type", "HEADER")
                            put("headerLoanGuid", loan.str("guid")); put("loanAppGuid", JsonNull); put("badgeCount", 0)
                        })
                        (folder["loan_docs"] as? JsonArray).orEmpty().map { it as JsonObject }.forEach { d ->
                            add(buildJsonObject {
                                put("__typename", "LoanDetailsLoanTask")
                                put("task", buildJsonObject {
                                    put("__typename", "LoanDoc"); put("loanDocId", d.str("id")); put("loanDocGuid", d.str("guid")); put("loanDocName", d.str("name"))
                                    put("status", d.str("status")); put("can_view", d.bool("can_view")); put("image_url", d.str("image_url")); put("notes", d.str("notes"))
                                })
                            })
                        }
                        add(buildJsonObject { put("__typename", "LoanDetailsUploadButtons"); put("disabled", !loan.bool("active")); put("disabledMessage", JsonNull) })
                    })
                })
            }
        }
        // One document of a loan's folders by guid (LoanDocQuery: the document's requirement sheet).
        routes.graphql("loanDoc") { call ->
            val doc = loanDocs(call.store).firstOrNull { it.str("guid") == call.variables.str("guid") }
            buildJsonObject { put("document", doc?.let { withTypename(it, "LoanDoc") } ?: JsonNull) }
        }
        // A document's address by guid (LoanDocUrlQuery: the PDF viewers): a loan folder's document or an AUS finding's report.
        routes.graphql("loanDocUrl") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val guid = call.variables.str("guid")
            val url = loanDocs(call.store).firstOrNull { it.str("guid") == guid }?.str("image_url")
                ?: call.store.all("aus_findings").flatMap { (it["documents"] as? JsonArray).orEmpty() }.map { it as JsonObject }
                    .firstOrNull { it.str("guid") == guid }?.str("fileUrl")
            buildJsonObject { put("loan_doc", url?.let { buildJsonObject { put("image_url", it) } } ?: JsonNull) }
        }
        // The document names an officer may request (DocRequestActivity's suggestions): the store's "loan_doc_definitions".
        routes.graphql("servicerLoanDocDefinitions") { call ->
            val defs = call.store.all("loan_doc_definitions")
            buildJsonObject {
                put("servicer_profile", buildJsonObject {
                    put("id", "1"); put("guid", call.variables.str("servicerProfileGuid"))
                    put("effectiveLoanDocDefinitions", buildJsonObject { put("filteredTotal", defs.size); put("nodes", JsonArray(defs.map { withTypename(it, "LoanDocDefinition") })) })
                })
            }
        }
        // A document requested from the borrower (DocRequestActivity): stored as createBorrowerTask stores it, its description the folder's message.
        routes.graphql("createBorrowerTaskWithDescription") { call ->
            val folder = requestTask(call, call.variables.str("taskName"), call.variables.str("taskDescription"))
            buildJsonObject { put("create_loan_doc_folder", buildJsonObject { put("loan_doc_folder", buildJsonObject { put("guid", folder.str("guid")) }) }) }
        }
        // A document requested of a loan's borrower (RequestDocumentDialog: name and notes): requestDocument.
        routes.rest("POST", "/api/v1/loans/request_document/{loan_guid}") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val form = call.form()
            requestDocument(call.store, call.pathParams["loan_guid"].orEmpty(), form["name"].orEmpty().ifBlank { throw HttpError(422, "blank name") }, form["notes"].orEmpty())
                ?: throw HttpError(404, "no such loan")
            JsonObject(emptyMap())
        }
        // The same request by a user with multi-loan documents (LoanRepository.sendLoanTask): the task's name and message.
        routes.graphql("createBorrowerTask") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val folder = requestTask(call, call.variables.str("taskName").ifBlank { throw GraphQlError("blank name") }, call.variables.str("eventMessage"))
            buildJsonObject { put("create_loan_doc_folder", buildJsonObject { put("loan_doc_folder", withTypename(folder, "LoanDocFolder")) }) }
        }
        // Several documents requested at once (DocRequestActivity): a folder per task (its name and description), as createBorrowerTask stores it.
        routes.graphql("createBorrowerTasks") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val folders = (call.variables["tasks"] as? JsonArray).orEmpty().map { t ->
                requestTask(call, (t as JsonObject).str("name").ifBlank { throw GraphQlError("blank name") }, t.str("description"))
            }
            buildJsonObject { put("create_loan_doc_folders", buildJsonObject { put("loan_doc_folders", JsonArray(folders.map { withTypename(it, "LoanDocFolder") })) }) }
        }
        // The whole loan (FullLoanQuery: a partner's loan details screen): the stored loan, its guid also
        // as "loan_guid", the flags the loan does not hold false.
        routes.graphql("FullLoan") { call ->
            val loan = call.store.findBy("loans", "guid", call.variables.str("guid"))
            val unset = listOf("allow_loan_app_access", "allow_prequal", "can_view_du_findings", "can_request_du_findings", "has_custom_form_requests").associateWith { JsonPrimitive(false) }
            val officer = loan?.let { call.store.findBy("users", "guid", it.str("loan_officer_guid")) }
            val profile = officer?.let { o -> JsonObject(listOf("id", "guid", "name", "last_name").associateWith { JsonPrimitive(o.str(it)) }) } ?: JsonNull
            buildJsonObject { put("loan", loan?.let { withTypename(JsonObject(unset + it + mapOf("loan_guid" to JsonPrimitive(it.str("guid")), "servicer_profile" to profile)), "Loan") } ?: JsonNull) }
        }
        // A letter's form (the store's "letter_forms" entry of the type), its values taken from the loan.
        routes.rest("GET", "/app_api/v1/letter_inputs/{letter_type}") { call ->
            val type = call.pathParams.getValue("letter_type")
            val form = call.store.findBy("letter_forms", "letter_type", type)?.get("form_def") as? JsonObject ?: throw HttpError(404, "no $type letter")
            val loan = call.store.findBy("loans", "guid", call.query["loan_guid"].orEmpty()) ?: call.store.findBy("loan_apps", "guid", call.query["loan_app_guid"].orEmpty())
            val values = listOf("loan_amount", "purchase_price").mapNotNull { k -> loan?.get(k)?.let { k to it } }.toMap()
            JsonObject(form + ("values" to JsonObject((form["values"] as? JsonObject).orEmpty() + values)))
        }
        // The latest ready verification-of-assets report of a loan ("verification_orders" of the
        // stored loan) or of a loan application (the store's "loan_apps").
        routes.graphql("getVerificationOrderReportJson") { call ->
            val guid = call.variables.str("ownerGuid")
            fun owner(collection: String) = call.store.findBy(collection, "guid", guid)?.let { o ->
                buildJsonObject {
                    put("id", o["id"] ?: JsonNull)
                    put("guid", guid)
                    put("verification_orders", JsonArray((o["verification_orders"] as? JsonArray).orEmpty()
                        .filter { (it as JsonObject).bool("report_ready") }.takeLast(1).map { withTypename(it as JsonObject, "VerificationOrder") }))
                }
            } ?: JsonNull
            buildJsonObject {
                if (call.variables.bool("isLoan")) put("loan", owner("loans"))
                if (call.variables.bool("isLoanApp")) put("user_loan_app", owner("loan_apps"))
            }
        }
        // One loan as the REST API hands it (JsonLoanParser): the stored loan, its guid under "loan_guid".
        routes.rest("GET", "/app_api/v1/loan/{guid}") { call ->
            rest(call.store.findBy("loans", "guid", call.pathParams.getValue("guid")) ?: throw HttpError(404, "no such loan"), call.store)
        }
        // Every loan, for the loan cache's sync (AllLoans); the store holds no other servicer's loans.
        routes.rest("GET", "/app_api/v1/loans") { call ->
            buildJsonObject { put("loans", JsonArray(call.store.all("loans").map { rest(it, call.store) })) }
        }
        // The sort and filter sections offered to the lists: the store's "custom_loan_filters" entry, none when it has none.
        routes.rest("GET", "/app_api/v1/custom_loan_filters.json") { call ->
            call.store.all("custom_loan_filters").firstOrNull() ?: JsonObject(emptyMap())
        }
        // The related contacts screen: the loan's buyer's and seller's agents and its partners (the
        // store's "loan_partners" of the loan by role), and the partners added through its loan app.
        routes.graphql("getPartnersForLoan") { call -> buildJsonObject { put("loan", relatedContacts(call.store, call.variables.str("guid"))) } }
        // One of the officer's partners ("partners" of the store) made the loan's buyer's or seller's
        // agent, in place of the one it had; or an agent taken off the loan. Both answer the loan's related contacts.
        routes.graphql("updateLoanPartner") { call ->
            val (loanGuid, partnerGuid, role) = agentChange(call)
            val partner = call.store.findBy("partners", "guid", partnerGuid) ?: throw GraphQlError("no partner $partnerGuid")
            call.store.delete("loan_partners") { it.str("loan_guid") == loanGuid && it.str("role") == role }
            call.store.insert("loan_partners", JsonObject(partner.filterKeys { it in listOf("guid", "email", "phone", "unformatted_phone", "profile_img_url") } + Backend.toJson(mapOf(
                "id" to partner.str("pid"), "loan_guid" to loanGuid, "role" to role, "through_loan" to false, "full_name" to "${partner.str("name")} ${partner.str("last_name")}".trim())) as JsonObject))
            buildJsonObject { put("update_loan_partners", buildJsonObject { put("loan", relatedContacts(call.store, loanGuid)) }) }
        }
        routes.graphql("removeLoanPartnerFromLoan") { call ->
            val (loanGuid, partnerGuid, role) = agentChange(call)
            call.store.delete("loan_partners") { it.str("loan_guid") == loanGuid && it.str("guid") == partnerGuid && it.str("role") == role }
            buildJsonObject { put("remove_loan_partner", buildJsonObject { put("loan", relatedContacts(call.store, loanGuid)) }) }
        }
        routes.graphql("getPartnersThroughLoan") { call ->
            val related = call.store.all("loan_partners").filter { it.str("loan_guid") == call.variables.str("guid") && it.bool("through_loan") }
            buildJsonObject { put("loan", buildJsonObject { put("partners", JsonArray(related.map(::partner))) }) }
        }
        // The loan bottom sheet: one loan by guid, its credit state and pulled credit reports (the
        // store's "credit_states" and "credit_pulls" of the loan, as CreditApi keeps them).
        routes.graphql("BottomSheetLoan") { call ->
            val guid = call.variables.str("guid")
            val loan = call.store.findBy("loans", "guid", guid)
            val reports = call.store.all("credit_pulls").filter { it.str("loan_guid") == guid }
            buildJsonObject {
                put("loan", loan?.let { withTypename(JsonObject(it + ("appraisals" to appraisals(call.store, guid, rest = false))), "Loan") } ?: JsonNull)
                put("creditState", buildJsonObject { put("state", call.store.findBy("credit_states", "loan_guid", guid)?.str("state")?.ifEmpty { null } ?: "NOT_ORDERED") })
                put("creditReports", JsonArray(reports))
            }
        }
    }

    /**
     * The loan's appraisals (store "appraisals" by loan_guid), each with its history events (store
     * "appraisal_histories" by appraisal_guid): a plain list for REST, GraphQL's connection ({nodes}) otherwise.
     */
    private fun appraisals(store: Store, loanGuid: String, rest: Boolean) = JsonArray(store.all("appraisals").filter { it.str("loan_guid") == loanGuid }.map { a ->
        val events = JsonArray(store.all("appraisal_histories").filter { it.str("appraisal_guid") == a.str("appraisal_guid") })
        JsonObject(a + ("appraisal_histories" to if (rest) events else buildJsonObject { put("nodes", events) }))
    })

    /** The loan's buyer's and seller's agents and its partners (the store's "loan_partners" of the loan by role). */
    private fun relatedContacts(store: Store, loanGuid: String): JsonObject {
        val related = store.all("loan_partners").filter { it.str("loan_guid") == loanGuid }
        fun agent(role: String) = related.firstOrNull { it.str("role") == role }?.let { a ->
            buildJsonObject { put("__typename", "LoanPartner"); put("id", a.str("id")); put("full_name", a.str("full_name")); put("partner", partner(a)) }
        } ?: JsonNull
        return buildJsonObject {
            put("buyer_agent", agent("buyer_agent"))
            put("seller_agent", agent("seller_agent"))
            put("partners", JsonArray(related.filter { it.str("role") == "partner" && !it.bool("through_loan") }.map(::partner)))
        }
    }

    /** The loan, the partner and the agent's role ("buyer_agent" or "seller_agent") of a LoanPartnerUpdateType. */
    private fun agentChange(call: GraphQlCall): Triple<String, String, String> {
        val change = call.variables["loan_partner"] as? JsonObject ?: throw GraphQlError("no loan_partner")
        return Triple(change.str("loan_guid"), change.str("partner_guid"), if (change.bool("is_buyer_agent")) "buyer_agent" else "seller_agent")
    }

    /** A stored loan partner as the partner selection of the related-contacts queries. */
    private fun partner(p: JsonObject) = JsonObject(p.filterKeys { it in listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email") } + ("user" to JsonNull))

    private fun page(call: GraphQlCall): JsonObject {
        val v = call.variables
        val search = v.str("search").trim().lowercase()
        val filters = v["filters"] as? JsonObject
        val matching = call.store.all("loans").filter { loan ->
            filters.orEmpty().all { (field, wanted) -> wanted is JsonNull || loan[field] == null || loan[field] == wanted } &&
                (search.isEmpty() || searchText(loan).contains(search))
        }
        val start = v.str("after").toIntOrNull()?.plus(1) ?: 0
        val first = v.str("first").toIntOrNull() ?: matching.size
        val nodes = matching.drop(start).take(first)
        val end = start + nodes.size - 1
        return buildJsonObject {
            put("filteredTotal", matching.size)
            put("pageInfo", buildJsonObject {
                put("endCursor", if (nodes.isEmpty()) JsonNull else JsonPrimitive(end.toString()))
                put("hasNextPage", end + 1 < matching.size)
            })
            put("nodes", buildJsonArray { nodes.forEach { add(withTypename(it, "Loan")) } })
        }
    }

    /**
     * The rows of the loan's details: with [milestones] a progress row per milestone (only the
     * current one, smaller, on the whole loan's screen) and on that screen its number and amount; with
     * [docs] a "Requested Documents" header over a task row per document folder of the loan.
     */
    private fun loanDetails(call: GraphQlCall, docs: Boolean, milestones: Boolean): JsonObject {
        val guid = call.variables.str("loanGuid")
        val loan = call.store.findBy("loans", "guid", guid) ?: throw GraphQlError("no loan $guid")
        val whole = docs && milestones
        val steps = (loan["loan_milestones"] as? JsonArray).orEmpty().map { it as JsonObject }
        val folders = (loan["loan_doc_folders"] as? JsonArray).orEmpty().map { it as JsonObject }
        val rows = buildJsonArray {
            if (milestones) steps.filter { !whole || it.bool("isCurrentMilestone") }.forEach { m ->
                add(buildJsonObject {
                    put("__typename", "LoanDetailsLoanProgress")
                    put("displaySmaller", whole)
                    put("displayAccessory", whole)
                    put("totalMilestoneCount", steps.size)
                    put("loanGuid", guid)
                    put("milestone", JsonObject(m + ("loan_id" to JsonPrimitive(loan.str("id")))))
                })
            }
            if (whole) add(buildJsonObject {
                put("__typename", "LoanDetailsKeyValues")
                put("keyValues", buildJsonArray {
                    add(buildJsonObject { put("key", "Loan Number"); put("value", loan.str("loan_number")); put("type", "TEXT") })
                    add(buildJsonObject { put("key", "Loan Amount"); put("value", loan.str("loan_amount")); put("type", "TEXT") })
                })
            })
            if (docs) {
                add(buildJsonObject {
                    put("__typename", "LoanDetailsHeader")
                    put("title", "Requested Documents")
                    put("type", "HEADER")
                    put("headerLoanGuid", guid)
                    put("loanAppGuid", JsonNull)
                    put("badgeCount", folders.count { it.str("status") != "complete" })
                })
                folders.forEach { f ->
                    add(buildJsonObject {
                        put("__typename", "LoanDetailsLoanTask")
                        put("task", buildJsonObject {
                            put("__typename", "LoanDocFolder")
                            put("folderGuid", f.str("guid"))
                            put("folderName", f.str("name"))
                            put("folderStatus", f.str("status"))
                            put("status_message", f.str("status_message"))
                            put("owning_loan_guid", guid)
                            put("owning_user_loan_app_guid", JsonNull)
                            put("owning_app_user_guid", JsonNull)
                        })
                    })
                }
            }
        }
        return buildJsonObject {
            put("loanDetails", buildJsonObject {
                put("__typename", "LoanDetailsResult")
                put("loanDetailsContext", buildJsonObject {
                    put("appUserGuid", call.variables["appUserGuid"] ?: JsonNull)
                    put("loanGuid", guid)
                    put("loanAppGuid", JsonNull)
                    put("loanDocFolderGuid", JsonNull)
                    put("canUploadDocs", loan.bool("active"))
                })
                put("loanDetailsRows", rows)
            })
        }
    }

    private fun rest(loan: JsonObject, store: Store) = JsonObject(loan + ("loan_guid" to JsonPrimitive(loan.str("guid"))) +
        // The REST loan names its allowed custom form requests "allowable_form_requests" (JsonLoanParser).
        ("allowable_form_requests" to (loan["allowable_custom_form_requests"] ?: JsonArray(emptyList()))) +
        ("appraisals" to appraisals(store, loan.str("guid"), rest = true)) +
        // The REST borrower pair names its co-borrower "coborrower" (BorrowerPair), GraphQL "co_borrower".
        ("borrower_pairs" to JsonArray((loan["borrower_pairs"] as? JsonArray).orEmpty().map { pair ->
            JsonObject((pair as JsonObject).mapKeys { (key, _) -> if (key == "co_borrower") "coborrower" else key })
        })))

    /** The borrowers' first and last names and the loan number, lowercased. */
    private fun searchText(loan: JsonObject): String {
        val names = (loan["borrower_pairs"] as? JsonArray).orEmpty().flatMap { pair ->
            listOf("borrower", "co_borrower").mapNotNull { (pair as JsonObject)[it] as? JsonObject }
                .map { it.str("first_name") + " " + it.str("last_name") }
        }
        return (names + loan.str("loan_number")).joinToString(" ").lowercase()
    }

    /** The stored loan that holds the document folder [guid], or null. */
    fun loanOfFolder(store: Store, guid: String) =
        store.find("loans") { l -> (l["loan_doc_folders"] as? JsonArray).orEmpty().any { (it as JsonObject).str("guid") == guid } }

    /** The documents of every loan's folders. */
    private fun loanDocs(store: Store) = store.all("loans").flatMap { (it["loan_doc_folders"] as? JsonArray).orEmpty() }
        .flatMap { ((it as JsonObject)["loan_docs"] as? JsonArray).orEmpty() }.map { it as JsonObject }

    /**
     * A document requested of a loan's borrower: a new incomplete folder [name] (its message [message]) of the
     * stored loan [loanGuid], listed among its requested documents; null when there is no such loan.
     */
    private fun requestDocument(store: Store, loanGuid: String, name: String, message: String): JsonObject? {
        val loan = store.findBy("loans", "guid", loanGuid) ?: return null
        val folders = (loan["loan_doc_folders"] as? JsonArray).orEmpty()
        val folder = buildJsonObject {
            put("guid", "${loan.str("guid")}-folder-${folders.size + 1}")
            put("name", name); put("status", "incomplete"); put("status_message", message)
            put("borrower_complete_count", 0); put("borrower_marked_completed_at", JsonNull)
            put("loan_docs", JsonArray(emptyList()))
        }
        store.update("loans", mapOf("loan_doc_folders" to JsonArray(folders + folder))) { it.str("guid") == loanGuid }
        return folder
    }

    /** A document requested by a GraphQL call (createBorrowerTask and its kin): requestDocument on the call's "loanGuid". */
    private fun requestTask(call: GraphQlCall, name: String, message: String): JsonObject =
        requestDocument(call.store, call.variables.str("loanGuid"), name, message) ?: throw GraphQlError("no loan ${call.variables.str("loanGuid")}")

    /** Adds "__typename" to [obj] and to every object under it that lacks one, named after the field holding it. */
    private fun withTypename(obj: JsonObject, typename: String): JsonObject = JsonObject(
        mapOf("__typename" to JsonPrimitive(obj.str("__typename").ifEmpty { typename })) +
            obj.filterKeys { it != "__typename" }.mapValues { (key, value) -> typed(value, typeOf(key)) }
    )

    private fun typed(value: JsonElement, typename: String): JsonElement = when (value) {
        is JsonObject -> withTypename(value, typename)
        is JsonArray -> JsonArray(value.map { typed(it, typename) })
        else -> value
    }

    private fun typeOf(field: String): String = when (field) {
        "loan_milestones" -> "LoanMilestone"
        "borrower_pairs" -> "BorrowerPair"
        "borrower", "co_borrower" -> "LoanBorrower"
        "app_user" -> "AppUser"
        "ob_loan" -> "ObLoan"
        "loan_property" -> "LoanProperty"
        else -> field.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
    }

    private fun JsonObject?.orEmpty(): JsonObject = this ?: JsonObject(emptyMap())

    private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
}
