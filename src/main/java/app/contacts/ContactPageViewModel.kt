/*
 * Backs the contact page screen by holding a single ContactPageState in a MutableStateFlow and
 * replacing it through its with… helpers after each action. Each action first marks the state with
 * a dialog type or loading flag. It then runs repository, profile or GraphQL calls on
 * Dispatchers.IO via tryLaunch, awaiting RxJava results as coroutines, and finally records contact
 * data, completion or an error message. Web links use a plain RxJava subscription instead.
 * Dependencies are field-injected in init, so they are set before any public method can run.
 */
package app.contacts

import android.app.Application
import app.contacts2.ContactRepository
import app.contact.AppSharingHelper
import app.contact.LinksRepository as LinkUtils
import app.contact.ProfileRepository as ProfileProvider
import app.drawing.tryLaunch
import app.graphql.ShareAppMutation
import app.hermes.EmailType
import app.drawing.StringUtils
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.ContactPageState
import contacts.LOProfile as ContactProfile
import contacts.ContactId
import contacts.ContactType
import contacts.Contact
import contacts.LinksResponse
import contacts.ContactWeblink
import contacts.isValid
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

class ContactPageViewModel(application: Application) : SNBaseViewModel(application) {

    /**
     * Starts as ContactPageState(null). Every change goes through update, which applies its lambda
     * atomically to the current value, so coroutines and Rx callbacks writing at the same time
     * don't lose each other's edits.
     */
    private val mutableState = MutableStateFlow(ContactPageState(null))
    /**
     * Read-only view of the same flow for observers; only this class writes to it.
     */
    internal val screenState: StateFlow<ContactPageState> = mutableState

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var profileProvider: ProfileProvider

    @Inject
    lateinit var contactUtils: AppSharingHelper

    @Inject
    lateinit var linkUtils: LinkUtils

    init {
        // Fills the lateinit fields below; reading any of them before this runs would throw
        // UninitializedPropertyAccessException.
        GlobalApplication.component.inject(this)
    }

    /**
     * Does nothing when the id fails isValid, so no dialog appears. Otherwise the DELETE_CONTACT
     * dialog is shown before any request starts.
     */
    fun deleteContact(contactID: ContactId, servicerID: String) {
        if (contactID.isValid()) {
            mutableState.update {
                it.withDialog(ContactPageState.DialogType.DELETE_CONTACT)
            }
            val callable: suspend CoroutineScope.() -> Unit = {
                if (contactID.contactType == ContactType.APP_USER && !StringUtils.isEmpty(servicerID)) {
                    // An APP_USER with a non-empty servicerID goes through linkAppUser. A PARTNER
                    // is deleted only when the user holds allowDeletePartner, and any other case
                    // ends as "Invalid Request".
                    contactUtils.linkAppUser(contactID.id, servicerID).await()
                    mutableState.update {
                        it.withNetworkDone()
                    }
                } else if (contactID.contactType == ContactType.PARTNER && userPermissions.hasPermission("allowDeletePartner")) {
                    contactsRepository.deleteContact(contactID).await()
                    mutableState.update {
                        it.withNetworkDone()
                    }
                } else {
                    mutableState.update {
                        it.withNetworkError("Invalid Request")
                    }
                }
            }
            // Any exception from the awaited calls lands in this handler; a throwable without a
            // message yields an empty error string.
            tryLaunch(this, Dispatchers.IO, callable, { throwable ->
                mutableState.update {
                    it.withNetworkError(throwable.message ?: "")
                }
            })
        }
    }

    /**
     * Shows the GET_WEB_LINKS dialog, then subscribes with false passed to getLinksResponse.
     * Results reach updateLinks and failures reach onLinksError, on whatever thread the returned
     * chain delivers.
     */
    fun loadWebLinks() {
        mutableState.update {
            it.withDialog(ContactPageState.DialogType.GET_WEB_LINKS)
        }
        val disposable = linkUtils.getLinksResponse(false)
            .subscribe(::updateLinks, ::onLinksError)
        addDisposable(disposable)
    }

