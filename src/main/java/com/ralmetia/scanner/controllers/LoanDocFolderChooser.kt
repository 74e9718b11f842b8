package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import contacts.Contact
import app.di.ScreenVisitor
import loanrequests.LoanRequestsUtilsBase
import app.loan.AbstractLoan
import loans.Loan
import loans.LoanDocFolder
import app.loan.LoanType
import app.contacts2.CacheInsertMapper
import app.contacts2.ContactRepository as ContactsRepository
import app.contacts2.ForceReloadFilter
import resources.CommonResources
import app.session.SessionStorage
import session.UserPermissions
import util.FolderPairAdapter
import app.drawing.hide
import app.drawing.isTrue
import app.drawing.mainMaybe
import app.drawing.show
import app.drawing.showLongToast
import app.drawing.toMaybe

import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.main.R

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A dialog that allows a user to choose a [LoanDocFolder] for a loan and allows them to navigate to
 * the loan selector to change the current loan for the folder they're looking for.
 *
 * Note: This dialog is used when an [Loan] is passed and when it isn't.
 */
class LoanDocFolderChooser : SNDialogFragment(), OnApplyWindowInsetsListener {

    /**
     * Interface for working with loans
     */
    @Inject
    lateinit var loanRequestUtils: LoanRequestsUtilsBase

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var contactsRepository: ContactsRepository

    @Inject
    lateinit var sessionStorage: SessionStorage

    /**
     * A set of common strings used
     */
    @Inject
    lateinit var cRes: CommonResources

    /**
     * A [GlobalApplication] needed to load the borrower context state.
     *
     * TODO: Check to see if we can update this
     */
    @Inject
    lateinit var app: GlobalApplication

    /**
     * The current borrower context state.
     */
    private var loanState = BorrowerContext()

