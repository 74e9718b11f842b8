// Part of the backend stand-in (see Backend.kt): documents. The scanner's uploads (DocumentUploader
// through SNLongService) post multipart forms: the pages or the file, and a "body" part holding the
// upload's JSON (DocUploadRequest: name, token, loan and folder guids). Each upload is kept in the
// store's "scanned_docs" collection with its request id, the signed-in user's guid, the body's
// fields and its files (part name, file name).
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object DocsApi : Api {
    /** [list]'s objects, each passed through [each]. */
    private fun renamed(list: JsonArray?, each: (JsonObject) -> JsonObject) = JsonArray(list.orEmpty().map { each(it as JsonObject) })

    override fun register(routes: Routes) {
        routes.rest("POST", "/app_api/v1/scanned_docs") { upload(it, rejected = false) }
        // The document-type chooser's suggested names (store "doc_recommendations") and a loan document's rename.
        routes.rest("GET", "/app_api/v1/doc_recommendations") { call -> buildJsonObject { put("doc_names", JsonArray(call.store.all("doc_recommendations"))) } }
        routes.rest("PUT", "/api/v1/loans/rename_document/{guid}") { call ->
            val guid = call.pathParams["guid"].orEmpty()
            val name = call.query["document_name"].orEmpty().ifBlank { throw HttpError(422, "blank name") }
            val loan = call.store.find("loans") { l -> (l["loan_doc_folders"] as? JsonArray).orEmpty().any { f -> ((f as JsonObject)["loan_docs"] as? JsonArray).orEmpty().any { (it as JsonObject).str("guid") == guid } } }
                ?: throw HttpError(404, "no document $guid")
            val folders = renamed(loan["loan_doc_folders"] as JsonArray) { f ->
                JsonObject(f + ("loan_docs" to renamed(f["loan_docs"] as? JsonArray) { d -> if (d.str("guid") == guid) JsonObject(d + ("name" to JsonPrimitive(name))) else d }))
            }
            call.store.update("loans", mapOf("loan_doc_folders" to folders)) { it.str("guid") == loan.str("guid") }
            JsonObject(emptyMap())
        }
        // A loan document folder's rename (the folder menu's Rename): the folder's new name.
        routes.graphql("renameLoanDocFolderMutation") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val guid = call.variables.str("docFolderGuid")
            val name = call.variables.str("name").ifBlank { throw GraphQlError("blank name") }
            val loan = LoansApi.loanOfFolder(call.store, guid) ?: throw GraphQlError("no folder $guid")
            val folders = renamed(loan["loan_doc_folders"] as JsonArray) { if (it.str("guid") == guid) JsonObject(it + ("name" to JsonPrimitive(name))) else it }
            call.store.update("loans", mapOf("loan_doc_folders" to folders)) { it.str("guid") == loan.str("guid") }
            buildJsonObject { put("rename_loan_doc_folder", buildJsonObject { put("loan_doc_folder", buildJsonObject { put("guid", guid); put("name", name) }) }) }
        }
        routes.rest("POST", "/app_api/v1/scanned_docs/rejected") { upload(it, rejected = true) }
        routes.rest("POST", "/app_api/v1/assignments/{guid}/scanned_docs") { upload(it, rejected = false, assignment = it.pathParams["guid"]) }
        // The PDF viewer asks where a document is (PdfMetaData), then downloads it: an appraisal
        // event's report (store "appraisal_histories", image_url) from the store's "doc_files".
        routes.rest("GET", "/app_api/v1/view_doc/appraisal/{guid}") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val event = call.store.findBy("appraisal_histories", "appraisal_history_guid", call.pathParams["guid"].orEmpty())
            val url = event?.str("image_url").orEmpty().ifEmpty { throw HttpError(404, "no document") }
            buildJsonObject { put("doc_url", url); put("allow_share", false) }
        }
        routes.rest("GET", "/app_api/v1/doc_files/{name}") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val file = call.store.findBy("doc_files", "name", call.pathParams["name"].orEmpty()) ?: throw HttpError(404, "no file")
            TextReply("application/pdf", file.str("content"))
        }
        // The app user's loans, where the scanner asks which loan a document is for: the loans
        // of his borrower contexts (StartApi's "borrower_contexts" by app_user_guid, his contact guid);
        // no loan apps.
        routes.graphql("loansAndLoanApps") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            buildJsonObject { put("user", buildJsonObject { put("app_user", appUserLoans(call, user.str("contact_guid"))) }) }
        }
        // A loan officer's clients (the contacts screen's Clients tab): the app users with a loan of
        // his (their borrower contexts' loans with his loan_officer_guid), guid = their contact guid.
        // A team member sees the clients of the officer he works for.
        routes.graphql("appUsers") { call ->
            val officer = ContactsApi.officerOf(call.store, AuthApi.userOf(call) ?: throw GraphQlError("not signed in"))
            val search = call.variables.str("search")
            val clients = ContactsApi.clientsOf(call.store, officer).filter { u ->
                "${u.str("name")} ${u.str("last_name")} ${u.str("email")}".contains(search, ignoreCase = true)
            }
            buildJsonObject { put("app_users", buildJsonObject {
                put("pageInfo", buildJsonObject { put("hasNextPage", false); put("startCursor", JsonNull); put("endCursor", JsonNull); put("hasPreviousPage", false) })
                put("filteredTotal", clients.size)
                put("nodes", JsonArray(clients.map { u -> buildJsonObject {
                    put("id", u.str("id")); put("guid", u.str("contact_guid")); put("first_name", u.str("name")); put("last_name", u.str("last_name"))
                    put("unformatted_phone", u.str("phone")); put("servicer_profile", buildJsonObject { put("guid", officer.str("guid")) })
                    put("user", buildJsonObject { put("email", u.str("email")) })
                } }))
            }) }
        }
        // One app user's loans (by his contact guid), where his loan officer files a document for him.
        routes.graphql("appUserLoansAndApps") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            buildJsonObject { put("app_user", appUserLoans(call, call.variables.str("appUserGuid"))) }
        }
    }

    /** The loans of the app user with [contactGuid]: those of his borrower contexts; no loan apps. */
    private fun appUserLoans(call: GraphQlCall, contactGuid: String): JsonObject {
        val loans = call.store.all("borrower_contexts").filter { it.str("app_user_guid") == contactGuid && it.str("guidType") == "loan" }
            .mapNotNull { card -> call.store.findBy("loans", "guid", card.str("guid"))?.let { card to it } }
        return buildJsonObject {
            put("loans", JsonArray(loans.map { (card, loan) -> buildJsonObject {
                put("__typename", "Loan")
                listOf("id", "created_at", "loan_number", "loan_amount", "disclosure_alert_count").forEach { put(it, loan[it] ?: JsonNull) }
                put("loan_guid", loan.str("guid"))
                put("loan_app_guid", JsonNull)
                put("has_disclosure_packages", call.store.all("disclosure_packages").any { it.str("loan_guid") == loan.str("guid") })
                put("loan_property", buildJsonObject { put("street", card.str("title")) })
            } }))
            put("loanApps", JsonArray(emptyList()))
        }
    }

    private fun upload(call: RestCall, rejected: Boolean, assignment: String? = null): JsonObject {
        val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
        val parts = parts(call)
        val body = parts.firstOrNull { it.name == "body" }?.let { Json.parseToJsonElement(it.content) as? JsonObject }
        val files = parts.filter { it.fileName != null }
        if (files.isEmpty()) throw HttpError(422, "no file in the upload")
        val stored = call.store.insert("scanned_docs", buildJsonObject {
            put("request_id", call.query["request_id"] ?: "")
            put("user_guid", user.str("guid"))
            put("rejected", rejected)
            assignment?.let { put("assignment_guid", it) }
            body?.forEach { (k, v) -> if (k != "token") put(k, v) }
            put("files", buildJsonArray {
                files.forEach { f -> add(buildJsonObject { put("part", f.name); put("file_name", f.fileName) }) }
            })
        })
        return buildJsonObject { put("guid", stored.str("guid")) }
    }

    class Part(val name: String, val fileName: String?, val content: String)

    /** The parts of a multipart/form-data body ([text]: as the server read it, or its bytes one character each, ISO-8859-1). */
    fun parts(call: RestCall, text: String = call.text): List<Part> {
        val boundary = call.headers["content-type"].orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw HttpError(400, "not a multipart upload")
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            Part(name, fileName, content)
        }
    }
}
