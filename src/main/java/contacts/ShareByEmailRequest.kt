/*
 * A share-by-email request whose SERIALIZER uses toSerializedMap, which keeps each key even when
 * its value is null instead of leaving it out.
 */
package contacts

import app.converter.jsonMapRequestConverter

data class ShareByEmailRequest(
    private val toEmail: String,
    private val servicerGuid: String?,
    private val partnerGuid: String?,
    private val shareType: String?
) {
    fun toSerializedMap(): Map<String, Any?> = mapOf(
        "to_email" to toEmail,
        "servicer_guid" to servicerGuid,
        "partner_guid" to partnerGuid,
        "share_type" to shareType
    )

    companion object {
        val SERIALIZER = jsonMapRequestConverter(ShareByEmailRequest::toSerializedMap)
    }
}