    /**
     * The callback method for when a folder is selected.
     */
    private var foldersCallback: ((LoanDocFolder) -> Unit)? = null

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    /**
     * Injection has to happen before buildDialog, which reads the injected permissions,
     * repositories and session.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inject the component
        injectComponent(GlobalApplication.component)

        val activity = requireActivity()

        return buildDialog(activity)
    }

    private fun buildDialog(activity: FragmentActivity): Dialog {
        // Below API 30 the window resizes for the keyboard
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // From API 30 on, the keyboard is handled in onApplyWindowInsets instead.
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Inflate the proper layout based on user permissions
        val view = if (userPermissions.isAppUser() && userPermissions.hasPermission("loan_context")) {
            // Only the with-context layout holds the borrower_context views looked up further
            // down. The same permission check guards both places, so they must stay in step.
            activity.layoutInflater.inflate(R.layout.loan_doc_folder_chooser_with_context, null) as LinearLayout
        } else {
             activity.layoutInflater.inflate(R.layout.chooser, null) as LinearLayout
        }

        // Find the list loading indicator and view
        val loadingIndicator = view.findViewById<ProgressBar>(R.id.list_loading_indicator)
        val recyclerView = view.findViewById<RecyclerView>(R.id.list_recycler_view)

        // Add a decoration
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))

        // Keyboard insets from API 30 on are handled in onApplyWindowInsets
        ViewCompat.setOnApplyWindowInsetsListener(view, this)

        // Get the loan id
        val loanId = arguments?.getParcelable<Loan>(ABSTRACT_LOAN_ID)

        val currentContact = sessionStorage.getContact()

        // Get the loan docs either from the loan or, if there is none, from the app user's contact
        val mivoVioObservable = if (loanId != null) {
            loanRequestUtils.getLoan(loanId, true).map { it.mivoVio }
        } else if (userPermissions.isAppUser()) {
            // Load the app user contact from the cache first, then from the network
            val maybe = Maybe.empty<Contact.AppUserContact>()
            // A blank guid skips both lookups. The Maybe completes empty, and the subscription
            // below then receives an empty list.
            if (currentContact.guid.isBlank()) {
                maybe
            } else {
                // Concat subscribes to the network source only after the cache source completes,
                // and firstElement stops at the first app user contact, so the network fetch runs
                // only when the cache step yields none.
                Maybe.concat(
                    Maybe.just(currentContact).filter(ForceReloadFilter(true, contactsRepository))
                        .flatMap {
                            contactsRepository.getCache().getContactsById(it)
                        },
                    contactsRepository.fetchContactOrFallback(currentContact)
                        .flatMap(CacheInsertMapper(contactsRepository))
                )
                    .filter {
                        // Only app user contacts reach getLoanDocFolders; any other contact type
                        // is filtered out before the cast.
                        it is Contact.AppUserContact
                    }
                    .cast(Contact.AppUserContact::class.java)
                    .firstElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
                // Get the app user loan docs
                .flatMap {
                    loanRequestUtils.getLoanDocFolders(it)
                }

        } else {
            // With no loan argument and no app user, the list is empty, which always takes the
            // branch that skips the choice.
            emptyList<LoanDocFolder>().toMaybe()
        }


        // Folder loading may finish on an io thread, and the handler below touches views, so
        // results are moved to the main thread first.
        val mivoVioRequest = mivoVioObservable
            .defaultIfEmpty(emptyList())
            // Need to move to the main thread so the UI updates correctly
            .mainMaybe()
            .subscribe({
                // Get the local loan docs objects
                val mivoVio = mutableListOf<LoanDocFolder>()
                // Sort the loan docs by name
                val sortedMivoVio = it.sortedWith { folder1, folder2 -> compareValues(folder1.folderName, folder2.folderName) }
                // Folders whose type starts with "other" are dropped here; a single "Other" folder
                // is appended further down, and only when generic doc uploads are permitted.
                mivoVio.addAll(sortedMivoVio.filterNot { it.type.startsWith("other") })

                // Hide the progress indicator
                loadingIndicator.hide()

                // Sort the remaining loan docs by name
                val sortedMivoVioByUpdatedAt = mivoVio.sortedWith { folder1, folder2 -> compareValues(folder1.folderName, folder2.folderName) }
                // Skip the choice when partners may not see loan docs or there are no folders
                if ((userPermissions.isPartner() && !cRes.getCustomString("are_loan_docs_visible_for_partner").isTrue()) ||
                        sortedMivoVioByUpdatedAt.isEmpty()) {
                    // Just return a loan doc folder set with this loan id
                    val loanDocFolder = when (loanId?.loanType) {
                        // The folder carries only the loan reference: a LOAN fills loanId, a
                        // LOAN_APP fills loanAppId, and a missing loan gives a folder with
                        // neither.
                        LoanType.LOAN -> {
                            LoanDocFolder(
                                loanId = loanId
                            )
                        }
                        LoanType.LOAN_APP -> {
                            LoanDocFolder(
                                loanAppId = loanId
                            )
                        }
                        else -> LoanDocFolder()
                    }
                    // The callback runs before the dialog is dismissed.
                    foldersCallback?.invoke(loanDocFolder)

                    dismiss()
                }

                // Add a "Other" folder for users
                if (userPermissions.hasPermission("generic_doc_uploads_enabled")) {
                    // Initialize the loan object
                    val loan = when (loanState.contextType) {
                        // loanState is whatever the coroutine launched below has stored when the
                        // folders arrive. Until then it is the default BorrowerContext(), and any
                        // context type other than LOAN or LOAN_APP leaves the Other folder without
                        // a loan.
                        BorrowerContext.ContextType.LOAN -> {
                            Loan(
                                loanType = LoanType.LOAN,
                                docUUID = loanState.guid
                            )
                        }
                        BorrowerContext.ContextType.LOAN_APP -> {
                            Loan(
                                loanType = LoanType.LOAN_APP,
                                docUUID = loanState.guid
                            )
                        }
                        else -> null
                    }
                    // Create a folder object
                    val otherFolder = LoanDocFolder(
                        folderName = "Other",
                        loanId = loan?.takeIf { loan.loanType == LoanType.LOAN },
                        loanAppId = loan?.takeIf { loan.loanType == LoanType.LOAN_APP }
                    )
                    // Add the new folder
                    mivoVio.add(otherFolder)
                }

                // Set the list UI
                recyclerView.show()

                // Create the adapter
                recyclerView.adapter = FolderPairAdapter(requireContext(), mivoVio.map {
                    // Each row is labelled with the folder name and carries the folder itself.
                    it.folderName to it
                }) {
                    // The dialog is dismissed before the chosen folder is passed to the callback.
                    dismiss()
                    // Send the folder
                    foldersCallback?.invoke(it)
                }
            }, {
                // On any failure loading folders, the user sees a toast and the exception is
                // logged.
                activity.showLongToast(R.string.select_a_folder)

                logUtils.recordError(it)
            })

        // The subscription is registered with addDisposable instead of being kept in a local.
        addDisposable(mivoVioRequest)

        // Add the borrower context elements if applicable
        return if (userPermissions.isAppUser() && userPermissions.hasPermission("loan_context")) {
            // Get the application loan state
            // Find the borrower_context views
            val borrowerContextGroup = view.findViewById<ConstraintLayout>(R.id.borrower_context)
            val borrowerContextTitle = view.findViewById<TextView>(R.id.borrower_context_title)
            val borrowerContextSubtitle = view.findViewById<TextView>(R.id.borrower_context_subtitle)
            val borrowerContextSwitchLoanButton = view.findViewById<TextView>(R.id.borrower_context_button)

            lifecycleScope.launch {
                // This stores only the first value from the borrower context flow, and it does so
                // asynchronously.
                loanState = BorrowerContextRepository.getInstance(app).borrowerContextFlow.first()

                // Attempt to set the title
                if (loanState.title.isNotEmpty()) {
                    borrowerContextTitle.text = loanState.title
                } else {
                    borrowerContextTitle.hide()
                }

                // Attempt to set the subtitle
                if (loanState.subtitle.isNotEmpty()) {
                    borrowerContextSubtitle.text = loanState.subtitle
                } else {
                    borrowerContextSubtitle.hide()
                }

                // Hide the borrower_context container view if the title and subtitle is not visible
                if (borrowerContextTitle.visibility != LinearLayout.VISIBLE && borrowerContextSubtitle.visibility != LinearLayout.VISIBLE) {
                    borrowerContextGroup.hide()
                }

                // Show the switch loan button only if applicable
                borrowerContextSwitchLoanButton.visibility =
                    if (loanState.showSwitchLoan) LinearLayout.VISIBLE else LinearLayout.GONE
            }

            // Add a click listener
            borrowerContextGroup.setOnClickListener {
                openBorrowerPicker(activity, view, it)
            }

            // Set the view
            AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton(R.string.basic_cancel, ::onLoanCancel)
                .create()
        } else {
            // Set the view
            AlertDialog.Builder(activity)
                .setTitle(R.string.what_type_of_doc)
                .setView(view)
                .setNegativeButton(R.string.basic_cancel, ::onCancel)
                .create()
        }.also {
            // Asks for the soft keyboard to be shown when the dialog window appears.
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private fun openBorrowerPicker(activity: FragmentActivity, view: LinearLayout, it: View?) {
        // The chooser is dismissed before the picker opens, so the user does not return to it. The
        // log event marks the wrong-loan path.
        dismiss()

        logUtils.logEvent("CONTEXT_PICKER_scanner_wrong_loan");

        val intent = Intent(view.context, BorrowerContextPickerActivity::class.java).putExtra("show_back_arrow", true);
        activity.startActivity(intent)
    }

    companion object Launcher {
        /**
         * Argument key for the loan whose folders are shown.
         */
        const val ABSTRACT_LOAN_ID = "abstract_loan_id"

