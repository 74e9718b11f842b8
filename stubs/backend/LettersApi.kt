// Part of the backend stand-in (see Backend.kt): a loan application's letters, as the officer's
// 1003 flow (LO1003ViewModel) reads them. The store's "loan_apps" hold each application (guid,
// prequal_sent_date, preapp_sent_date, user_loan_app_note {note, updated_at}, and the amounts that
// its letters' forms take: loan_amount, purchase_price). A letter generated for a loan or loan
// app is kept in "letters".
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Base64

object LettersApi : Api {
    override fun register(routes: Routes) {
        // The dates its pre-qual and pre-approval letters were last sent, and its note.
        routes.graphql("getLoanAppData") { call ->
            val app = call.store.findBy("loan_apps", "guid", call.variables.str("guid"))
            buildJsonObject {
                put("user_loan_app", app?.let { a ->
                    buildJsonObject {
                        listOf("preapp_sent_date", "prequal_sent_date", "user_loan_app_note").forEach { put(it, a[it] ?: JsonNull) }
                    }
                } ?: JsonNull)
            }
        }
        // The letter of a loan (or loan app) generated from the officer's form values: its PDF, as
        // a data URI, and the email the officer sends it with. Each letter is kept in "letters".
        routes.rest("POST", "/app_api/v1/letter_email_parameters/{letter_type}") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val type = call.pathParams.getValue("letter_type")
            val name = (call.store.findBy("letter_forms", "letter_type", type)?.get("form_def") as? JsonObject)?.str("name") ?: throw HttpError(404, "no $type letter")
            val loan = call.store.findBy("loans", "guid", call.query["loan_guid"].orEmpty()) ?: call.store.findBy("loan_apps", "guid", call.query["loan_app_guid"].orEmpty())
                ?: throw HttpError(404, "no such loan")
            val values = ((call.body as? JsonObject)?.get("values") as? JsonObject).orEmpty()
            val borrower = borrower(loan)
                ?.let { "${it.str("first_name")} ${it.str("last_name")}" } ?: "the borrower"
            val letter = call.store.insert("letters", buildJsonObject {
                put("letter_type", type); put("loan_guid", loan.str("guid")); put("values", JsonObject(values))
            })
            val pdf = pdf(listOf("$name for $borrower") + values.map { (k, v) -> "$k: ${(v as? JsonPrimitive)?.content}" })
            buildJsonObject {
                put("doc", "data:application/pdf;base64," + Base64.getEncoder().encodeToString(pdf.toByteArray()))
                put("subject", "$name for $borrower")
                put("body", "Please find attached your $name.")
                put("cc", buildJsonArray { add(JsonPrimitive(user.str("email"))) })
                put("loan_doc_guid", letter.str("guid"))
            }
        }
        // A pre-qual or pre-approval letter emailed by the server (PdfViewerActivity.shareHtmlForPrequal): the letter found by
        // its loan doc guid, the message kept in "sent_emails" for the loan's borrower, at the address given or the borrower's own.
        routes.graphql("sendLetterEmail") { call ->
            val sender = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val letter = call.store.findBy("letters", "guid", call.variables.str("loanDocGuid"))
            val loan = letter?.let { call.store.findBy("loans", "guid", it.str("loan_guid")) ?: call.store.findBy("loan_apps", "guid", it.str("loan_guid")) }
            val borrower = loan?.let { borrower(it) ?: it["app_user"] as? JsonObject }
            val to = (call.variables["email"] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content.orEmpty().ifBlank { borrower?.str("email").orEmpty() }
            val error = if (letter == null) "no such letter" else if (to.isBlank()) "no email address" else null
            if (error == null) call.store.insert("sent_emails", Backend.toJson(mapOf("email_type" to call.variables.str("emailType"),
                "loan_doc_guid" to letter!!.str("guid"), "loan_guid" to letter.str("loan_guid"), "borrower_guid" to borrower?.str("guid"),
                "email" to to, "sender_email" to sender.str("email"))) as JsonObject)
            Backend.toJson(mapOf("send_email" to mapOf("error" to error, "success" to (error == null))))
        }
    }

    /** The borrower of [loan]'s first borrower pair. */
    private fun borrower(loan: JsonObject) = ((loan["borrower_pairs"] as? JsonArray)?.firstOrNull() as? JsonObject)?.get("borrower") as? JsonObject

    /** A one-page letter-size PDF showing [lines] in Helvetica, one under the other. */
    private fun pdf(lines: List<String>): String {
        val text = lines.joinToString(" T* ") { "(" + it.replace(Regex("[\\\\()]"), "\\\\$0") + ") Tj" }
        val content = "BT /F1 12 Tf 16 TL 72 720 Td $text ET"
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        return out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString()
    }
}
