// Part of the backend stand-in (see Backend.kt): documents. The scanner's uploads (DocumentUploader
// through SNLongService) post multipart forms: the pages or the file, and a "body" part holding the
// upload's JSON (DocUploadRequest: name, token, loan and folder guids). Each upload is kept in the
// store's "scanned_docs" collection with its request id, the signed-in user's guid, the body's
// fields and its files (part name, file name).
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object DocsApi : Api {
    override fun register(routes: Routes) {
        routes.rest("POST", "/app_api/v1/scanned_docs") { upload(it, rejected = false) }
        routes.rest("POST", "/app_api/v1/scanned_docs/rejected") { upload(it, rejected = true) }
        routes.rest("POST", "/app_api/v1/assignments/{guid}/scanned_docs") { upload(it, rejected = false, assignment = it.pathParams["guid"]) }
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

    /** The parts of a multipart/form-data body (the text as the server read it). */
    private fun parts(call: RestCall): List<Part> {
        val boundary = call.headers["content-type"].orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw HttpError(400, "not a multipart upload")
        return call.text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            Part(name, fileName, content)
        }
    }
}
