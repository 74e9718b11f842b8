/*
 * Holds an invite id and converts it to a request body map with a single id entry.
 */
package app.loan

import app.converter.jsonMapRequestConverter

data class RemoteLoanInvite(var id: String = "") {
    companion object {
        val requestBodyParser = jsonMapRequestConverter { it: RemoteLoanInvite ->
            mapOf("id" to it.id)
        }
    }
}
