package app.api

import chat.AttachmentRequest
import chat.AttachmentResponse
import contacts.Contact
import io.reactivex.Completable
import io.reactivex.Maybe
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The REST calls that may run long (uploads): ApiServices builds this service with 240-second
 * timeouts. Only the members that the code calls.
 */
interface SNLongService {
    @POST("/app_api/v1/channel_message_attachments")
    suspend fun uploadAttachment(@Body request: AttachmentRequest): AttachmentResponse

    // A contact's picture (image_type "profile" or "header"): the server answers the contact, which its type's converter reads.
    @Multipart
    @POST("/app_api/v1/servicers/{guid}/photo")
    fun uploadServicerPhoto(@Path("guid") guid: String, @Query("image_type") imageType: String, @Part photo: MultipartBody.Part): Maybe<Contact.LoContact>

    @Multipart
    @POST("/app_api/v1/partners/{guid}/photo")
    fun uploadPartnerPhoto(@Path("guid") guid: String, @Query("image_type") imageType: String, @Part photo: MultipartBody.Part): Maybe<Contact.PartnerContact>

    @Multipart
    @POST("/app_api/v1/app_users/{guid}/photo")
    fun uploadAppUserPhoto(@Path("guid") guid: String, @Query("image_type") imageType: String, @Part photo: MultipartBody.Part): Maybe<Contact>

    // Scanned documents (the scanner's DocumentUploader): the pages or the file with a "body" part
    // of DocUploadRequest JSON; requestID names the upload so a retry is recognised.
    @Multipart
    @POST("/app_api/v1/scanned_docs")
    fun uploadDocumentPages(@Query("request_id") requestID: String, @Part pages: List<MultipartBody.Part>, @Part body: MultipartBody.Part): Completable

    @Multipart
    @POST("/app_api/v1/scanned_docs/rejected")
    fun uploadRejectedPages(@Query("request_id") requestID: String, @Part pages: List<MultipartBody.Part>, @Part body: MultipartBody.Part): Completable

    @Multipart
    @POST("/app_api/v1/assignments/{guid}/scanned_docs")
    fun uploadAssignmentPages(@Query("request_id") requestID: String, @Path("guid") assignmentId: String, @Part pages: List<MultipartBody.Part>): Completable

    @Multipart
    @POST("/app_api/v1/scanned_docs")
    fun uploadDocumentFile(@Query("request_id") requestID: String, @Part file: MultipartBody.Part, @Part body: MultipartBody.Part): Completable

    @Multipart
    @POST("/app_api/v1/scanned_docs/rejected")
    fun uploadRejectedFile(@Query("request_id") requestID: String, @Part file: MultipartBody.Part, @Part body: MultipartBody.Part): Completable

    @Multipart
    @POST("/app_api/v1/assignments/{guid}/scanned_docs")
    fun uploadAssignmentFile(@Query("request_id") requestID: String, @Path("guid") assignmentId: String, @Part file: MultipartBody.Part): Completable
}
