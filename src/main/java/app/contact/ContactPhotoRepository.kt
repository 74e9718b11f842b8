/*
 * Uploads an image file to the server as a PNG multipart part, choosing the endpoint by the
 * contact's type, then saves the contact the server returns into the contacts cache. Header and
 * profile uploads share one private path and differ only in the image type string sent with the
 * request. The result is a Maybe that is empty when nothing is uploaded.
 */
package app.contact

import app.api.ApiServices
import app.contacts2.ContactsCache as ContactsRepository
import app.session.SessionStorage
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Saves new contact header and profile photos.
 * Saves contact data to ContactsCache.
 */
class ContactPhotoRepository(
    private val serviceProvider: ApiServices,
    private val sessionStorage: SessionStorage,
    private val contactsCache: ContactsRepository
) {

    fun uploadHeader(contact: Contact, file: File): Maybe<out Contact> {
        return upload("header", contact.contactId, file)
    }

    fun uploadProfile(contact: Contact, file: File): Maybe<out Contact> {
        return upload("profile", contact.contactId, file)
    }

    /**
     * The form field is always "photo_image" and the part is always labelled image/png, whatever
     * the file holds. The file's own name is sent as the part's file name.
     */
    private fun upload(imageType: String, contactID: ContactId, file: File): Maybe<out Contact> {
        val body = file.asRequestBody(PNG_MEDIA_TYPE)
        val part = MultipartBody.Part.createFormData("photo_image", file.name, body)

        // Contact types other than SERVICER, PARTNER and APP_USER get an empty Maybe with no
        // network call. In that case flatMap never runs, so nothing is written to the cache.
        return when (contactID.contactType) {
            ContactType.SERVICER -> serviceProvider.longService.uploadServicerPhoto(contactID.guid, imageType, part)
            ContactType.PARTNER -> serviceProvider.longService.uploadPartnerPhoto(contactID.guid, imageType, part)
            ContactType.APP_USER -> serviceProvider.longService.uploadAppUserPhoto(contactID.guid, imageType, part)
            else -> Maybe.empty()
        }.flatMap { insertIntoCache(it) }
    }

    private fun insertIntoCache(contact: Contact): MaybeSource<Contact> = contactsCache.createContact(contact)

    companion object {
        // Parsed once and shared by every upload made through this class.
        private val PNG_MEDIA_TYPE = "image/png".toMediaTypeOrNull()
    }
}