        /**
         * Maps the list of [AbstractLoan] objects to a pair of [String] and [AbstractLoan].
         *
         * @param itemizeLoans Whether or not the loans are labelled with their position, counted from 1.
         * @return Pairs of each loan's label and the loan.
         */
        private fun toFolderPairs(itemizeLoans: Boolean, abstractLoans: List<AbstractLoan>): List<Pair<String, AbstractLoan>> {
            // Labels count from 1. The first loan is given getLabel(1).
            return abstractLoans.mapIndexed { index, abstractLoan ->
                if (itemizeLoans) {
                    val name = abstractLoan.getLabel(index + 1)
                    name to abstractLoan
                } else {
                    abstractLoan.title to abstractLoan
                }
            }
        }

        /**
         * Launches the loan doc folder chooser
         */
        fun showFolderChooser(manager: FragmentManager, listMaybe: Maybe<List<AbstractLoan>>, labelLoans: Boolean, callback: (LoanDocFolder) -> Unit) {
            listMaybe
                .map { abstractLoans ->
                    toFolderPairs(labelLoans, abstractLoans)
                }
                .let {
                    // Show the Abstract loan chooser
                    showListChooser(manager, R.string.select_a_destination, it) {
                        // Custom logic to let the user choose the loan type and doc folder
                        // within the given abstract loan
                        LoanDocFolderChooser().apply {
                            foldersCallback = callback
                            // getLoanAppInfo() may yield null, and so may the selected item. A
                            // null argument makes the new dialog take the no-loan path.
                            arguments = bundleOf(
                                ABSTRACT_LOAN_ID to it?.getLoanAppInfo()
                            )
                        }.show(manager, LOAN_DOC_FOLDER_CHOOSE_DIALOG_FRAGMENT_ID)
                    }
                }
        }

