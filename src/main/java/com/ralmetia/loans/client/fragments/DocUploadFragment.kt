/*
 * Shows the documents of one loan document folder and the actions that can be taken on it.
 * onViewCreated reads the folder, loan and add-new mode from the arguments, points the shared
 * LoanDocumentsViewModel at the loan, and observes its items, loading, delete and rename events.
 * loadDocs asks the view model to reload, and each new item list goes through onDocsLoaded, which
 * finds this screen's folder again and redraws through updateActionBar and refreshContent.
 * docFolder is the mutable state they all share, and the button handlers read it when clicked, not
 * when built. A single blocking progress dialog is kept in progressDialog and reopened after a
 * state save.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ScreenVisitor
import app.drawing.getCompanyName
import app.drawing.hide
import app.drawing.isAppFlagOn
import app.drawing.show
import app.drawing.showShortToast
import app.drawing.StringUtils.toDisplayText
import app.graphql.ViewIds
import app.loan.DocStatus
import app.loan.FormItem
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanDocumentsViewModel
import app.loan.LoanType
import app.loan2.LoanLetterRepository
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.appresources.R
import com.ralmetia.loans.client.activities.DocUploadActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import dialogs.LoadingDialog
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * This control takes a doc folder and shows the docs in it
 */
class DocUploadFragment : DocHandlerFragment() {

    // The activity's LoanDocumentsViewModel, the same instance DocHandlerFragment keeps privately.
    private val viewModel: LoanDocumentsViewModel by activityViewModels()
    /**
     * The folder on screen; it is replaced whenever a reloaded list contains a matching folder,
     * and refreshContent may fill it with a placeholder built from loanId.
     */
    private var docFolder: LoanDocFolder? = null
    /**
     * The guid of the folder passed in the arguments, fixed once in onViewCreated, so that
     * onDocsLoaded can find the same folder in every reloaded list.
     */
    private var docType: String? = null
    private var loanId: Loan? = null
    /**
     * Add-new mode: hides the folder header and document list and adds the request button when
     * that is allowed.
     */
    private var isAddNewDoc = false
    /**
     * At most one dialog at a time: showProgress dismisses any previous one before it stores a new
     * one.
     */
    private var progressDialog: LoadingDialog? = null
    private var showDocPicker = false

