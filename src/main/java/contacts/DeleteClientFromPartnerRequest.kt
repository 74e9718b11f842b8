/*
 * Carries an app user id and serializes it as the single app_user_id entry of a JSON map request.
 */
package contacts

import app.converter.jsonMapRequestConverter

data class DeleteClientFromPartnerRequest(val appUserID: String) {
    companion object {

        val CONVERTER = jsonMapRequestConverter<DeleteClientFromPartnerRequest> { request ->
            mapOf("app_user_id" to request.appUserID)
        }
    }
}