    /**
     * Copies each link's label and linkUrl into a ContactWeblink, keeping response order; an empty
     * links list stores an empty list.
     */
    private fun updateLinks(response: LinksResponse) {
        val convertedLinks = mutableListOf<ContactWeblink>()
        convertedLinks.addAll(response.links.map {
            ContactWeblink(it.label, it.linkUrl)
        })
        mutableState.update {
            it.withWeblinks(convertedLinks)
        }
    }

    /**
     * Logs first, then stores the message, or "" when the throwable has none.
     */
    private fun onLinksError(error: Throwable) {
        logError(error)
        mutableState.update {
            it.withNetworkError(error.message ?: "")
        }
    }

    /**
     * Sets loading, then fetches the contact; the second fetch argument is true for every contact
     * type except PROSPECT. The !! turns an empty result into a NullPointerException, which the
     * error handler reports before clearing loading.
     */
    fun initializeContactPageScreenState(contactID: ContactId) {
        mutableState.update {
            it.withLoading(true)
        }
        val callable: suspend CoroutineScope.() -> Unit = {
            val contact = contactsRepository.fetchContactById<Contact>(contactID, contactID.contactType != ContactType.PROSPECT)
                .awaitSingleOrNull()!!
            when (contact) {
                is Contact.AppUserContact -> {
                    // The servicer is looked up only when servicerId is present. getServicer can
                    // still return null for an invalid id, and that null is passed on to
                    // withContact.
                    val servicerId = contact.servicerId
                    if (servicerId != null) {
                        var servicer = getServicer(servicerId)
                        mutableState.update {
                            it.withContact(contact, servicer)
                        }
                    } else {
                        mutableState.update {
                            it.withContact(contact)
                        }
                    }
                }
                is Contact.LoContact -> {
                    // For an LO contact, the current profile is requested with forceReload false
                    // and stored as the default servicer.
                    var servicer = getDefaultServicer(false)
                    mutableState.update {
                        it.withContact(contact, defaultServicerProfile = servicer)
                    }
                }
                else -> {
                    mutableState.update {
                        it.withContact(contact)
                    }
                }
            }
        }

        // The error and the loading flag are written in two separate updates, so an observer can
        // briefly see the error while loading is still true.
        tryLaunch(this, Dispatchers.IO, callable, { throwable ->
            logError(throwable)
            mutableState.update {
                it.withNetworkError(throwable.message ?: "")
            }
            mutableState.update {
                it.withLoading(false)
            }
        })
    }

    /**
     * Resource ids default to 0 and primaryAction to a no-op; all values go to withModal
     * unchanged.
     */
    fun setActionButton(showLoading: Boolean,
                        iconResId: Int = 0,
                        actionResId: Int = 0,
                        modalTitleResId: Int = 0,
                        modalMessageResId: Int = 0,
                        primaryAction: () -> Unit = {}) {
        mutableState.update {
            it.withModal(showLoading, iconResId, actionResId, modalTitleResId, modalMessageResId, primaryAction)
        }
    }

    /**
     * The non-null cast throws when loadCurrentProfile emits nothing; callers run inside
     * tryLaunch, so that becomes a network error.
     */
    private suspend fun getDefaultServicer(forceReload: Boolean): ContactProfile {
        return profileProvider.loadCurrentProfile(forceReload).awaitSingleOrNull() as ContactProfile
    }

    /**
     * Returns null without a request for an invalid id; a result of any other type would fail the
     * cast.
     */
    private suspend fun getServicer(servicerID: ContactId): Contact.LoContact? {
        return if (servicerID.isValid()) {
            contactsRepository.fetchContactById<Contact.LoContact>(servicerID, false)
                .awaitSingleOrNull() as Contact.LoContact?
        } else {
            null
        }
    }