    @Inject
    lateinit var viewModelFactory: LoanLetterRepository

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun addActionButton(@DrawableRes ico: Int, @StringRes label: Int, onClick: () -> Unit) {
        // The view is inflated without a parent, so the layout params of its root are dropped; the
        // explicit params passed to addView below take their place.
        val button = layoutInflater.inflate(R.layout.doc_upload_button, null)

        button.findViewById<FloatingActionButton>(ViewIds.fab).setImageResource(ico)
        button.findViewById<FloatingActionButton>(ViewIds.fab).setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.main_fg)
        )
        button.findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener {
            onClick.invoke()
        }
        button.findViewById<TextView>(ViewIds.buttonLabel).setText(label)
        val parent = requireView().findViewById<LinearLayout>(ViewIds.actionButtons)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 10dp on every side converted to pixels; at a density of 2.0 this is 20px.
        params.setMargins(
            (10 * resources.displayMetrics.density).roundToInt(),
            (10 * resources.displayMetrics.density).roundToInt(),
            (10 * resources.displayMetrics.density).roundToInt(),
            (10 * resources.displayMetrics.density).roundToInt()
        )
        // Each call appends a button, so refreshContent clears the container before it adds any.
        parent.addView(button, params)
    }

    private fun onDocsLoaded(loanRequest: List<FormItem>) {
        // The list has arrived, so both the pull-to-refresh spinner and the blocking dialog are
        // closed.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setRefreshing(
            false
        )
        hideProgress()
        // The folder with the original guid is preferred; if it is missing, the first folder whose
        // guid contains the lowercase "other" is used instead. If neither is found, docFolder
        // keeps its old value.
        val currentFolder = loanRequest.firstOrNull { folder ->
            folder is FormItem.DocRequest && folder.loanDocFolder.docType == docType
        } ?: loanRequest.firstOrNull { folder ->
            folder is FormItem.DocRequest && folder.loanDocFolder.docType.contains(
                "other",
                ignoreCase = false
            )
        }

        if (currentFolder is FormItem.DocRequest) {
            docFolder = currentFolder.loanDocFolder
        }
        updateActionBar()
        refreshContent()
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun updateActionBar() {
        // With no folder there is nothing to offer, so the error is logged and the current options
        // are left as they are.
        docFolder ?: run {
            logUtils.recordError(Throwable("Loan doc folder is null"))
            return
        }

        // The delete and rename menu is offered only to users who can request documents, and never
        // for folders whose guid starts with "other". The host must be a DocUploadActivity, or the
        // cast fails.
        if (userPermissions.canRequestDocs()
            && docFolder?.docType != null
            && docFolder?.docType.orEmpty().startsWith("other")
                .not()
        ) {
            (activity as DocUploadActivity).setOptionsListener { view ->
                showFolderMenu(view)
            }
        } else {
            (activity as DocUploadActivity).resetOptions()
        }
    }

    private fun showDeleteConfirmation() {
        ConfirmationDialog.show(
            childFragmentManager,
            R.string.delete_folder_confirmation,
            messageValue = null,
            R.string.delete,
        ) {
            context?.let {
                when {
                    // With the app flag off, the delete is replaced by a toast showing the company
                    // name.
                    !it.isAppFlagOn() -> {
                        showShortToast(it, it.getCompanyName())
                    }

                    else -> {
                        val docType = docFolder?.docType ?: ""
                        // The result comes back through folderDeleted, whose observer closes the
                        // activity. A missing folder sends an empty guid.
                        viewModel.deleteFolder(docType)
                    }
                }
            }
        }
    }

    private fun refreshContent() {
        // Cleared first so that repeated calls do not stack duplicate buttons.
        requireView().findViewById<LinearLayout>(ViewIds.actionButtons).removeAllViews()
        if (isAddNewDoc.not() && docFolder != null) {
            val docFolder = this.docFolder
            requireView().findViewById<TextView>(ViewIds.folderName).setText(docFolder?.name)
            // A blank status message shows only the status string; otherwise both are combined
            // through doc_status_format.
            val statusText = if (docFolder?.status_message.isNullOrBlank()) {
                docFolder?.status_string
            } else {
                getString(R.string.doc_status_format, docFolder?.status_string, docFolder?.status_message)
            }
            requireView().findViewById<TextView>(ViewIds.folderStatus).setText(statusText)
        }

        if (hasScanner()) {
            // When no folder was given, a placeholder folder tied to the loan or loan application
            // is created, so that scan and upload still have a target; other loan types give null.
            val loan = when (loanId?.loanType) {
                LoanType.LOAN -> LoanDocFolder(loanID = loanId)
                LoanType.LOAN_APP -> LoanDocFolder(loanAppID = loanId)
                else -> null
            }
            docFolder = docFolder ?: loan
            addActionButton(
                R.drawable.ic_photo_camera_black_24dp,
                R.string.doc_scan
            ) {
                // Add-new mode wins; otherwise only a guid equal to "other", ignoring case, gives
                // the other event. "Other" gives DOCS_other_take_picture, but "other_2" or a null
                // guid gives DOCS_take_picture.
                val analyticsEvent = if (isAddNewDoc) {
                    "DOCS_add_new_take_picture"
                } else if(docFolder?.docType?.let { s-> s.equals("other",true) } != true)
                    {
                    "DOCS_take_picture"
                }
                else
                    {
                    "DOCS_other_take_picture"
                }
                // docFolder is read here at click time, so a folder found by a later reload is
                // used.
                scanDoc(docFolder, analyticsEvent)
                logUtils.logEvent(analyticsEvent)
            }
            addActionButton(
                R.drawable.ic_file_upload_white_24dp,
                R.string.doc_send_file
            ) {
                val analyticsEvent = if (isAddNewDoc) {
                    "DOCS_add_new_send_file"
                }
                else if(docFolder?.docType?.let { s-> s.equals("other",true) } != true)
                {
                    "DOCS_send_file"
                }
                else
                {
                    "DOCS_other_send_file"
                }
                uploadDoc(docFolder, analyticsEvent)
                logUtils.logEvent(analyticsEvent)
            }
            // The request button needs both add-new mode and permission to request documents.
            if (isAddNewDoc && isRequestAllowed()) {
                addActionButton(
                    R.drawable.ic_add_circle_outline_black_24dp,
                    R.string.doc_request
                ) { requestDocFromBorrower(docFolder) }
            }
        }

        if (isAddNewDoc.not()) {
            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(activity)
            recyclerView.setLayoutManager(layoutManager)
            // A new adapter is built on every refresh from the current folder's items; a null
            // folder shows an empty list.
            recyclerView.adapter =
                DocListAdapter(
                    dataset = docFolder?.mivoVio ?: emptyList()
                )
        }

    }

    private fun showFolderMenu(v: View) {
        val popup = PopupMenu(requireContext(), v)
        // Item ids 13 and 14 are matched in the click listener below; each click is reported as
        // handled.
        popup.menu.add(0, 13, 0, getString(R.string.delete))
        popup.menu.add(0, 14, 0, getString(R.string.rename))
        popup.setOnMenuItemClickListener { item ->
            when (item.getItemId()) {
                13 -> showDeleteConfirmation()

                14 -> showDocTypeChooser()
            }
            true
        }
        popup.show()
    }

    private fun showProgress() {
        progressDialog?.dismiss()
        val dialog = LoadingDialog(requireContext(), R.string.progress_saving)
        progressDialog = dialog
        dialog.show()
        // Made non-cancelable so that the user cannot dismiss it while saving; only hideProgress
        // closes it.
        dialog.setCancelable(false)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.doc_upload_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a flag is saved, because the dialog itself cannot outlive the view; onViewCreated
        // reopens it.
        progressDialog?.let { outState.putBoolean("show_progress", true) }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        updateActionBar()

        // The editing flag on the view model asks for a forced reload when this screen becomes
        // visible again; it is cleared first so that the reload happens only once.
        if (viewModel.editing) {
            viewModel.editing = false
            loadDocs(true)
        }
    }


    override fun onStop() {
        // Removes the folder menu from the activity while stopped; onStart installs it again
        // through updateActionBar.
        super.onStop()
        (activity as DocUploadActivity).resetOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown until the first loading=false or item list arrives, both of which call
        // hideProgress.
        showProgress()

        docFolder = arguments?.getParcelable("loan_doc_folder")
        docType = docFolder?.docType
        loanId = arguments?.getParcelable("loan_id")
        isAddNewDoc = arguments?.getBoolean("isAddNewDoc") ?: false

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
            .setOnRefreshListener {
                loadDocs(true)
            }
        // Set before the observers are attached, so that the loads they report belong to this
        // loan.
        viewModel.loanRequest = loanId
        viewModel.items.observe(viewLifecycleOwner) { folders ->
            onDocsLoaded(folders)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
                .setRefreshing(it)

            if (!it) {
                hideProgress()
            }
        }
        // Draws the header and buttons from the argument data before any list arrives.
        refreshContent()
        viewModel.folderDeleted.observe(viewLifecycleOwner) {
            activity?.finish()
        }
        viewModel.folderRenamed.observe(viewLifecycleOwner) {
            // After a rename the list is reloaded, so that the new name comes from the view
            // model's data.
            loadDocs(true)
        }
        when {
            loanId == null && (docFolder?.loanID?.guid?.isNullOrBlank() == false || viewModel.selectedDocument != null) -> {
                showDocPicker = true
            }
            loanId != null ->
                showDocPicker = true
            else ->
                showDocPicker = false
        }
        updateActionBar()

        // showProgress dismisses the dialog opened at the top of this method, so only one remains.
        if (savedInstanceState?.getBoolean("show_progress", false) == true) {
            showProgress()
        }
    }

    private fun showDocTypeChooser() {
        val folderName = docFolder?.name ?: ""
        // The chooser opens with the current name, and the chosen name is sent for the folder's
        // guid; the result comes back through folderRenamed.
        DocTypeChooser.showChooserWithFolder(childFragmentManager, folderName, true) { name, _, _ ->
            viewModel.renameFolder(docFolder?.docType ?: "", name)
        }
    }

    override fun reload(refresh: Boolean) = loadDocs(refresh)

    fun loadDocs(force: Boolean) {
        // view may be null when this is called through reload outside the view's lifetime; in that
        // case only the view model load runs. The loading observer clears the spinner.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)?.setRefreshing(true)
        viewModel.loadDocuments(force)
    }

    companion object {

        fun newInstance(args: Bundle): DocUploadFragment = DocUploadFragment().apply {
            arguments = args
        }
    }

    inner class DocListAdapter(private val dataset: List<LoanDoc>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = dataset[position]
            val view = holder.itemView

            view.findViewById<TextView>(ViewIds.docName).text = item.name
            view.findViewById<TextView>(ViewIds.docStatus).text =
                toDisplayText(item.status.key)
            // Rejected documents always show the image and are clickable; any other document needs
            // both view rights and a non-blank image URL.
            if (item.status != DocStatus.REJECTED) {
                if (item.isCanView.not()) {
                    hide(view.findViewById<ImageView>(ViewIds.docImage))
                    // The listener is cleared because recycled rows could otherwise keep a click
                    // handler from an earlier document.
                    view.setOnClickListener(null)
                    return
                } else if (item.image_url.isNullOrBlank()) {
                    hide(view.findViewById<ImageView>(ViewIds.docImage))
                    view.setOnClickListener(null)
                    return
                }
            }
            show(view.findViewById<ImageView>(ViewIds.docImage))
            view.setOnClickListener {
                // The document is taken from the position captured at bind time.
                onScanCancelled(dataset[position])
            }
        }

        override fun getItemCount(): Int {
            return dataset.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            return DocListViewHolder(
                layoutInflater.inflate(R.layout.doc_list_item, parent, false)
            )
        }
    }

    private fun isRequestAllowed(): Boolean {
        return userPermissions.canRequestDocs()
    }

    private fun hasScanner(): Boolean {
        // Scan, upload and request buttons all depend on this permission.
        return userPermissions.hasPermission("user_has_scanner")
    }
}

/** The folder's guid, the key its delete and rename calls take ("other..." for the catch-all folder). */
private val LoanDocFolder.docType: String get() = guid
