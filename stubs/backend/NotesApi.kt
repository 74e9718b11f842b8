// Part of the backend stand-in (see Backend.kt): the officer's note on a loan application (the
// 1003 flow's Notes screen). It is the store's "loan_apps" user_loan_app_note {note, updated_at},
// which getLoanAppData (LettersApi) reads back.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object NotesApi : Api {
    override fun register(routes: Routes) {
        for ((operation, field) in listOf("createLoanAppNote" to "create_user_loan_app_note", "updateLoanAppNote" to "update_user_loan_app_note")) {
            routes.graphql(operation) { call ->
                val guid = call.variables.str("guid")
                call.store.findBy("loan_apps", "guid", guid) ?: throw GraphQlError("Loan application not found")
                val note = buildJsonObject {
                    put("note", call.variables.str("note"))
                    put("updated_at", ChatApi.now())
                }
                call.store.update("loan_apps", mapOf("user_loan_app_note" to note)) { it.str("guid") == guid }
                buildJsonObject { put(field, JsonObject(mapOf("user_loan_app_note" to note))) }
            }
        }
    }
}
