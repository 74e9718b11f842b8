/*
 * Loads what a contact profile screen needs and exposes it as three LiveData streams: the user's
 * profile, the chosen contact, and that contact's links. Each load posts its result to its own
 * MutableLiveData, sends any error to the shared handleLoadError, and registers its subscription
 * with the base class for disposal. contactID must be set before loadProfile, which reads it. The
 * loads run independently, so observers may receive results in any order.
 */
package app.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contact.LinksRepository as LinkUtils
import app.contact.ProfileRepository as ProfileProvider
import app.contacts2.ContactRepository as ContactsRepository
import app.drawing.LiveDataUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.ContactId
import contacts.ContactType
import contacts.ContactInfo as ContactsResult
import contacts.LOProfile
import contacts.GetLinksRequest as LinksRequest
import contacts.LinksResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ContactProfileViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Mutable holders stay private and are exposed as read-only LiveData, so only this class posts
     * values.
     */
    private val contactsData = MutableLiveData<ContactsResult>()
    val contactsLiveData: LiveData<ContactsResult> = contactsData
    private val contactProfileData = MutableLiveData<LOProfile>()
    val contactProfileLiveData: LiveData<LOProfile> = contactProfileData
    private val linksData = MutableLiveData<LinksResponse>()
    val linksLiveData: LiveData<LinksResponse> = linksData

    /**
     * The injected lateinit fields below have no initializers, so injecting here, before their
     * declarations, is not undone later in construction.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    @Inject
    lateinit var linkUtils: LinkUtils

    @Inject
    lateinit var contactsRepository: ContactsRepository

    @Inject
    lateinit var profileProvider: ProfileProvider

    /**
     * Must be assigned before loadProfile; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactID: ContactId
    var position = 0

    /**
     * forceRemote goes to the profile and link loads, while the contact load always passes true as
     * its second argument.
     */
    fun loadProfile(forceRemote: Boolean) {
        profileProvider.loadCurrentProfile(forceRemote)
            .subscribe(::postProfileValue, ::onProfileError)
            .addTo()

        contactsRepository.getContact(contactID, true)
            .subscribe(::postContactsValue, ::onContactsError)
            .addTo()

        // Team members have no links, so an empty response is posted directly
        if(contactID.contactType !== ContactType.TEAM_MEMBER) {
            linkUtils.loadLinks(LinksRequest(contactID, false), forceRemote)
                .subscribe(::postLinksValue, ::onLinksError)
                .addTo()
        } else {
            LiveDataUtils.postValue(linksData, LinksResponse())
        }

    }

    /**
     * postValue may be called from any thread and delivers to observers on the main thread, so the
     * subscriptions need no thread switch.
     */
    private fun postProfileValue(s : LOProfile) {
        contactProfileData.postValue(s)
    }

    private fun onProfileError(e: Throwable) {
        handleLoadError(e)
    }

    private fun postContactsValue(c : ContactsResult) {
        contactsData.postValue(c)
    }

    private fun onContactsError(e: Throwable) {
        handleLoadError(e)
    }

    private fun postLinksValue(w : LinksResponse) {
        linksData.postValue(w)
    }

    private fun onLinksError(e: Throwable) {
        handleLoadError(e)
    }

    /** Keeps the subscription until the view model is cleared. */
    private fun Disposable.addTo() = addDisposable(this)
}
