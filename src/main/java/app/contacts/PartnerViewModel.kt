package app.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.contacts.profile.ShareRequest
import app.contacts2.ContactRepository as ContactsRepository
import app.session.PermissionChecker as Permissions
import com.ralmetia.GlobalApplication
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import contacts.Link
import contacts.isValid
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class PartnerViewModel : ViewModel() {

    @Inject
    lateinit var contactsRepository: ContactsRepository

    @Inject
    lateinit var userPermissions: Permissions

    var jobs: ShareRequest? = null

    val positionLiveData: LiveData<Int> get() = position

    /**
     * Read once on first use, so a permission change afterwards does not change the count: 4 pages
     * when partner links may be created, otherwise 3.
     */
    val pageCount by lazy {
        val count = if (userPermissions.hasPermission("allowCreatePartnerLinks")) {
            4
        } else {
            3
        }
        count
    }

    /**
     * The current partner
     */
    var partner: Contact.PartnerContact = defaultPartner()

    /**
     * The partner links that the partner has
     */
    var links = emptyList<Link>()

    /**
     * The position in the partner flow that is being viewed
     */
    private val position = MutableLiveData<Int>()

    var logoFile: File? = null

    var profileImageFile: File? = null

    init {
        // Must run before anything reads contactsRepository or userPermissions, which pageCount's
        // first access also does.
        GlobalApplication.component.inject(this)
        position.setValue(0)
    }

    /**
     * Moves the state to the next partner flow programmatically
     */
    operator fun next(): Boolean {
        // An unset position counts as 0. With 4 pages the last index is 3, so calling next from 3
        // returns false and leaves the position unchanged.
        val nowIdx = (position.getValue() ?: 0) + 1
        val canGoNext = nowIdx <= pageCount - 1
        if (canGoNext) {
            position.setValue(nowIdx)
        }
        return canGoNext
    }


    /**
     * The cached partner is replaced only on success, which includes the default fallback from
     * resolvePartner.
     */
    fun loadPartner(contactID: ContactId?): Single<Contact.PartnerContact> {
        return resolvePartner(contactID)
                //This is done in order to cache the partner in the view model
                .doOnSuccess { partner = it }
    }

    /**
     * Check if the current partner has the required fields
     */
    fun isPartnerValid(): Boolean {
        return partner.hasRequiredFields()
    }

    fun setPartnerFlag(valid: Boolean) {
        partner.setFlagged(valid)
    }

    /**
     * Resolves the partner for the given contact id, falling back to a default partner
     */
    private fun resolvePartner(contactID: ContactId?): Single<Contact.PartnerContact> {
        // A repository error or an empty result (toSingle turns empty into an error) also falls
        // back to a new default partner, so this Single does not fail on lookup.
        if (contactID != null && contactID.isValid()) {
            return contactsRepository.fetchContactById<Contact.PartnerContact>(contactID)
                    .toSingle()
                    .onErrorReturnItem(defaultPartner())
        }
        return Single.just(defaultPartner())
    }

    /**
     * Each call builds a fresh partner marked isNew with a partner-typed id.
     */
    private fun defaultPartner() = Contact.PartnerContact(
            ContactId(ContactType.PARTNER), isNew = true)

    /**
     * Moves the state to the previous partner flow
     */
    fun previous(): Boolean {
        // Calling previous from index 0 returns false and leaves the position unchanged.
        val nowIdx = (position.getValue() ?: 0) - 1
        val canGoBack = nowIdx >= 0
        if (canGoBack) {
            position.setValue(nowIdx)
        }
        return canGoBack
    }

    companion object
}
