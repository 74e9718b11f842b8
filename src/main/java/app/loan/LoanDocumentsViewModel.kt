/*
 * Drives the loan documents screen by loading what the signed-in user should see and exposing it
 * as LiveData: the item list, a completed/total status line and a loading flag. loadDocuments
 * takes one of three paths: a known loanRequest is fetched as a loan, an app-user session resolves
 * its contact from disk and then from the network before fetching that contact's document folders,
 * and a servicer session fetches assignments. Loan and folder results meet in applyLoanDetails,
 * assignments in showAssignments, and failures in handleLoadError. Reject, remove and rename act
 * on the current loanRequest and report back through toasts, alerts or the public event flags.
 */
package app.loan

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts2.CacheInsertMapper
import app.contacts2.ContactRepository
import app.contacts2.ForceReloadFilter
import app.customform.data.FormRequestRepository
import app.drawing.LiveDataUtils
import app.loan2.AssignmentProvider
import app.loan2.LoanLetterRepository
import app.loan2.LoanRepository
import app.nav.MessagePresenter
import app.session.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.controllers.fetchContactOrFallback
import com.ralmetia.scanner.controllers.getCache
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact
import contacts.ContactType
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import app.drawing.StringUtils

class LoanDocumentsViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var loanStore: LoanLetterRepository

    @Inject
    lateinit var loanRequestUtils: LoanRepository

    @Inject
    lateinit var appConfig: FormRequestRepository

    @Inject
    lateinit var toaster: MessagePresenter

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var assignmentProvider: AssignmentProvider

    /**
     * Backing state for loading; writes go through setLoading so an unchanged value is not emitted
     * again.
     */
    private val loadingData = MutableLiveData<Boolean>()
    private val selectedDocumentData = MutableLiveData<Contact.AppUserContact>()
    private val itemsData = MutableLiveData<List<FormItem>>()
    private val statusTextData = MutableLiveData<String>()
    /**
     * One-shot event flags that observers react to; this class only ever sets them to true.
     */
    val documentRemoved: MutableLiveData<Boolean> = MutableLiveData()
    val documentRejected: MutableLiveData<Boolean> = MutableLiveData()
    val folderDeleted: MutableLiveData<Boolean> = MutableLiveData()
    val folderRenamed: MutableLiveData<Boolean> = MutableLiveData()
    /** Whether the document screens show their navigation; a document viewer in front sets it. */
    val navVisible: MutableLiveData<Boolean> = MutableLiveData()

    fun setNavVisible(visible: Boolean) = LiveDataUtils.setValue(navVisible, visible)

    /** The shown document was removed meanwhile, so its viewer goes back to the list. */
    fun shouldShowHint(): Boolean = documentRemoved.value == true

    val loading: LiveData<Boolean>
        get() = loadingData
    val items: LiveData<List<FormItem>>
        get() = itemsData
    val statusText: LiveData<String>
        get() = statusTextData

    /**
     * When non-null, loadDocuments fetches this loan instead of resolving the session contact;
     * applyLoanDetails replaces it from each result and showAssignments clears it.
     */
    var loanRequest: Loan? = null
    /**
     * Default for loadDocuments' refresh argument; cleared after each successful list update.
     */
    var refreshing = false
    /**
     * Chooses which request lists applyLoanDetails shows; init sets it from isAppUser.
     */
    var scannerMode: Boolean = false

    var selectedDocGuid: String? = null
    var selectedName: String? = null
    var selectedAssignment: Assignment? = null
    var editing = false

    /**
     * Injection must run first, because every injected repository and presenter is lateinit; the
     * ellipsis status stays until the first load reports counts.
     */
    init {
        GlobalApplication.component.inject(this)
        statusTextData.setValue(app.getString(R.string.ellipsis))
        scannerMode = userPermissions.isAppUser()
    }

    /**
     * Lets only app-user contacts through, so the cast after this filter in loadDocuments cannot
     * fail.
     */
    private object DocumentItemPredicate : Predicate<Contact> {
        override fun test(contact: Contact): Boolean {
            return contact is Contact.AppUserContact
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loadingData.value != loading) {
            LiveDataUtils.setValue(loadingData, loading)
        }
    }

    /**
     * Raises the rejection event, then reloads the list with refresh set to false.
     */
    private fun onRejectSuccess() {
        LiveDataUtils.setValue(documentRejected, true)
        loadDocuments(false)
    }

    private fun onRejectError(e: Throwable) {
        Logger.error(e)
        val error = app.getString(R.string.error_rejecting_document)
        toaster.showToast(error)
    }

    /**
     * Publishes the contact first, so observers see it before its folders arrive; success
     * continues in onListLoaded, and any error goes through handleLoadError, which also shows a
     * toast.
     */
    private fun onDocumentLoaded(appUser: Contact.AppUserContact) {
        LiveDataUtils.setValue(selectedDocumentData, appUser)

        loanRequestUtils.getAppUserMivoVio(appUser)
            .subscribe({ docs -> onListLoaded(appUser, docs) }, { onLoadErrorSilent(it) })
            .also(::addDisposable)
    }

    private fun onListLoaded(appUser: Contact.AppUserContact, docs: List<LoanDocFolder>) {
        applyLoanDetails(CombinedLoanRequests(mivoVio = docs, appUser = appUser))
    }

    private fun onLoadErrorSilent(t: Throwable) {
        handleLoadError(t)
    }

    /**
     * Starts the reload before setting documentRemoved, which shouldShowHint then reports as true.
     */
    private fun onRemoveSuccess() {
        val message = app.getString(R.string.document_removed)
        toaster.showAlert(message)
        loadDocuments(false)
        documentRemoved.setValue(true)
    }

    private fun onRemoveError(e: Throwable) {
        Logger.error(e)
        val msg = app.getString(R.string.problem_removing_document)
        toaster.showAlert(msg)
    }

    private fun onDeleteFolderError(e: Throwable) {
        Logger.error(e)
        val msg = app.getString(R.string.problem_removing_folder)
        toaster.showToast(msg)
    }

    private fun onRenameSuccess() {
        val message = app.getString(R.string.document_renamed)
        toaster.showAlert(message)
        loadDocuments(false)
    }

    private fun onRenameDocumentError(e: Throwable) {
        val message = app.getString(R.string.problem_renaming_document)
        toaster.showAlert(message)
    }

    private fun onRenameFolderError(e: Throwable) {
        Logger.error(e)
        val msg = app.getString(R.string.problem_renaming_folder)
        toaster.showToast(msg)
    }

    /**
     * Folder delete and rename successes only raise their event flags; unlike document actions, no
     * reload starts here.
     */
    private fun onFolderDeleted() {
        folderDeleted.setValue(true)
    }

    private fun onFolderRenamed() {
        folderRenamed.setValue(true)
    }

    /**
     * Shared sink for both loan results and contact folder results; it clears loading first. With
     * a null result the status still shows 0 of 0, but the list, loanRequest and refreshing stay
     * as they were.
     */
    private fun applyLoanDetails(combined: CombinedLoanRequests?) {
        setLoading(false)

        val total = combined?.countAllOwnItems(userPermissions.isAppUser()) ?: 0
        val completed = combined?.countOwnItems(userPermissions.isAppUser()) ?: 0

        // Completed goes first and total second; for example, 3 own items done out of 5 formats
        // the resource with 3 and 5.
        val status = app.getString(R.string.basic_divided_count, completed, total)
        LiveDataUtils.setValue(statusTextData, status)

        combined?.appUser?.also {
            LiveDataUtils.setValue(selectedDocumentData, it)
            LiveDataUtils.refresh(selectedDocumentData)
        }

        val docRequests: List<FormItem> = combined?.formRequests?.map { FormItem.FormRequest(it) } ?: emptyList()
        val userDisclosureRequests: List<FormItem> =
            combined?.disclosurePackages
                ?.flatMap { it.userAssignments }
                ?.map { FormItem.DisclosureRequest(it) }
                ?: emptyList()
        val otherDisclosureRequests: List<FormItem> =
            combined?.disclosurePackages
                ?.flatMap { it.otherAssignments }
                ?.map { FormItem.DisclosureRequest(it) }
                ?: emptyList()
        val items: List<FormItem> = combined?.mivoVio?.map { FormItem.DocRequest(it) } ?: emptyList()
        val loan = combined?.loan
        // A Loan2 that allows no form requests still gets the footer, even without the scanner
        // permission.
        val noRequests = loan is Loan2 && loan.allowableFormRequests.isEmpty()
        val scannerItems: List<FormItem> = if (hasScanner() || noRequests) listOf(FormItem.Footer()) else emptyList()

        // Which request lists are shown depends on both the scanner mode and the user's role
        val formItems: List<FormItem> =
            when (scannerMode) {
                // Four cases: scanner mode with an app user shows forms, user disclosures, folders
                // and footer. Scanner mode without an app user shows only user disclosures.
                // Non-scanner mode without an app user shows forms, other disclosures, folders and
                // footer. Non-scanner mode with an app user shows only other disclosures. Since
                // init copies isAppUser into scannerMode, the two disclosure-only cases arise only
                // if scannerMode or the permission answer changes later.
                true -> {
                    if (userPermissions.isAppUser()) {
                        docRequests + userDisclosureRequests + items + scannerItems
                    } else {
                        userDisclosureRequests
                    }
                }
                false ->
                    if (!userPermissions.isAppUser()) {
                        docRequests + otherDisclosureRequests + items + scannerItems
                    } else {
                        otherDisclosureRequests
                    }
            }

        // Only a real result commits the list together with loanRequest and refreshing, so the
        // three always change together.
        combined?.also {
            refreshing = false
            loanRequest = it.loan?.loanAppInfo
            LiveDataUtils.setValue(itemsData, formItems)
        }

    }

    private fun onLoadFailure(e: Throwable) {
        handleLoadError(e)
    }

    /**
     * Each path ends loading through applyLoanDetails, showAssignments, handleLoadError or, for an
     * empty contact lookup, onComplete. A contact type that is neither app user nor servicer
     * starts no request.
     */
    fun loadDocuments(refresh: Boolean = this.refreshing) {
        setLoading(true)

        val currentLoan = loanRequest
        if (currentLoan != null) {
            loanRequestUtils.getLoan(currentLoan, refresh)
                .toSingle()
                .subscribe(this::applyLoanDetails, this::handleLoadError)
                .also(::addDisposable)
        } else {
            val contact = sessionStorage.getContact()
            if (contact.getContactType() == ContactType.APP_USER) {
                val contactGuid = contact.guid
                val repository = contactsRepository

                // A blank guid skips both disk and network; the empty Maybe reaches onComplete,
                // which only clears loading.
                val contactCache: Maybe<Contact.AppUserContact> = if (StringUtils.isBlank(contactGuid)) {
                    // An empty Maybe completes without a contact or an error.
                    Maybe.empty()
                } else {
                    // With refresh passed in, the filter decides whether the session contact may
                    // be looked up on disk; if it drops the contact, disk completes empty and the
                    // network source is used.
                    val cached = Maybe.just(contact)
                        .filter(ForceReloadFilter(refresh, repository))

                    val cache = repository.getCache()

                    val disk = cached.flatMap { cache.getContactsById(it) }

                    val network = repository.fetchContactOrFallback(contact)
                        .flatMap(CacheInsertMapper(repository))

                    // Disk first, then network; keep the first app-user contact
                    Maybe.concat(disk, network)
                        .filter(DocumentItemPredicate)
                        .cast(Contact.AppUserContact::class.java)
                        .firstElement()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }

                // On success, loading stays on until the folder fetch in onDocumentLoaded
                // finishes.
                contactCache
                    .subscribe(::onDocumentLoaded, ::onLoadFailure, { setLoading(false) })
                    .also(::addDisposable)
            } else if (contact.getContactType() == ContactType.SERVICER) {
                // Servicer sessions skip loan and contact lookups and list only their assignments.
                assignmentProvider.getAssignments(refresh)
                    .subscribe(::onAssignmentsLoaded, ::handleLoadError)
                    .also(::addDisposable)
            }
        }
    }

    private fun onAssignmentsLoaded(assignments: List<Assignment>) {
        showAssignments(assignments)
    }

    /**
     * Public, so callers can show an assignment list directly. With 4 assignments of which 1 is
     * completed, the status gets 1 and 4. Clearing loanRequest sends the next loadDocuments back
     * to the contact path.
     */
    fun showAssignments(assignments: List<Assignment>) {
        setLoading(false)

        val total = assignments.size
        val completed = assignments.count { it.isCompleted }

        val status = app.getString(R.string.basic_divided_count, completed, total)
        LiveDataUtils.setValue(statusTextData, status)

        val items = assignments.map { FormItem.DisclosureRequest(it) }

        refreshing = false
        loanRequest = null
        LiveDataUtils.setValue(itemsData, items)
    }

    /**
     * Runs the base handling, then clears loading and tells the user; every load path, including
     * the folder fetch, reports through this method.
     */
    override fun handleLoadError(throwable: Throwable) {
        super.handleLoadError(throwable)
        setLoading(false)
        val msg = app.getString(R.string.problem_loading_loan)
        toaster.showToast(msg)
    }

    val selectedDocumentLive: LiveData<Contact.AppUserContact>
        get() = selectedDocumentData
    /**
     * Snapshot of the last published contact; null until a contact or combined result has been
     * applied.
     */
    val selectedDocument: Contact.AppUserContact?
        get() = selectedDocumentData.value

    private fun hasScanner(): Boolean {
        return userPermissions.hasPermission("user_has_scanner")
    }

    /**
     * Acts on loanRequest as currently held; success raises documentRejected and reloads the list.
     */
    fun rejectDocument(licenseUid: String?, rejectionMessage: String) {
        loanRequestUtils.rejectLoan(loanRequest, licenseUid, rejectionMessage)
            .subscribe(this::onRejectSuccess, this::onRejectError)
            .also(::addDisposable)
    }

    fun removeDocument(docGuid: String) {
        loanRequestUtils.deleteLoanDocument(loanRequest, docGuid)
            .subscribe(this::onRemoveSuccess, this::onRemoveError)
            .also(::addDisposable)
    }

    fun deleteFolder(docFolderGuid: String) {
        loanRequestUtils.deleteDocFolder(docFolderGuid)
            .subscribe(this::onFolderDeleted, this::onDeleteFolderError)
            .also(::addDisposable)
    }

    /**
     * Success shows an alert and reloads the list; failure only shows an alert.
     */
    fun renameDocument(docGuid: String, name: String) {
        loanRequestUtils.renameLoanDocument(loanRequest, docGuid, name)
            .subscribe(this::onRenameSuccess, this::onRenameDocumentError)
            .also(::addDisposable)
    }

    /**
     * Sends the new name through createDocFolder with the folder's guid; success only raises
     * folderRenamed.
     */
    fun renameFolder(docFolderGuid: String, name: String) {
        loanRequestUtils.createDocFolder(docFolderGuid, name)
            .subscribe(this::onFolderRenamed, this::onRenameFolderError)
            .also(::addDisposable)
    }
}