    /**
     * Ignored for invalid ids. Otherwise it shows MAKE_DEFAULT and stores the profile from
     * getContactProfile as the default servicer; an empty result fails the cast and is reported
     * through the error handler.
     */
    fun makeServicerDefault(contactID: ContactId) {
        if (contactID.isValid()) {
            mutableState.update {
                it.withDialog(ContactPageState.DialogType.MAKE_DEFAULT)
            }
            val callable: suspend CoroutineScope.() -> Unit = {
                val newProfile = contactUtils.getContactProfile(contactID).awaitSingleOrNull() as ContactProfile
                mutableState.update {
                    it.withDefaultServicer(newProfile)
                }
            }
            tryLaunch(this, Dispatchers.IO, callable, { throwable ->
                mutableState.update {
                    it.withNetworkError(throwable.message ?: "")
                }
            })
        }
    }

    /**
     * Only PartnerContact and ProspectContact invitees trigger a request. For any other type the
     * RESEND_INVITATION dialog is set, but no done or error state follows.
     */
    fun resendInvitation(inviterID: ContactId, invitee: Contact) {
        if (inviterID.isValid()) {
            mutableState.update {
                it.withDialog(ContactPageState.DialogType.RESEND_INVITATION)
            }
            val callable: suspend CoroutineScope.() -> Unit = {
                when (invitee) {
                    is Contact.PartnerContact -> {
                        // A partner invitee is handled by verifying inviterID.id against its
                        // invitationId.
                        contactUtils.verifyServicerCode(inviterID.id, invitee.invitationId)
                            .await()
                        mutableState.update {
                            it.withNetworkDone()
                        }
                    }
                    is Contact.ProspectContact -> {
                        // For a prospect, the inviter is loaded as a partner. A missing or empty
                        // guid throws a NullPointerException with no message, which is reported as
                        // an empty error string.
                        val partner = contactsRepository.fetchContactById<Contact.PartnerContact>(inviterID, false)
                            .awaitSingleOrNull() as Contact.PartnerContact
                        val partnerGuid = partner.id?.guid
                        if (partnerGuid == null || StringUtils.isEmpty(partnerGuid)) {
                            throw NullPointerException()
                        }
                        val sharingResult = snServiceProvider
                            .graphQlClient
                            .mutation(ShareAppMutation(EmailType.SHARE_APP, Optional.Present(partner.id?.guid),
                                Optional.Present(inviterID.guid), Optional.Present(invitee.email)))
                            .execute()
                        // Only an explicit success == true counts as done. A false value, missing
                        // data or a missing sendEmail all go to the error branch, where error
                        // itself may be null.
                        if (sharingResult.data?.sendEmail?.success == true) {
                            mutableState.update {
                                it.withNetworkDone()
                            }
                        } else {
                            mutableState.update {
                                it.withNetworkError(sharingResult.data?.sendEmail?.error)
                            }
                        }
                    }
                    else -> {}
                }
            }
            tryLaunch(this, Dispatchers.IO, callable, { throwable ->
                mutableState.update {
                    it.withNetworkError(throwable.message ?: "")
                }
            })
        }
    }

    // The names ContactPageActivity calls.
    internal val uiState: StateFlow<ContactPageState> get() = screenState

    /**
     * Alias that runs the same load as initializeContactPageScreenState.
     */
    fun loadContact(contactID: ContactId) = initializeContactPageScreenState(contactID)

    /**
     * Forwards its arguments positionally to setActionButton, replacing a null dismissResId with
     * 0.
     */
    fun setShowDialog(
        show: Boolean,
        titleResId: Int = 0,
        messageResId: Int = 0,
        confirmResId: Int = 0,
        dismissResId: Int? = null,
        confirmAction: () -> Unit = {}
    ) = setActionButton(show, titleResId, messageResId, confirmResId, dismissResId ?: 0, confirmAction)

    fun onSnackbarDismissed() = dismissMessage()

    /**
     * Resets transient state through clearTransient; onSnackbarDismissed also routes here.
     */
    fun dismissMessage() {
        mutableState.update { it.clearTransient() }
    }
}
