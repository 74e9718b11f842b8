/*
 * Describes one document upload as a flat map of API parameters, built once from the constructor
 * values. It is serialized either straight to a JSON string or through a shared Retrofit
 * request-body converter. Both paths read the same params map, so the key names match between
 * them.
 */
package app.docs

import app.converter.jsonMapRequestConverter
import app.converter.toJsonString
import contacts.ContactId
import okhttp3.RequestBody
import retrofit2.Converter

data class DocUploadRequest(
    val deviceId: String,
    val docName: String,
    val createdAt: String,
    val loanGuid: String?,
    val loanAppGuid: String?,
    val contactID: ContactId?,
    val token: String,
    val loanDocFolderGuid: String?,
    val loanDocGuid: String?,
    // has defaults
    val recipient: String = "loanOfficer",
    val multipart: Boolean = true
) {
    companion object {
        /**
         * The function object maps a request to its params, and jsonMapRequestConverter wraps it
         * into one converter that is shared by every instance.
         */
        private val REQUEST_BODY_CONVERTER: Converter<*, RequestBody>
                = object: (DocUploadRequest) -> Map<String, Any?> {
            override fun invoke(producer: DocUploadRequest) = producer.params
        }
            .let { toMap ->
                jsonMapRequestConverter(toMap)
            }
        val requestBodyConverter: Converter<*, RequestBody> get() = REQUEST_BODY_CONVERTER
    }

    /**
     * Nullable fields stay in the map as null values; contact guid and contact type are both null
     * when contactID is null.
     */
    val params = mapOf(
        "deviceID" to deviceId,
        "name" to docName,
        "created" to createdAt,
        "recipient" to recipient,
        "loan_guid" to loanGuid,
        "loan_app_guid" to loanAppGuid,
        "contact_guid" to contactID?.guid,
        "contact_type" to contactID?.contactType?.key,
        "token" to token,
        "loan_doc_folder_guid" to loanDocFolderGuid,
        "loan_doc_guid" to loanDocGuid,
        "multipart" to multipart
    )

    fun toJsonString(): String {
        return params.toJsonString()
    }
}