        /**
         * Displays an alert for the user to select a loan from a list of all loans (Loans and Loan Applications)
         *
         * @param manager The [FragmentManager] to use for this operation
         * @param onChange The callback with the selected loans by [LoanType]
         */
        private fun showMultiLoanChooser(manager: FragmentManager, onChange: (Map<LoanType, Loan?>) -> Unit) {
            MultiLoanChooser.show(manager, onChange)
        }

        /**
         * Displays a list for the user to select one of the given loans
         *
         * @param manager The [FragmentManager] to use for this operation
         * @param messageResId The message shown above the list
         * @param abstractLoans A list of labelled abstract loans to populate the list with
         * @param listener The callback with the selected loan
         */
        private fun showListChooser(manager: FragmentManager, @StringRes messageResId: Int, abstractLoans: Maybe<List<Pair<String, AbstractLoan>>>,
                                    listener: (AbstractLoan?) -> Unit) {
            ListChooser.show(manager, messageResId, null, abstractLoans, listener)
        }

        fun showMultiLoanFolders(manager: FragmentManager, callback: (LoanDocFolder) -> Unit) {
            showMultiLoanChooser(manager) {
                // Custom logic to let the user choose the loan type and doc folder
                // within the given abstract loan
                LoanDocFolderChooser().apply {
                    foldersCallback = callback
                    // Save the args
                    arguments = bundleOf(
                        ABSTRACT_LOAN_ID to (it[LoanType.LOAN] ?: it[LoanType.LOAN_APP])
                    )
                }.show(manager, LOAN_DOC_FOLDER_CHOOSE_DIALOG_FRAGMENT_ID)
            }
        }

        /**
         * The loan doc folder chooser dialog frag id.
         */
        private const val LOAN_DOC_FOLDER_CHOOSE_DIALOG_FRAGMENT_ID = "LoanDocFolderChooser"
    }

    /**
     * This is the cancel action of the context layout. Both cancel handlers only dismiss the
     * dialog and never invoke the folder callback.
     */
    private fun onLoanCancel(d: DialogInterface, id: Int) {
        dismiss()
    }

    private fun onCancel(d: DialogInterface, id: Int) {
        dismiss()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // On API 30 and above, keyboard insets become margins on the view. Below that, the window
        // resize set in buildDialog handles the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Get the ime margin
            val imeInsets = v.rootWindowInsets?.getInsets(WindowInsets.Type.ime())
            if (imeInsets != null) {
                // Apply them only if it exists
                v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(imeInsets.left, imeInsets.top, imeInsets.right, imeInsets.bottom)
                }

                // Create a new child root insets with ime insets based on the previous container
                return WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.Builder()
                    .setInsets(WindowInsets.Type.ime(), imeInsets).build())
            }
        }
        // Without a keyboard inset, or below API 30, the insets pass through unchanged.
        return insets
    }
}
