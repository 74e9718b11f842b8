/*
 * Shows a dialog where the user picks or types a document name, then passes that name, a matching
 * folder and a matching record to a callback. The companion's showChooser functions first run
 * MultiLoanChooser, put the chosen loans and the current name into the arguments, and set the
 * handler on the new fragment. onCreateDialog loads folders from the loan application, the loan or
 * the session contact, and loads records with an "other" entry added at the end. Both lists feed
 * the ChooserAdapter, which the search field filters. selectDocName matches the final name against
 * the adapter's lists, then dismisses the dialog and calls the handler.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager

import app.adapters.ChooserAdapter
import app.contact.ProfileRepository
import app.contacts2.CacheInsertMapper
import app.contacts2.ContactRepository
import app.contacts2.ForceReloadFilter
import app.di.ScreenVisitor
import app.di.scanner.RecommendationRepository
import app.docs.ImageFilter
import app.drawing.hide
import app.drawing.makeInvisible
import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType
import app.loan2.LoanLetterRepository
import app.loan2.LoanRepository
import app.session.PermissionChecker
import app.session.SessionStorage
import app.strings.CustomStrings


import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.resources.R

import contacts.Contact

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DocTypeChooser : SNDialogFragment(), OnApplyWindowInsetsListener {

    /**
     * Receives the chosen name, the matched folder and the matched record. Only the companion's
     * factory functions set it, so a fragment recreated from saved state has none.
     */
    private var handler: Function3<String, LoanDocFolder?, ImageFilter?, Unit>? = null

    @Inject lateinit var docRepository: ProfileRepository
    @Inject lateinit var loanUtils: LoanLetterRepository
    @Inject lateinit var loanRequestUtils: LoanRepository
    @Inject lateinit var userPermissions: PermissionChecker
    @Inject lateinit var docRecommendationProvider: RecommendationRepository
    @Inject lateinit var cRes: CustomStrings
    @Inject lateinit var contactsRepository: ContactRepository
    @Inject lateinit var sessionStorage: SessionStorage

    private lateinit var search: EditText

    /**
     * Holds both the folder and the record subscriptions, so onDestroyView can cancel them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Lazy because requireActivity needs the fragment to be attached, and cRes is injected only in
     * onCreateDialog.
     */
    private val adapter by lazy { ChooserAdapter(requireActivity(), cRes) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection has to run first, because every @Inject field below is read later in this
        // method.
        injectComponent(GlobalApplication.component)
        // A chooser the framework restores has no handler: it closes rather than drop the choice.
        if (handler == null) dismiss()

        // On R and newer the window stops fitting system windows and onApplyWindowInsets handles
        // the keyboard itself. Older versions resize the window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window?.setDecorFitsSystemWindows(false)
        } else {
            requireActivity().window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        val activity = requireActivity()

        val dialog: LinearLayout = activity.layoutInflater.inflate(
            R.layout.doc_name_chooser,
            null
        ) as LinearLayout
        search = dialog.findViewById(R.id.doc_name_text)
        ViewCompat.setOnApplyWindowInsetsListener(dialog, this)

        // Without arguments the field starts empty.
        val typedDocumentName = arguments?.getString("DOC_NAME") ?: ""
        if (arguments?.getBoolean("FOLDER") == true) {
            search.hint = getString(R.string.enter_folder_name)
        }

        // In non-editable mode the text field is hidden, and tapping a list entry selects it at
        // once instead of copying it into the field.
        val nonEditable = arguments?.getBoolean("NON_EDITABLE") ?: false
        if (nonEditable) {
            search.hide()
        }
        search.setText(typedDocumentName)
        // Puts the cursor after the prefilled text; for example, "Invoice" places the selection at
        // 7.
        search.setSelection(typedDocumentName.length)

        val docDropdown: ExpandableListView = dialog.findViewById(R.id.doc_name_dropdown)
        docDropdown.setGroupIndicator(null)
        docDropdown.setAdapter(adapter)
        docDropdown.setOnChildClickListener(fun (
            parent: ExpandableListView,
            view: View,
            groupPosition: Int,
            childPosition: Int,
            id: Long,
        ): Boolean {
            // A child is either an ImageFilter record, whose value is used, or a plain string. Any
            // other child type is ignored, but the click is still consumed by returning true.
            when (val child = adapter.getChild(groupPosition, childPosition)) {

                is ImageFilter -> {
                    if (nonEditable) {
                        selectDocName(child.value)
                    } else {
                        search.setText(child.value)
                    }
                }

                is String -> {
                    if (nonEditable) {
                        selectDocName(child)
                    } else {
                        search.setText(child)
                    }
                }
            }
            return true
        })

        val contactId = sessionStorage.getContact()
        val loan = arguments?.getParcelable<Loan>("SELECTED_LOAN")
        val loanApp = arguments?.getParcelable<Loan>("SELECTED_LOAN_APP")
        // The folder source is chosen by priority: the loan application wins over the loan, and
        // the session contact is used only when neither was passed.
        disposables.add((if (loanApp != null) {
            loanRequestUtils
                .getLoan(loanApp).map { it.mivoVio }.toObservable()
        } else if (loan != null) {
            loanUtils.loadLoan(loan)
                .flatMap { loanRequestUtils.loadLoanDetails(it, forceReload = false) }
                .map { it.mivoVio }.toObservable()
        } else {
            // No loan selected: load the folders of the session's app user contact, cache first
            val contacts: Observable<Contact.AppUserContact> = if (contactId.id.isBlank()) {
                Observable.empty()
            } else {
                // disk emits the cached contact only when ForceReloadFilter lets it through;
                // network fetches the contact and stores it through CacheInsertMapper. concat
                // subscribes to network only after disk completes, so cached folders can appear
                // first and the fetched ones then replace them.
                val disk = Observable.just(contactId)
                    .filter(ForceReloadFilter(forceReload = false, contactsRepository))
                    .flatMapMaybe(contactsRepository.getCache()::getContactsById)

                val network = contactsRepository.fetchContactOrFallback(contactId)
                    .flatMap(CacheInsertMapper(contactsRepository))

                Observable.concat(disk, network.toObservable())
                    .filter(FolderFilter)
                    .cast(Contact.AppUserContact::class.java)
                    .distinct()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            // Each contact gives at most one folder list. A blank contact id gives an empty
            // stream, which leaves the adapter's folders as they were.
            contacts.flatMapMaybe { loanRequestUtils.getAppUserMivoVio(it) }
        })
            .subscribe(fun (folders: List<LoanDocFolder>) {
                adapter.setFolders(folders)
            }, fun (error: Throwable) {
                logUtils.recordError(error)
                error.printStackTrace()
            }))

        // The spinner follows only the record load; loading folders never changes it.
        val progressBar: ProgressBar = dialog.findViewById(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE

        disposables.add(docRecommendationProvider
            .all2(true)
            .map(fun (filters: List<ImageFilter>): List<ImageFilter> {
                val records = filters.toMutableList()
                // A fixed "other" entry is added at the end, so the list offers at least one
                // record even when the provider returns none.
                val defaultRecord = ImageFilter(
                    value = getString(R.string.other),
                )
                records.add(defaultRecord)
                return records.toList()
            })
            .subscribe(fun (records: List<ImageFilter>) {
                adapter.setRecords(records)
                // The spinner is hidden on success, on error and on completion, so it cannot stay
                // visible after the load ends.
                progressBar.makeInvisible()
            }, fun (e: Throwable) {
                e.printStackTrace()
                logUtils.recordError(e)
                progressBar.makeInvisible()
            }, fun () {
                progressBar.makeInvisible()
            }))

        search.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Non-empty text filters the adapter; clearing the field brings back the full
                // list.
                s?.takeIf { it.isNotEmpty() }?.also(adapter.filter::filter) ?: adapter.resetFilter()
            }
        })

        // Folder mode decides the title before nonEditable is checked.
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(
                if (arguments?.getBoolean("FOLDER") == true) {
                    R.string.send_doc_choose_doc_folder
                } else {
                    if (nonEditable) {
                        R.string.send_doc_choose_doc_type
                    } else {
                        R.string.send_doc_choose_doc_name
                    }
                }
            )
            .setView(dialog)
            .setNegativeButton(R.string.basic_cancel) { _, _ -> dismiss() }

        if (!nonEditable) {
            // The empty lambda only makes the button appear; its real click handling is set in the
            // show listener below.
            builder.setPositiveButton(R.string.basic_ok) { _, _ -> }
        }

        return builder.create().apply {
            // Opens the keyboard together with the dialog, since the field is there to be typed
            // into.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            if (!nonEditable) {
                // Replaces the default click handling so the dialog only closes on a valid name
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(View.OnClickListener {
                        selectDocName(search.text.toString())
                    })
                }
            }
        }
    }

    /**
     * Turns the keyboard insets into margins on the content root. For example, a keyboard 800 px
     * tall gives a bottom margin of 800, which lifts the field and the list above it. It returns
     * insets that hold only the keyboard type. Below R, or when the root insets are not available,
     * the incoming insets pass through unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.rootWindowInsets
                ?.getInsets(WindowInsets.Type.ime())
                ?.let { imeInsets ->
                    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(imeInsets.left, imeInsets.top, imeInsets.right, imeInsets.bottom)
                    }
                    WindowInsetsCompat.toWindowInsetsCompat(
                        WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), imeInsets).build()
                    )
                }
                ?: insets
        } else {
            insets
        }
    }

    /**
     * An empty name shows a toast and keeps the dialog open. Otherwise the record is matched on
     * value, ignoring case, so "invoice" finds "Invoice"; the match can be null. The dialog is
     * dismissed before the handler runs.
     */
    fun selectDocName(docName: String) {
        if (docName.isEmpty()) {
            Toast.makeText(
                activity,
                getString(R.string.must_choose_doc_name),
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        // The folder is matched on category, ignoring case. If none matches, it falls back to the
        // folder whose type equals "other", ignoring case. The result can still be null.
        val selectedFolder = adapter.folders
            .find { docName.equals(it.category, ignoreCase = true) }
            ?: adapter.folders.find { it.type.equals("other", true) }
        val selectedDocName = adapter.records.find { docName.equals(it.value, ignoreCase = true) }
        dismiss()
        handler?.invoke(docName, selectedFolder, selectedDocName)
    }

    companion object {

        /**
         * This never opens the chooser itself. With multi-loan and multi-doc permission, the
         * folder comes from LoanDocFolderChooser; otherwise the handler is called at once without
         * a folder. The name passed is always empty.
         */
        fun showDialog(
            manager: FragmentManager,
            userPermissions: PermissionChecker,
            handler: Function3<String, LoanDocFolder?, ImageFilter?, Unit>,
        ) {
            if (userPermissions.hasMultiLoanAndMultiDoc()) {
                LoanDocFolderChooser.show(manager) { folder ->
                    handler("", folder, null)
                }
            } else {
                handler("", null, null)
            }
        }

        private fun showMultiLoanChooser(
            manager: FragmentManager,
            onSelected: (Map<LoanType, Loan?>) -> Unit
        ) {
            MultiLoanChooser.show(manager, onSelected)
        }

        /**
         * Runs only after the multi-loan choice is made. The LOAN_APP entry is stored only when
         * the map has that key, while LOAN is always stored and may be null.
         */
        fun showChooser(
            manager: FragmentManager,
            currentName: String,
            handler: Function3<String, LoanDocFolder?, ImageFilter?, Unit>,
        ) {
            showMultiLoanChooser(manager) {
                DocTypeChooser()
                    .apply { this.handler = handler }
                    .apply {
                        arguments = Bundle().apply {
                            putString("DOC_NAME", currentName)

                            if (it.containsKey(LoanType.LOAN_APP)) {
                                putParcelable("SELECTED_LOAN_APP", it[LoanType.LOAN_APP])
                            }
                            putParcelable("SELECTED_LOAN", it[LoanType.LOAN])
                        }
                    }
                    .show(manager, "DocNameChooser")
            }
        }

        /**
         * Same as showChooser but also sets FOLDER, which switches the hint and the title to
         * folder wording.
         */
        fun showChooserWithFolder(
            manager: FragmentManager,
            currentName: String,
            folder: Boolean,
            handler: Function3<String, LoanDocFolder?, ImageFilter?, Unit>,
        ) {
            showMultiLoanChooser(manager) {
                DocTypeChooser()
                    .apply { this.handler = handler }
                    .apply {
                        arguments = Bundle().apply {
                            putString("DOC_NAME", currentName)
                            putBoolean("FOLDER", folder)

                            if (it.containsKey(LoanType.LOAN_APP)) {
                                putParcelable("SELECTED_LOAN_APP", it[LoanType.LOAN_APP])
                            }
                            putParcelable("SELECTED_LOAN", it[LoanType.LOAN])
                        }
                    }
                    .show(manager, "DocNameChooser")
            }
        }
    }

    // Keeps only app user contacts
    object FolderFilter : Predicate<Contact> {

        /**
         * Putting this filter ahead of the cast in the contact stream removes other kinds of
         * contact, so the cast cannot fail on them.
         */
        override fun test(it: Contact): Boolean {
            return when (it) {
                is Contact.AppUserContact -> true
                else -> false
            }
        }
    }

    override fun onDestroyView() {
        // Cancels loads whose callbacks would otherwise touch the adapter and the spinner of a
        // destroyed view. clear, unlike dispose, leaves the container usable if the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun injectComponent(component: ScreenVisitor) {
        // The visitor fills this fragment's @Inject fields; onCreateDialog calls this first.
        component.visit(this)
    }
}
