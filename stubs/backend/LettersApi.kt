// Part of the backend stand-in (see Backend.kt): a loan application's letters, as the officer's
// 1003 flow (LO1003ViewModel) reads them. The store's "loan_apps" hold each application (guid,
// prequal_sent_date, preapp_sent_date, user_loan_app_note {note, updated_at}, and the amounts that
// its letters' forms take: loan_amount, purchase_price).
package backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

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
    }
}
