/*
 * Shows a form for naming a scanned document and choosing who receives it, then either saves it as
 * a draft or uploads it. onResume reads the Document from the launch intent, loadDocData may
 * reload the stored copy, and showDocForm binds the name field and resets the status views.
 * showDocForm also wires the recipient spinner, whose selections save the document and can open a
 * folder chooser or the contact picker; the picker's result comes back through onActivityResult,
 * which saves and redraws. Sending uploads through DocumentUploader while ProgressStream events,
 * keyed by a timestamp id, move the progress bar. docData is the shared state that every handler
 * reads and rewrites.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.DocSendBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.utils.ScannerUtils
import app.contact.ContactActivityProvider
import app.contact.ContactHistory
import app.contact.ProfileRepository
import contacts.Contact
import contacts.ContactId
import app.di.ScreenVisitor
import app.docs.Document
import app.docs.ageMillis
import app.docs.assignmentId
import app.docs.contact
import app.docs.id
import app.docs.isRejected
import app.docs.isSaved
import app.docs.loanAppGuid
import app.docs.loanDocFolderGuid
import app.docs.loanId
import app.docs.name
import app.docs.setContactInfo
import app.docs.ScanPage
import app.di.scanner.DocumentStore
import app.di.scanner.DocumentUploader
import app.loan.Loan2
import loan.LoanDocFolder
import app.loan2.AssignmentProvider
import app.loan2.LoanLetterRepository
import app.loan2.SecureFileCache
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.prefs.StringPref
import app.progress.ProgressEvent
import app.progress.ProgressStream
import app.contacts2.ContactRepository
import app.session.SessionStorage
import app.drawing.StringUtils
import app.drawing.isAppFlagOn

class DocSendActivity : SNAppCompatActivity() {

    companion object {
        /**
         * Fixed rows (inbox and "my contacts") placed ahead of the contacts in the spinner, so
         * adapter positions are offset by it: contact index 0 sits at position 2.
         */
        val LEADING_ITEM_COUNT = 2
        /**
         * Matched in onActivityResult to recognise results coming from the contact picker.
         */
        private val CONTACT_PICKER_REQUEST_CODE = 1
        val EXTERNAL_PDF_KEY = "external_pdf"
    }

    /**
     * Assigned by showDocForm, bindDocData or onRestoreInstanceState; onResume checks
     * isInitialized before building a result intent from it.
     */
    private lateinit var docData: Document
    lateinit var documentManager: ProfileRepository
    lateinit var apiService: SessionStorage
    lateinit var scannerUtils: ScannerUtils
    lateinit var loanUtils: LoanLetterRepository
    lateinit var transporter: DocumentUploader
    lateinit var docsDatabase: DocumentStore
    lateinit var prefs: AppPrefs
    lateinit var contactsRepository: ContactRepository
    lateinit var contactSelectionCache: ContactHistory
    lateinit var progressStream: ProgressStream
    lateinit var contactsResolver: ContactActivityProvider
    lateinit var mivoVioStore: AssignmentProvider
    lateinit var loanDocConfig: SecureFileCache
    private lateinit var binding: DocSendBinding
    private lateinit var spinnerAdapter: ContactSpinnerAdapter
    private var extrasArgs: ScanPage? = null
    val viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()

    /**
     * The lateinit service fields above are not assigned anywhere else in this class, so using
     * them depends on this visit having run.
     */
    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * A saved document is re-read from DocumentStore by id so the form shows the stored version.
     * If that read fails, the passed copy is shown instead, so the form appears in both outcomes.
     * An unsaved document is shown as given.
     */
    private fun loadDocData(document: Document) {
        if (document.isSaved) {
            addDisposable(
                docsDatabase.getDocById(document.id)
                    .subscribe(
                        { docData -> this.showDocForm(docData) },
                        { throwable -> onDocLoadError(document, throwable) })
            )
        } else {
            showDocForm(document)
        }
    }

    private fun onDocLoadError(document: Document, throwable: Throwable) {
        showDocForm(document)
    }

    /**
     * Sent only from onDoneClicked, after the result has been set.
     */
    private fun sendDocSentBroadcast() {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("sn_doc_sent"))
    }

    /**
     * Updates docData and the name field only, without resetting the views; it runs after the
     * folder-chooser save.
     */
    private fun bindDocData(document: Document) {
        this.docData = document
        // The stored name is skipped only when it is exactly "Other" and no folder guid is set;
        // for example name "Other" with a blank guid leaves whatever is in the field.
        if (docData.name != "Other" || !docData.loanDocFolderGuid.isNullOrBlank()) {
            binding.docNameTextView.setText(docData.name)
        }
        // Once the document has an assignmentId the name can no longer be edited.
        binding.docNameTextView.isEnabled = docData.assignmentId.isNullOrBlank()
    }

    /**
     * The picker's result returns to onActivityResult under CONTACT_PICKER_REQUEST_CODE.
     */
    private fun launchContactPicker() {
        val intent = Intent(this, this.contactsResolver.getActivityClass())
        intent.putExtra("EXTRA_SELECT_CONTACT", true)
        this.startActivityForResult(intent, CONTACT_PICKER_REQUEST_CODE)
    }

    /**
     * The id is recorded as recent before the history is read, so it is among the fetched contacts
     * and selectContactInSpinner can find it. The list is fetched for every id in ContactHistory.
     */
    private fun loadContacts(contactIdOpt: ContactId?) {
        contactIdOpt?.let { contactId ->
            contactSelectionCache.recordRecent(contactId)
        }
        addDisposable(
            contactsRepository.getContacts(contactSelectionCache.getContacts().toMutableList(), false)
                .subscribe(
                    { contacts -> this.selectContactInSpinner(contactIdOpt, contacts) },
                    ::showContactError)
        )
    }

    /**
     * Replaces the adapter's rows, then selects the requested contact. positionOf already adds the
     * two leading rows, and -1 (not found) is reported through showContactError instead of being
     * selected.
     */
    private fun selectContactInSpinner(contactIdOpt: ContactId?, contacts: List<Contact>?) {
        spinnerAdapter.setContacts(contacts)
        contactIdOpt?.let { contactId ->
            val contactPosition = spinnerAdapter.positionOf(contactId)
            if (contactPosition == -1) {
                this.showContactError(RuntimeException("Error selecting contact"))
            } else {
                binding.recipientSpinner.setSelection(contactPosition)
            }
        }
    }

    /**
     * Used for both the cancel and done results, so the caller always receives the current
     * docData.
     */
    private fun buildResultIntent(): Intent {
        val resultData = Intent()
        this.docData.putInIntent(resultData)
        return resultData
    }

    /**
     * Besides binding the name, this resets the form to its pre-send state: progress, success and
     * error views hidden, send button shown. The error text is filled with the support_phone
     * string.
     */
    private fun showDocForm(document: Document) {
        this.docData = document
        if (docData.name != "Other" || !docData.loanDocFolderGuid.isNullOrBlank()) {
            binding.docNameTextView.setText(docData.name)
        }
        binding.docNameTextView.isEnabled = docData.assignmentId.isNullOrBlank()
        binding.progressView.visibility = View.GONE
        binding.successView.visibility = View.GONE
        binding.errorMessage.setText(cRes.getStringRes("support_phone"))
        binding.errorContainer.visibility = View.GONE
        binding.sendButton.visibility = View.VISIBLE
        binding.sendButton
            .setOnClickListener { v -> onSendClicked(binding, this, v) }
        // Primary owners and brokers get no recipient section: the spinner is neither wired nor
        // filled for them.
        if (userPermissions.isPrimaryOwnerOrBroker()) {
            binding.docLoanContainer.visibility = View.GONE
            return
        }
        binding.docLoanContainer.visibility = View.VISIBLE
        binding.recipientSpinner.setAdapter(this.spinnerAdapter)
        binding.recipientSpinner
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                // The typed name is copied into docData first so a save triggered here keeps the
                // user's edits. Contact rows apply the contact, row 0 clears it, and row 1 falls
                // through to the picker. A Spinner also reports its initial selection, so this can
                // run without a tap.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, newPosition: Int, id: Long) {
                    docData.name = binding.docNameTextView.getText().toString()
                    val selectedItem = spinnerAdapter.getItem(newPosition)
                    if (selectedItem is Contact) {
                        // The folder chooser opens only when the user may select contacts, the
                        // picked contact differs from the document's current one, and the document
                        // has neither a loanId nor a loanAppGuid. The chooser receives the letters
                        // fetched for that contact's guid.
                        if (userPermissions.canSelectContacts() && docData.contact != selectedItem.contactId && (docData.loanId == null && docData.loanAppGuid == null)) {
                            LoanDocFolderChooser.showFolderChooser(
                                supportFragmentManager,
                                loanUtils.fetchLetters(selectedItem.contactId.guid),
                                userPermissions.hasLoanAccess()
                            ) { loanDocFolder ->
                                docData.loanDocFolderGuid = loanDocFolder.guid
                                // A blank folder name leaves the document's current name in place.
                                if (!loanDocFolder.name.isBlank()) {
                                    docData.name = loanDocFolder.name
                                }
                                docData.setContactInfo(selectedItem)
                                addDisposable(
                                    docsDatabase
                                        .save(docData)
                                        .subscribe(
                                            { doc -> bindDocData(doc) },
                                            { it.printStackTrace() })
                                )
                            }
                            // In this branch the contact is applied only inside the chooser
                            // callback, after a folder is picked.
                            return
                        }
                        // In all other cases the contact is applied and saved directly, with no
                        // folder change.
                        docData.setContactInfo(selectedItem)
                        addDisposable(
                            docsDatabase
                                .save(docData).subscribe(
                                    { doc -> onContactSelected(doc) },
                                    { it.printStackTrace() })
                        )
                        return
                    }
                    // Row 0 (inbox) removes the recipient and saves the document without a
                    // contact.
                    if (newPosition == 0) {
                        docData.clearContact()
                        addDisposable(
                            docsDatabase
                                .save(docData).subscribe(
                                    { doc -> onContactCleared(doc) })
                                { it.printStackTrace() }
                        )
                        return
                    }
                    // Only row 1, "my contacts", reaches here; it opens the full contact picker.
                    launchContactPicker()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            })
        // Passing the document's current contact makes the spinner show it once the list arrives.
        this.loadContacts(this.docData.contact)
    }

    private fun onContactCleared(doc: Document) = Unit

    private fun onContactSelected(doc: Document) = Unit

    /**
     * Shared by contact-fetch failures and by a contact missing from the spinner.
     */
    fun showContactError(error: Throwable) {
        error.printStackTrace()
        this.logUtils.recordError(error)
        Toast.makeText(this, this.getString(R.string.error_selecting_contact), Toast.LENGTH_SHORT).show()
    }

    /**
     * Handles only the picker with RESULT_OK; other results go straight to super. The folder and
     * contact extras are each optional, but the document is saved in every handled case and the
     * form is redrawn from the saved copy. A failed save goes to onFolderListError.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CONTACT_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val loanDocFolder = data?.getParcelableExtra<LoanDocFolder?>("loan_doc_folder_guid")
            if (loanDocFolder != null) {
                this.docData.loanDocFolderGuid = loanDocFolder.guid
                if (!loanDocFolder.name.isBlank()) {
                    this.docData.name = loanDocFolder.name
                    binding.docNameTextView.setText(loanDocFolder.name)
                }
            }
            val contactIdOpt = data?.getParcelableExtra<ContactId?>("EXTRA_SELECTED_CONTACT_ID")
            if (contactIdOpt != null) {
                docData.contact = contactIdOpt
                // loadContacts records this id as recent, so the refreshed spinner can select it.
                this.loadContacts(contactIdOpt)
            }
            addDisposable(
                this.docsDatabase.save(this.docData).subscribe(
                    { docData -> this.showDocForm(docData) },
                    { throwable -> onFolderListError(throwable) })
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Falls back to reloading the current document so the form is still shown.
     */
    private fun onFolderListError(throwable: Throwable) {
        this.loadDocData(this.docData)
    }

    /**
     * The adapter is created here because showDocForm uses it and runs later from onResume. Loans
     * are loaded only with permission; they supply the name suggestions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = DocSendBinding.inflate(layoutInflater)

        setContentView(binding.root)

        this.extrasArgs = ScanPage.fromBundle(this.getIntent().getExtras())
        this.spinnerAdapter = ContactSpinnerAdapter(this)
        if (this.userPermissions.canLoadLoans()) {
            addDisposable(
                loanUtils.loadLoans()
                    .subscribe(
                        { loanContext -> this.onContactsLoaded(loanContext) },
                        { throwable -> this.onContactsError(throwable) }
                    )
            )
        }
        // Starts as "save as draft"; onSendSuccess relabels it and rewires it to onDoneClicked.
        binding.saveAsDraftButton.setOnClickListener { v -> onCancelClicked(v) }
        this.logUtils.logEvent("SCAN_doc_send")
    }

    private fun onContactsError(throwable: Throwable) {
        this.logUtils.recordError(throwable)
        throwable.printStackTrace()
    }

    /**
     * Suggestions are the names of non-rejected entries with duplicates removed: names A, B,
     * A(rejected), A give A, B. An empty list leaves the field without an adapter.
     */
    private fun onContactsLoaded(loanContext: Loan2) {
        if (loanContext.mivoVio.isNotEmpty()) {
            val folders = loanContext.mivoVio
                .filter { !it.isRejected }
                .map { it.name }
                .distinct()
                .toTypedArray()
            binding.docNameTextView.setAdapter(
                ArrayAdapter<String?>(
                    this,
                    android.R.layout.simple_dropdown_item_1line,
                    folders
                )
            )
            binding.docNameTextView.threshold = 0
        }
    }

    /**
     * Copies the typed name, starts the save, and finishes at once with RESULT_CANCELED without
     * waiting for the save to complete. The result intent already carries the new name.
     */
    private fun onCancelClicked(v: View) {
        logUtils.logEvent("SCAN_doc_send_canceled")
        this.docData.name = binding.docNameTextView.text.toString()
        this.addDisposable(
            this.docsDatabase.save(this.docData)
                .subscribe(
                    { docData -> this.onDocSaved(docData) },
                    { throwable -> throwable.printStackTrace() }
                )
        )
        this.setResult(Activity.RESULT_CANCELED, this.buildResultIntent())
        this.finish()
    }

    private fun onDocSaved(docData: Document) {}

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        // If the bundle holds no document, the current value is kept.
        docData = Document.Factory.fromBundle(bundle) ?: docData
    }

    /**
     * Runs on every resume, including after the picker returns (onActivityResult runs first), so
     * the intent's document is loaded again each time. With no document it shows a toast and
     * finishes cancelled.
     */
    override fun onResume() {
        super.onResume()
        val document = Document.Factory.fromBundle(this.getIntent().getExtras())
        if (document == null) {
            Toast.makeText(this, this.getString(R.string.could_not_prepare_doc), Toast.LENGTH_LONG).show()
            this.setResult(Activity.RESULT_CANCELED, if (::docData.isInitialized) this.buildResultIntent() else Intent())
            this.finish()
        } else {
            this.loadDocData(document)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        this.docData.saveToBundle(bundle)
        super.onSaveInstanceState(bundle)
    }

    /**
     * Checks run in order: empty name, app flag off ("connection not stable" toast), then more
     * than one dot. For example "scan.pdf" passes while "a.b.pdf" has two dots and gets a field
     * error. Every failure returns before any view changes.
     */
    private fun onSendClicked(binding: DocSendBinding, activity: DocSendActivity, v: View?) {
        binding.errorContainer.visibility = View.GONE
        if (binding.docNameTextView.text.toString().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.must_enter_doc_name),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!isAppFlagOn(activity)) {
            Toast.makeText(
                activity,
                activity.getString(R.string.connection_not_stable),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val errorInDoc = binding.docNameTextView.text.toString()
            .toCharArray()
            .count { it == '.' } > 1
        if (errorInDoc) {
            binding.docNameTextView.setError(activity.getString(R.string.doc_send_error))
            binding.docNameTextView.requestFocus()
            return
        }
        val document: Editable = binding.docNameTextView.getText()
        // Slashes become underscores before the name is stored, e.g. "a/b" becomes "a_b".
        binding.docNameTextView.setText(Regex("/").replace(document, "_"))
        binding.docNameTextView.isEnabled = false
        binding.sendButton.visibility = View.GONE
        binding.progressView.visibility = View.VISIBLE
        binding.progressBar.isIndeterminate = true
        activity.docData.name = binding.docNameTextView.text.toString()
        // A Contact row sets the recipient; the two fixed rows return label strings, so they clear
        // it with null.
        val selectedItem: Any? = binding.recipientSpinner.getSelectedItem()
        if (selectedItem is Contact) {
            val contactInfo: Contact = selectedItem
            activity.docData.setContactInfo(contactInfo)
        } else {
            activity.docData.setContactInfo(null)
        }
        // A timestamp serves as the transaction id shared by the progress subscription and the
        // upload. The subscription is made before the upload starts.
        val transactionId = System.currentTimeMillis().toString()
        activity.addDisposable(
            activity.progressStream.observe(transactionId)
                .subscribe { progressEvent ->
                    updateUploadProgress(binding, progressEvent)
                }
        )
        activity.transporter.upload(transactionId, activity.docData)
            .subscribe(
                { onSendSuccess(activity, binding) }
            )
            { throwable ->
                showSendError(binding, throwable) }
            .let { activity.addDisposable(it) }
    }

    /**
     * Brings back the send button and shows the error container whose text showDocForm set; the
     * name field stays as onSendClicked left it.
     */
    private fun showSendError(binding: DocSendBinding, throwable: Throwable) {
        logUtils.logEvent("SCAN_doc_send_error")
        binding.progressView.visibility = View.GONE
        binding.sendButton.visibility = View.VISIBLE
        binding.errorContainer.visibility = View.VISIBLE
        throwable.printStackTrace()
        logUtils.recordError(throwable)
    }

    /**
     * Logs whether the document has an external path and its age, and swaps the progress view for
     * the success view. The draft button becomes OK, wired to onDoneClicked.
     */
    private fun onSendSuccess(activity: DocSendActivity, binding: DocSendBinding) {
        val bundle = Bundle()
        bundle.putBoolean("is_external_doc", activity.docData.hasExternalPath())
        bundle.putLong("time_to_sent", activity.docData.ageMillis)
        activity.logUtils.logEvent("SCAN_doc_sent", bundle)
        binding.sendButton.visibility = View.GONE
        binding.progressView.visibility = View.GONE
        binding.successView.visibility = View.VISIBLE
        binding.saveAsDraftButton.setText(R.string.basic_ok)
        binding.saveAsDraftButton
            .setOnClickListener { v -> onDoneClicked(activity, v) }
        // A pending upload event name is logged with a "_sent" suffix and then cleared, so it is
        // logged once. FORCE_DOCUMENT_REFRESH is set after that.
        val eventName = activity.prefs.getString(StringPref.CURRENT_DOC_UPLOAD_EVENT)
        eventName?.let {
            logUtils.logEvent(
                "${eventName}_sent")
            activity.prefs.setString(StringPref.CURRENT_DOC_UPLOAD_EVENT, null) }
        activity.prefs.setFlag(FlagPref.FORCE_DOCUMENT_REFRESH, true)
    }

    /**
     * Sets RESULT_OK with the document, then sends "sn_doc_sent" and "REFRESH_LOAN_DOCS" before
     * finishing.
     */
    private fun onDoneClicked(activity: DocSendActivity, v: View?) {
        activity.setResult(Activity.RESULT_OK, activity.buildResultIntent())
        activity.sendDocSentBroadcast()
        activity.sendLocalBroadcast("REFRESH_LOAN_DOCS")
        activity.finish()
    }

    /**
     * The first event switches the bar out of indeterminate mode. Values of 100 or more show as
     * 99, e.g. 100 gives 99; completion is shown by the success view instead.
     */
    private fun updateUploadProgress(binding: DocSendBinding,
        progressEvent: ProgressEvent) {
        binding.progressBar.isIndeterminate = false
        binding.progressBar.progress =
            if (progressEvent.percent >= 100) 99 else progressEvent.percent
    }

    // Rows 0 and 1 are the inbox and "my contacts" entries; contacts follow them.
    class ContactSpinnerAdapter(
        private val context: Context,
        private val contacts: MutableList<Contact> = mutableListOf<Contact>()
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private val myDocInboxLabel: String = context.getString(R.string.my_doc_inbox)
        private val myContactsLabel: String = context.getString(R.string.my_contacts)

        override fun getCount(): Int {
            // Even with no contacts the spinner has its two fixed rows.
            return contacts.size + LEADING_ITEM_COUNT
        }

        /**
         * Rows 0 and 1 return label strings rather than contacts, which is why callers test `is
         * Contact`.
         */
        override fun getItem(position: Int): Any? {
            return when {
                position == 0 -> myDocInboxLabel
                position == 1 -> myContactsLabel
                else -> contacts[position - LEADING_ITEM_COUNT]
            }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * The collapsed view uses a header layout for the fixed rows. convertView is not reused,
         * so each call inflates a new view.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return when {
                position == 0 -> inflater.inflate(
                    R.layout.custom_form_spinner_header,
                    parent,
                    false
                ).also { (it as TextView).text = myDocInboxLabel }
                position == 1 -> inflater.inflate(
                    R.layout.custom_form_spinner_header,
                    parent,
                    false
                ).also { (it as TextView).text = myContactsLabel }
                else -> bindContactView(
                    position, parent,
                    R.layout.doc_recepient_contact_header
                )
            }
        }

        /**
         * Maps a spinner position back to a list index by subtracting LEADING_ITEM_COUNT: position
         * 3 gives contacts[1]. Callers must pass positions of 2 or more.
         */
        fun bindContactView(
            position: Int,
            parent: ViewGroup,
            layoutID: Int
        ): View {
            val contact = contacts[position - LEADING_ITEM_COUNT]
            val recipientView = inflater.inflate(layoutID, parent, false)
            val name = recipientView.findViewById<TextView>(R.id.contact_name)
            val subtitle = recipientView.findViewById<TextView>(R.id.contact_subtitle)
            name.text = contact.fullName
            subtitle.text = StringUtils.formatDisplay(contact.displayTitle, context)
            return recipientView
        }

        /**
         * The dropdown uses link-style rows for the fixed entries; only row 1 shows the right
         * arrow, since choosing it opens the picker.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return when {
                position == 0 -> inflater.inflate(
                    R.layout.custom_form_spinner_item_link,
                    parent,
                    false
                ).also {
                    (it.findViewById<View>(sdk.pendo.io.R.id.title) as TextView?)!!.text =
                        myDocInboxLabel
                }
                position == 1 -> inflater.inflate(
                    R.layout.custom_form_spinner_item_link,
                    parent,
                    false
                ).also {
                    (it.findViewById<View>(sdk.pendo.io.R.id.title) as TextView?)!!.text =
                        myContactsLabel
                    it.findViewById<View>(R.id.right_arrow).visibility = View.VISIBLE
                }
                else -> bindContactView(
                    position, parent,
                    R.layout.doc_recepient_contact_item
                )
            }
        }

        /**
         * Converts a list index to a spinner position: index 0 gives 2. Not found stays -1 and is
         * not offset.
         */
        fun positionOf(targetId: ContactId): Int {
            val contactIndex = contacts.indexOfFirst { it.contactId == targetId }
            return if (contactIndex == -1) -1 else contactIndex + LEADING_ITEM_COUNT
        }

        /**
         * Copies the given list into the adapter's own list rather than keeping it. null leaves
         * only the two fixed rows.
         */
        fun setContacts(contacts: List<Contact>?) {
            this.contacts.clear()
            contacts?.let {
                this.contacts.addAll(it)
            }
            this.notifyDataSetChanged()
        }
    }
}
