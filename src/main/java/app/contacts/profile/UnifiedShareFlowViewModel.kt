/*
 * Runs the flow for sharing the app with a borrower or a partner. It searches phone-book and
 * server contacts, looks up the loan officer and servicer id, and checks whether a partner may be
 * created. It then creates a partner or prospect and either emails the share or marks a text share
 * ready. Screens fill the shared state (shareForm, newPartner, userRole, selectedLo, the files)
 * and call shareAppEmail or shareAppText. Each share first awaits createPartner or createProspect
 * and continues to sendEmailInternal or markTextShareReady only when creation reports true.
 * Results reach the screens through LiveData, which sendSuccess, agentGuid and loSnapshot combine.
 */
package app.contacts.profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.hermes.EmailType as ShareAppType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.app.R
import contacts.Contact as AbstractContact
import contacts.Contact.PartnerContact
import contacts.ContactInfo
import contacts.ContactId as ContactKey
import contacts.ContactType
import contacts.LOProfile
import contacts.Link
import contacts.UpdateLinksRequest
import app.graphql.CanCreatePartnerQuery
import app.graphql.CreateProspectMutation
import graphql.LoanOfficerLookupQuery
import app.graphql.ShareFlowGetServicersQuery as LoanOfficersQuery
import app.graphql.ShareFlowSearchAppUsersQuery as SearchBorrowersQuery
import app.graphql.ShareFlowSearchPartnersQuery as SearchPartnersQuery
import app.graphql.ShareFlowSearchProspectsQuery as SearchProspectsQuery
import graphql.ServicerIdQuery
import app.graphql.ShareAppMutation
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext
import mappers.mapBorrowers
import mappers.mapLoanOfficers
import mappers.mapPartners
import mappers.mapProspects
import contacts2.PhoneContactsPuller
import app.contact.AppSharingHelper
import app.contact.ContactPhotoRepository
import app.contact.ProfileRepository
import app.drawing.tryAsync as asyncCatching
import app.drawing.getString
import app.drawing.launchCatching
import activityfeed.launchJob
import app.drawing.notifyCurrent as notifyObservers
import app.drawing.setValueOnMain as setOrPost
import javax.inject.Inject

/**
 * userPermissions, snServiceProvider and handleError come from the base class and decide most
 * branches below.
 */
class UnifiedShareFlowViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var loProfileProvider: ProfileRepository

    @Inject
    lateinit var phoneContactsPuller: PhoneContactsPuller

    @Inject
    lateinit var imageUploadUtils: ContactPhotoRepository

    @Inject
    lateinit var globalApplication: GlobalApplication

    @Inject
    lateinit var contactUtils: AppSharingHelper

    init {
        // Injection runs in init so the lateinit fields are set before any method reads them;
        // reading one earlier throws UninitializedPropertyAccessException.
        GlobalApplication.component.inject(this)
    }

    /**
     * When set, usually by setShareForm, its guid becomes the sender guid in the email and its
     * servicer id wins in createProspect. It also sends getLOProfile down the servicer-id branch
     * and stops it from loading share content.
     */
    var shareContactDto: PartnerContact? = null

    /**
     * Holds the last query given to search; it is written only once that search's coroutine
     * starts.
     */
    var searchT = ""

    private val _canCreatePartner = MutableLiveData(false)
    /** Raised by the photo sheet's camera choice; the check's answer stays in _canCreatePartner. */
    val canCreatePartner: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * live data to show a loading state when checking if a user can be created
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Backing store for the shareAsPartner property.
     */
    var shareAsPartnerFlag = false

    /**
     * Picks the branch in sendEmailInternal, searchSNContacts, shareAppEmail and shareAppText;
     * with null the server search returns an empty list and the create-first shares do nothing.
     */
    var userRole: ShareRole? = null

    /**
     * LO profile
     */
    private val _loProfile = MutableLiveData<LOProfile?>()
    val loProfile: LiveData<LOProfile?> = _loProfile

    var shareFromContacts = false

    /**
     * The partner's name was refused (UnifiedShareFlowMainFragment.validateName)
     */
    var contactsLoaded = false

    /**
     * Chooses which phone-book search runs; null makes phone search return an empty list.
     */
    var contactSearchType: ContactSearchType? = null

    val showCreateButton = MutableLiveData(false)

    val isSaving = MutableLiveData(false)

    val isSending = MutableLiveData(false)

    /**
     * Its guid goes into the email, its id into the can-create check, its loUserId into a new
     * partner and, in LO-selection mode, its servicerId into a new prospect.
     */
    val selectedLo = MutableLiveData<LoanOfficer?>()

    /**
     * Links attached to a newly created partner
     */
    var partnerLinks: List<Link> = ArrayList()

    var tempFile: File? = null
        private set

    /**
     * Raised only after a successful send mutation; sendSuccess reads it.
     */
    var emailSent = MutableLiveData(false)

    /**
     * Starts as an unsaved partner key; createPartner replaces it with the contact the server
     * returns, so later reads see the saved copy.
     */
    var newPartner = PartnerContact(ContactKey(ContactType.PARTNER), isNew = true)

    var selectedShareContent: SharingContent? = null

    /**
     * Combined with sendSuccess in agentGuid.
     */
    val partnerCreated = MutableLiveData(false)

    val textShareReady = MutableLiveData(false)

    var phoneContactsEmpty = MutableLiveData(false)

    var photoFile: File? = null

    /**
     * checkCanCreatePartner writes this on every answer, even when creation is allowed;
     * sendEmailInternal writes the generic error when the send is not confirmed.
     */
    private val _errorMessage = MutableLiveData<String?>("")
    val errorMessage: LiveData<String?> = _errorMessage

    var attachmentFile: File? = null

    var selectedContact: ShareSearchResult? = null

    /**
     * Its fields feed CreateProspectMutation; getLOProfile fills servicerId.
     */
    var shareForm = ShareForm()

    /**
     * A bare Job is active until cancelled, so the first search cancels this placeholder and then
     * replaces it.
     */
    private var searchJob: Job = Job()

    private val _searchResults = MutableLiveData<List<ShareSearchResult>>()
    val searchResults: LiveData<List<ShareSearchResult>> = _searchResults

    private val _canContinue = MutableLiveData(false)
    val canContinue: LiveData<Boolean> = _canContinue

    var isFromContacts = false

    var isFromDeepLink = false

    var isEditing = false

    var isResending = false

    var skipIntro = false

    /**
     * The catch block only clears isSending, so a thrown error leaves no error message; the
     * success and failure paths also clear it.
     */
    private fun sendEmailInternal() {
        // The sender guid comes from the contact being shared, or else a partner user's own
        // contact; otherwise null is sent wrapped in Optional.Present.
        val userGuid = shareContactDto?.key?.guid
            ?: if (userPermissions.isPartner()) userPermissions.getContact().guid else null

        launchCatching(Dispatchers.IO, {
            // A PARTNER role wins even for a partner user; for example, a partner sharing to
            // another partner gets PARTNER_SHARE_APP.
            val shareType = if (userRole == ShareRole.PARTNER) {
                ShareAppType.PARTNER_SHARE_APP
            } else if (userPermissions.isPartner()) {
                ShareAppType.SHARE_APP_FROM_PARTNER
            } else {
                ShareAppType.SHARE_APP
            }
            // A chosen loan officer takes precedence over the one in the loaded profile.
            val loGuid = selectedLo.value?.guid ?: _loProfile.value?.contactID?.guid
            // Only the PARTNER role reads newPartner.email; BORROWER and a null role both use
            // shareForm.email.
            val recipientEmail = when (userRole) {
                ShareRole.BORROWER -> shareForm.email
                ShareRole.PARTNER -> newPartner.email
                else -> shareForm.email
            }

            val emailResponse = snServiceProvider.graphQlClient.mutation(
                ShareAppMutation(
                    shareType,
                    Optional.Present(loGuid),
                    Optional.Present(userGuid),
                    Optional.Present(recipientEmail)
                )
            ).execute()

            // Null data or success == false both count as failure.
            if (emailResponse.data?.sendEmail?.success == true) {
                emailSent.setOrPost(true)

                isSending.setOrPost(false)
            } else {
                _errorMessage.setOrPost(getString(R.string.err))
                isSending.setOrPost(false)
            }
        }, {
            isSending.setOrPost(false)
        })
    }

    /**
     * Cancelling the running search keeps only the latest query's results.
     */
    fun search(searchQuery: String) {
        if (searchJob.isActive) {
            searchJob.cancel()
        }

        searchJob = launchCatching(Dispatchers.Main, {
            searchT = searchQuery

            val results = ArrayList<ShareSearchResult>()
            // The phone search is awaited before the server search starts, so the two run one
            // after the other.
            results.addAll(searchPhoneContacts(searchQuery).await())

            if (userPermissions.hasStaffAccess()) {
                results.addAll(searchSNContacts(searchQuery).await())
            }

            // Phone results come first and the list is cut to four, so 3 phone and 5 server hits
            // show 3 phone results and 1 server result.
            _searchResults.setOrPost(results.take(4))
            _searchResults.notifyObservers()
        }, {
            handleError(it)
        })
    }

    /**
     * In LO-selection mode the answer is the selected officer's flag, and false while none is
     * chosen; otherwise it is the user's permission.
     */
    fun canCreatePartnerLinks(): Boolean {
        return if (userPermissions.requiresLoSelection()) {
            selectedLo.value?.allowCreatePartnerLinks ?: false
        } else {
            userPermissions.hasPermission("allowCreatePartnerLinks")
        }
    }

    /**
     * Servicers use their own profile's id and users in LO-selection mode use the chosen officer's
     * id; other users get no id and no check.
     */
    fun checkCanCreatePartner(email: String) {
        val loId = if (userPermissions.isServicer()) {
            _loProfile.value?.contactID?.id
        } else if (userPermissions.requiresLoSelection()) {
            selectedLo.value?.id
        } else {
            null
        }

        // Returning here leaves isLoading, canContinue and the error message unchanged.
        if (loId.isNullOrEmpty()) {
            return
        }

        _isLoading.setOrPost(true)

        launchCatching(Dispatchers.Main, {
            // Cleared before the request so the form cannot continue while the answer is pending;
            // if the request throws, it stays false.
            _canContinue.setOrPost(false)

            val response = snServiceProvider.graphQlClient.query(CanCreatePartnerQuery(email, loId)).execute()

            // the result comes back as a raw JSON object
            val result = response.data?.canCreatePartner as MutableMap<String, Any>
            // The answer is read from a map under the keys can_create and message; message may be
            // absent.
            val canCreate = result["can_create"] as Boolean
            var message = result["message"] as? String

            _canCreatePartner.setOrPost(canCreate)

            // Even an allowed answer blocks continuing when its message equals the localized
            // can-create error text.
            if (canCreate) {
                if (message == getString(R.string.unified_share_flow_can_create_partner_error)) {
                    _canContinue.setOrPost(false)
                } else {
                    _canContinue.setOrPost(true)
                }
            } else {
                // A refusal with a blank message shows the generic error; otherwise the server
                // text shows with a leading "*", e.g. "*Already a partner".
                message = if (message.isNullOrBlank()) {
                    getString(R.string.err)
                } else {
                    "*$message"
                }

                _canContinue.setOrPost(false)
            }

            // Written in both cases, so an allowed answer with no message sets null.
            _errorMessage.setOrPost(message)
            _isLoading.setOrPost(false)
        }, {
            handleError(it)
            _isLoading.setOrPost(false)
        })
    }

    /**
     * True when the role's server search finds anything; a null role or a network error gives an
     * empty list and so false.
     */
    suspend fun checkIfCreated(email: String?): Boolean =
        searchSNContacts(email).await().isNotEmpty()

    /**
     * Returns a Deferred started on IO from the main context; callers await it before sending.
     */
    private suspend fun createPartner(): Deferred<Boolean> {
        return withContext(Dispatchers.Main) {
            asyncCatching(Dispatchers.IO, {
                val existing = snServiceProvider.graphQlClient.query(
                    SearchPartnersQuery(Optional.Present(newPartner.email))
                ).execute()

                // a partner with this email already exists
                if (existing.data?.partners?.nodes?.isEmpty() != true) {
                    return@asyncCatching true
                }

                // Only in LO-selection mode is the new partner tied to the chosen officer.
                if (userPermissions.requiresLoSelection()) {
                    newPartner.loUserId = selectedLo.value?.loUserId
                }

                val createdPartner = snServiceProvider.service.updatePartnerContact(newPartner).awaitFirstOrNull()

                // Links, photo and header are attached only after the save, because each needs the
                // created partner.
                if (partnerLinks.isNotEmpty()) {
                    snServiceProvider.service.createLinks(
                        UpdateLinksRequest(partnerLinks, createdPartner?.key)
                    ).awaitSingleOrNull()
                }

                if (photoFile != null) {
                    imageUploadUtils.uploadProfile(createdPartner as AbstractContact, photoFile!!).awaitSingleOrNull()
                }

                if (attachmentFile != null) {
                    imageUploadUtils.uploadHeader(createdPartner as AbstractContact, attachmentFile!!)
                        .awaitSingleOrNull()
                }

                // The server's copy replaces the draft, so partnerForm.agent and later reads use
                // the saved key.
                if (createdPartner != null) {
                    newPartner = createdPartner
                }

                partnerCreated.setOrPost(createdPartner != null)

                createdPartner != null
            }, {
                // A failure reports through handleError and yields false, so the caller skips the
                // send.
                handleError(it)
                false
            })
        }
    }

    private suspend fun createProspect(): Deferred<Boolean> {
        return withContext(Dispatchers.Main) {
            asyncCatching(Dispatchers.IO, {
                // The servicer id is taken from the shared contact's servicer if present, then the
                // chosen officer in LO-selection mode, then the form's value filled by
                // getLOProfile.
                val servicerId = if (!shareContactDto?.servicerId?.id.isNullOrEmpty()) {
                    shareContactDto?.servicerId?.id ?: ""
                } else if (userPermissions.requiresLoSelection()) {
                    selectedLo.value!!.servicerId
                } else {
                    shareForm.servicerId
                }

                val response = snServiceProvider.graphQlClient.mutation(
                    CreateProspectMutation(
                        Optional.Present(shareForm.firstName),
                        Optional.Present(shareForm.lastName),
                        Optional.Present(shareForm.email),
                        Optional.Present(shareForm.phone),
                        Optional.Present(shareForm.sendText),
                        Optional.Present(shareForm.sendEmail),
                        servicerId.orEmpty(),
                        Optional.Present(shareForm.message)
                    )
                ).execute()

                // Success means the mutation returned no errors list or an empty one.
                response.data?.createProspect?.errors.isNullOrEmpty()
            }, {
                handleError(it)
                false
            })
        }
    }

    /**
     * Returns an empty list while the phone book may not be read (canCreatePartnerState, the
     * READ_CONTACTS permission) or when no search type is set. Any
     * failure also gives an empty list, so phone search never fails the whole search.
     */
    private fun searchPhoneContacts(query: String): Deferred<List<ShareSearchResult>> {
        // The contacts flag gates all phone-book access before contactSearchType is consulted.
        return asyncCatching(Dispatchers.IO, {
            if (canCreatePartnerState.value != true) {
                emptyList()
            } else {
                try {
                    when (contactSearchType) {
                        ContactSearchType.NAME -> phoneContactsPuller.searchContactByName(query)
                        ContactSearchType.PHONE -> phoneContactsPuller.searchContactsByPhone(query)
                        ContactSearchType.EMAIL -> phoneContactsPuller.searchContactsByEmail(query)
                        else -> emptyList()
                    }
                } catch (e: Exception) {
                    emptyList()
                }
            }
        }, {
            emptyList()
        })
    }

    /**
     * Searches the server for the current role: borrowers and prospects for BORROWER, partners for
     * PARTNER.
     */
    private fun searchSNContacts(query: String?): Deferred<List<ShareSearchResult>> {
        return asyncCatching(Dispatchers.IO, {
            when (userRole) {
                ShareRole.BORROWER -> {
                    val borrowers = mapBorrowers(
                        snServiceProvider.graphQlClient.query(SearchBorrowersQuery(Optional.Present(query))).execute()
                    )
                    val prospects = snServiceProvider.graphQlClient.query(
                        SearchProspectsQuery(Optional.Present(query))
                    ).execute()

                    // Both queries run in turn, and borrowers are listed before prospects.
                    borrowers + mapProspects(prospects)
                }

                ShareRole.PARTNER -> mapPartners(
                    snServiceProvider.graphQlClient.query(SearchPartnersQuery(Optional.Present(query))).execute()
                )

                else -> emptyList()
            }
        }, {
            // Network failures give an empty list silently; other errors are reported but still
            // give an empty list, so search keeps its phone results.
            if (it !is ApolloNetworkException) {
                handleError(it)
            }

            emptyList()
        })
    }

    /**
     * Raising this feeds shareContent and sendSuccess; the screen composes the text itself.
     */
    private fun markTextShareReady() {
        textShareReady.setOrPost(true)
    }

    /**
     * call to get the selected loan officer or the one that was automatically retrieved
     */
    fun getInitialLO() {
        // A partner user takes the officer from their own profile; other users keep any existing
        // choice.
        launchCatching(Dispatchers.Main, {
            if (userPermissions.isPartner()) {
                selectedLo.setOrPost(loProfileProvider.loadCurrentProfile(false).awaitSingleOrNull()?.loanOfficer)
            }

            if (selectedLo.value == null) {
                // Runs only when no officer was found above, and takes the first officer the
                // mapper returns.
                val response = snServiceProvider.graphQlClient.query(LoanOfficersQuery(Optional.Present(1))).execute()
                val loanOfficers = mapLoanOfficers(response)

                selectedLo.setOrPost(if (loanOfficers.isNotEmpty()) loanOfficers[0] else null)
            }
        }, {
            handleError(it)
        })
    }

    /**
     * Loads the profile, then fills shareForm.servicerId, and finally may load share content.
     */
    fun getLOProfile() {
        launchCatching(Dispatchers.IO, {
            _loProfile.setOrPost(loProfileProvider.loadCurrentProfile(false).awaitSingleOrNull())

            // Servicers always take the lookup branch; other users take it only when they have
            // servicer access and no contact is being shared.
            if ((!userPermissions.hasServicerAccess() || shareContactDto != null) && !userPermissions.isServicer()) {
                val response = snServiceProvider.graphQlClient.query(
                    ServicerIdQuery(_loProfile.value?.partner?.key?.id ?: "")
                ).execute()

                shareForm.servicerId = response.data?.servicer?.id ?: ""
            } else {
                val response = snServiceProvider.graphQlClient.query(
                    LoanOfficerLookupQuery(Optional.Present(_loProfile.value?.email ?: ""))
                ).execute()
                val data = response.data

                var servicerId: String? = ""

                // The servicer id is chosen in order: the lookup's own servicer, then the officer
                // whose email matches the profile ignoring case, then the first officer, else
                // empty.
                if (data?.servicer?.id != null) {
                    data.servicer?.id?.let { servicerId = it }
                } else {
                    // prefer the loan officer whose email matches the profile, else the first one
                    val matchingServicerId = data?.loanOfficers?.nodes?.firstOrNull {
                        it?.email.equals(_loProfile.value?.email, ignoreCase = true)
                    }?.servicerId

                    if (matchingServicerId != null) {
                        servicerId = matchingServicerId
                    } else {
                        val first = data?.loanOfficers?.nodes?.firstOrNull()
                        if (first != null) {
                            servicerId = first.servicerId
                        }
                    }
                }

                shareForm.servicerId = servicerId
            }

            // Runs after _loProfile is set above, which getShareContent reads when given no
            // contact.
            if (shareContactDto == null && !userPermissions.isPartner()) {
                getShareContent()
            }
        }, {
            handleError(it)
        })
    }

    /**
     * Falls back to the loaded profile; the result lands in selectedShareContent with no LiveData
     * signal, so readers see the old value until it arrives.
     */
    fun getShareContent(shareContact: ContactInfo? = null) {
        launchJob {
            selectedShareContent = contactUtils.getSharingContent(shareContact ?: _loProfile.value!!).awaitSingleOrNull()
        }
    }

    /**
     * Defaults the contact type passed to the helper to "servicer".
     */
    fun getShareContentByGuid(contactGuid: String, contactType: String = "servicer") {
        launchJob {
            selectedShareContent = contactUtils.getSharingContentByGuid(contactType, contactGuid).awaitSingleOrNull()
        }
    }

    /**
     * @param isEmailFlow: when true the contact is created first and the email is sent only if that succeeds
     */
    fun shareAppEmail(isEmailFlow: Boolean = true) {
        // Raised before any work; sendEmailInternal clears it when the send finishes.
        isSending.setOrPost(true)

        launchCatching(Dispatchers.Main, {
            // With isEmailFlow false the email goes out without creating a contact first.
            if (!isEmailFlow) {
                sendEmailInternal()
            } else {
                when (userRole) {
                    ShareRole.PARTNER -> {
                        if (createPartner().await()) sendEmailInternal()
                    }

                    ShareRole.BORROWER -> {
                        // Set before createProspect because the mutation sends
                        // shareForm.sendEmail.
                        shareForm.sendEmail = true

                        if (createProspect().await()) sendEmailInternal()
                    }

                    else -> {}
                }
            }
        }, {
            handleError(it)
        })
    }

    /**
     * Mirrors shareAppEmail, but success only marks the text as ready to compose.
     */
    fun shareAppText(textFlow: Boolean = true) {
        isSending.setOrPost(true)

        launchCatching(Dispatchers.Main, {
            if (!textFlow) {
                markTextShareReady()
            } else {
                when (userRole) {
                    ShareRole.PARTNER -> {
                        if (createPartner().await()) markTextShareReady()
                    }

                    ShareRole.BORROWER -> {
                        // Set before createProspect because the mutation sends shareForm.sendText.
                        shareForm.sendText = true

                        if (createProspect().await()) markTextShareReady()
                    }

                    else -> {}
                }
            }
        }, {
            handleError(it)
        })
    }

    fun shouldSelectLo(): Boolean {
        return userPermissions.requiresLoSelection()
    }

    fun setSaving(saving: Boolean) {
        isSaving.setOrPost(saving)
    }

    fun setShowCreateButton(show: Boolean) {
        showCreateButton.setOrPost(show)
    }

    // The names the share screens (com.ralmetia.share) read, over the state above.

    var forcePartnerOnly = false

    var forceBorrowerShare = false

    /** True once the screen was opened with a partner to share with. */
    var initialDataLoaded = false

    /** Set while the borrower form is shared as a prospect rather than through a partner. */
    var isProspectFlow = false

    /**
     * Alias of shareAsPartnerFlag.
     */
    var shareAsPartner: Boolean
        get() = shareAsPartnerFlag
        set(value) {
            shareAsPartnerFlag = value
        }

    /**
     * Alias of userRole, so setting it changes every role branch above.
     */
    var selectedRole: ShareRole?
        get() = userRole
        set(value) {
            userRole = value
        }

    /** The partner the app is shared with, and created when new. */
    var shareContact: PartnerContact
        get() = newPartner
        set(value) {
            // Replaces the partner that createPartner would save and whose email it searches.
            newPartner = value
        }

    /** A partner included in the share (co-branding). */
    var shareDetails: PartnerContact? = null

    /**
     * Returns the same instance, so edits here change what createProspect sends.
     */
    val borrowerForm: ShareForm get() = shareForm

    /**
     * A new wrapper is built on each read over the current newPartner, so it reflects the saved
     * partner after createPartner.
     */
    val partnerForm: PartnerForm get() = PartnerForm(newPartner)

    /**
     * It is a servicer share whenever no partner has been set through setShareDetails.
     */
    val shareSettings: ShareSettings get() = ShareSettings(isServicerShare = shareDetails == null)

    val selectedSharingContent: SharingContent? get() = selectedShareContent

    val searchQuery: String get() = searchT

    /** Whether the contacts permission is granted. */
    val canCreatePartnerState = MutableLiveData(false)

    /** While the can-create check runs (the email field's spinner). */
    val canCreatePartnerLiveData: LiveData<Boolean> get() = isLoading

    /** Raised by the photo sheet's saved-pictures choice. */
    val canCreateProspect = MutableLiveData(false)

    /**
     * Same source as formState: both report the can-create check's canContinue.
     */
    val canCreateProspectLiveData: LiveData<Boolean> get() = canContinue

    /** Whether the partner form may be sent. */
    val formState: LiveData<Boolean> get() = canContinue

    val contactsLiveData: LiveData<List<ShareSearchResult>> get() = searchResults

    val profileLiveData: LiveData<LOProfile?> get() = loProfile

    /** True once the text message may be composed. */
    val shareContent: LiveData<Boolean> get() = textShareReady

    /** True once the share went out: its email sent, or its text ready to compose. */
    val sendSuccess: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Recomputed whenever either source changes; for example, emailSent true and
        // textShareReady false gives true.
        val sent = androidx.lifecycle.Observer<Boolean> { value = emailSent.value == true || textShareReady.value == true }
        addSource(emailSent, sent)
        addSource(textShareReady, sent)
    }

    /**
     * True once the partner was created and the share sent; the activity then returns the partner's guid. Fed from the start, ahead
     * of the screen's text observer, so the guid is the result before the text share closes the screen.
     */
    val agentGuid: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // A partner found already existing by email leaves partnerCreated false, so this stays
        // false even after a successful send.
        addSource(sendSuccess) { value = it && partnerCreated.value == true }
        observeForever {}
    }

    /** The selected loan officer, as the share screens show it; a loan officer sharing his own app is his own. */
    val loSnapshot: MutableLiveData<ShareableProfile?> = MediatorLiveData<ShareableProfile?>().apply {
        // Each officer change rebuilds the snapshot from its guid, id, names and email; a null
        // officer clears it.
        addSource(selectedLo) { lo ->
            value = lo?.let { ShareableProfile(it.guid, it.id, firstName = it.firstName, lastName = it.lastName, email = it.email) }
        }
        // The profile fills the snapshot only for servicers with nothing set yet; a later officer
        // emission overwrites it.
        addSource(loProfile) { profile ->
            if (value == null && profile != null && userPermissions.isServicer()) value = ShareableProfile(profile)
        }
        // Kept fed while no screen observes it (the officer's form doesn't): the text is built from its value.
        observeForever {}
    }

    fun isPartnerRole(): Boolean = userRole == ShareRole.PARTNER

    fun isPartnerLinkingAllowed(): Boolean = canCreatePartnerLinks()

    /**
     * Besides filling the form, this sets shareContactDto, which changes the sender guid, the
     * prospect's servicer id and getLOProfile's branch.
     */
    fun setShareForm(partner: PartnerContact) {
        shareContactDto = partner
        shareForm.firstName = partner.firstName
        shareForm.lastName = partner.lastName
        shareForm.email = partner.email
        shareForm.phone = partner.unformattedPhone
    }

    /**
     * Unlike setShareForm, this leaves shareContactDto as it was.
     */
    fun selectProspect(prospect: Prospect) {
        shareForm.firstName = prospect.firstName
        shareForm.lastName = prospect.lastName
        shareForm.email = prospect.email
        shareForm.phone = prospect.phone
    }

    /**
     * JvmName avoids a clash with the setter generated for the shareDetails property, which has
     * the same JVM signature.
     */
    @JvmName("setShareDetailsOf")
    fun setShareDetails(partner: PartnerContact?) {
        shareDetails = partner
    }

    /**
     * The links are sent only by createPartner, after the partner is saved.
     */
    fun setShareContacts(links: List<Link>) {
        partnerLinks = links
    }

    /**
     * JvmName avoids a clash with the generated setter of the photoFile property.
     */
    @JvmName("setPhotoFileOf")
    fun setPhotoFile(file: File?) {
        photoFile = file
    }

    fun loadLoProfile() = getLOProfile()

    fun loadInitialLo() = getInitialLO()

    fun loadShareContent(details: ContactInfo? = null) = getShareContent(details)

    fun loadContactShareContent(guid: String) = getShareContentByGuid(guid)

    /**
     * Same as shareEmail: the full flow that creates the contact before emailing.
     */
    fun sendShareByEmail() = shareAppEmail()

    /**
     * Same as shareText: creates the contact and then marks the text ready.
     */
    fun sendShareByPhone() = shareAppText()

    fun shareEmail() = shareAppEmail()

    fun shareText() = shareAppText()

    /** The partner form as the activity reads it: the agent is the partner created. */
    class PartnerForm(private val partner: PartnerContact) {
        val agent: ContactKey get() = partner.contactId
        val phone: String get() = partner.unformattedPhone
    }

    /** A servicer share sends the loan officer's own app, with no partner included. */
    data class ShareSettings(val isServicerShare: Boolean)

    companion object {
        /**
         * searchPhoneContacts uses the constant to pick the name, phone or email search.
         */
        enum class ContactSearchType(private val type: String) {
            NAME("name"),
            EMAIL("email"),
            PHONE("number")
        }
    }

}
