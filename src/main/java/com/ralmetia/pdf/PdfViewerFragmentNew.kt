/*
 * Shows one loan document as a scrollable PDF. If the passed document has no URL, it first fetches
 * one through GraphQL, then downloads the file with progress and renders each page as a
 * RecyclerView row. bindLoan is the central step: it fills in the title and notes, wires the fix,
 * photo and file buttons, and starts the download. showError re-fetches the document once and
 * feeds it back into bindLoan. An info box, plus bottom buttons for rejected documents, auto-hides
 * through two runnables on a shared main-thread handler; onStop cancels them and a tap on a page
 * toggles them, while the window is marked secure only between onStart and onStop.
 */
package com.ralmetia.pdf

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServices
import app.binding.PdfPageBinding
import app.binding.PdfViewerBinding2
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.makeInvisible
import app.drawing.show
import app.graphql.LoanDocUrlQuery
import app.loan.DocStatus
import app.loan.LoanDoc
import app.loan.LoanDocumentsViewModel
import app.loan2.LoanRepository
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.resources.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import pdf.PdfRenderer
import pdf.document.PdfRepository
import java.io.IOException

class PdfViewerFragmentNew : DocHandlerFragment()
{
    @Inject lateinit var pdfUtils: PdfRepository
    @Inject lateinit var snServiceProvider: ApiServices
    @Inject lateinit var loanRequestUtils: LoanRepository

    private lateinit var binding: PdfViewerBinding2
    /**
     * Shared by scheduleInfoHide, scheduleShowInfo and the page tap listener, so that onStop and
     * taps can cancel the runnables posted on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val viewModel: LoanDocumentsViewModel by activityViewModels()
    private var loanDoc: LoanDoc? = null
    private var pdfRenderer: PdfRenderer? = null
    /**
     * Set by the first error, so only that error triggers a reload; every later error goes to the
     * base class handler because the flag is never cleared.
     */
    private var errorShown = false

    companion object
    {
        // The document travels as a parcelable under "loan_doc", which onViewCreated reads back;
        // both sides must use the same key.
        fun newInstance(doc: LoanDoc): PdfViewerFragmentNew
        {
            val pvfn = PdfViewerFragmentNew()
            val bundle = Bundle()
            bundle.putParcelable("loan_doc", doc)
            pvfn.arguments = bundle

            return pvfn
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor)
    {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.pdf_viewer_fragment_new, container, false)
    }

    override fun setNavVisible(visible: Boolean)
    {
        viewModel.setNavVisible(true)
    }

    override fun onResume()
    {
        super.onResume()

        // When the view model reports that a hint should be shown, the fragment backs out of
        // itself 100 ms after resuming.
        val shouldShowHint = viewModel.shouldShowHint()

        if (shouldShowHint)
        {
            val handler = Handler(Looper.getMainLooper())

            handler.postDelayed({ activity?.onBackPressed() }, 100)
        }
    }

    override fun onStart()
    {
        super.onStart()

        // FLAG_SECURE blocks screenshots and hides the content in the recent apps list while this
        // screen is started; onStop clears it so other screens are unaffected.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // If the info box is still visible on restart, its 3-second auto-hide is armed again,
        // since onStop cancelled the pending one.
        if (binding.pdfInfoBox.visibility == View.VISIBLE)
            scheduleInfoHide()
    }

    override fun onStop()
    {
        super.onStop()

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Both runnables also check the lifecycle state, so one that has already been dequeued
        // does nothing once the fragment is stopped.
        handler.removeCallbacks(hideInfoRunnable)
        handler.removeCallbacks(showInfoRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding = PdfViewerBinding2.bind(view)
        val loanDoc = arguments?.getParcelable<LoanDoc>("loan_doc")
        val imageUrl = loanDoc?.imageUrl

        // The document URL was not passed in, so it is fetched before binding
        if (imageUrl == null)
        {
            // The fetch runs in lifecycleScope, so it ends with the fragment. A missing URL in the
            // response falls back to a non-null string, so bindLoan still takes the download
            // branch. A null loanDoc skips the query and binds null.
            lifecycleScope.launch {
                if (loanDoc != null)
                {
                    val guid = loanDoc.guid ?: ""
                    val rsp = snServiceProvider.graphQlClient.query(LoanDocUrlQuery(guid)).execute()
                    val url = rsp.data?.loanDoc?.imageUrl ?: ""

                    loanDoc.imageUrl = url
                }
                bindLoan(loanDoc)
            }
            return
        }

        bindLoan(loanDoc)
    }

    private fun bindLoan(doc: LoanDoc?)
    {
        // Kept in a field because the runnables, the tap listener and showError read it later; a
        // reload through showError replaces it.
        loanDoc = doc
        binding.pdfTitle.text = loanDoc?.name

        val notes = loanDoc?.notes

        if (notes.isNullOrEmpty())
            binding.pdfRejectionReason.hide()
        else
            binding.pdfRejectionReason.text = notes

        // Tapping fix swaps it for the photo and file buttons and restarts the 3-second hide timer
        // from the moment of the tap, so the box stays up while the user chooses.
        binding.fixButton.setOnClickListener {
            it.hide()
            binding.takePictureSendFileButtons.show()

            handler.removeCallbacks(hideInfoRunnable)

            scheduleInfoHide()
        }

        // Giving the info box a click listener makes it clickable, so taps on it are consumed
        // instead of reaching the pages beneath.
        binding.pdfInfoBox.setOnClickListener { }

        binding.takePictureButton.setOnClickListener {
            logUtils.logEvent("DOCS_rejected_take_picture")
            uploadLocalPhoto(loanDoc?.toSummary(), "DOCS_rejected_take_picture")
        }

        binding.sendFileButton.setOnClickListener {
            logUtils.logEvent("DOCS_rejected_send_file")
            uploadDoc(loanDoc?.toSummary(), "DOCS_rejected_send_file")
        }

        // Without view permission, the info box and the notice are shown and no download starts;
        // scheduleInfoHide also returns early here, so the box stays visible.
        if (loanDoc?.isCanView == false)
        {
            showDocumentView()
            binding.noPermissionText.show()
            return
        }

        val imageUrl = loanDoc?.imageUrl
        var disposable: Disposable? = null

        if (imageUrl != null)
        {
            val file = pdfUtils.getPdfFile(imageUrl, false)

            // Each progress value turns the bar from indeterminate to determinate. An error goes
            // to showError. Completion opens the renderer and attaches the adapter, so pages are
            // listed only after the whole file has arrived.
            disposable = pdfUtils.downloadPdf(imageUrl, file)
                .subscribe({
                               binding.pdfProgressBar.isIndeterminate = false
                               binding.pdfProgressBar.progress = it
                           }, {
                               showError(it)
                           }, {
                               showDocumentView()

                               try
                               {
                                   // An IOException while opening the downloaded file takes the
                                   // same showError path as a failed download.
                                   pdfRenderer = PdfRenderer.create(requireContext(), file)
                                   binding.pdfPages.layoutManager = LinearLayoutManager(activity)
                                   binding.pdfPages.adapter = PageAdapter()
                               }
                               catch (e: IOException)
                               {
                                   showError(e)
                               }
                           })
        }

        // The disposable is still null here when the document has no URL.
        track(disposable)
    }

    override fun showError(throwable: Throwable?)
    {
        if (errorShown)
        {
            super.showError(throwable)
            return
        }

        // For example, after a first download failure the progress bar is shown at 0, the info box
        // and bottom buttons are hidden, and the document is fetched again and rebound. If that
        // fetch or the next download fails, super.showError handles it instead.
        errorShown = true

        runDelayed {
            binding.pdfProgressBar.show()
            binding.pdfProgressBar.progress = 0
            binding.pdfInfoBox.hide()
            binding.bottomButtons.hide()

            var disposable: Disposable? = null

            disposable = loanRequestUtils.getLoanDoc(loanDoc?.guid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               bindLoan(it)
                           }, {
                               showError(it)
                           })

            trackInViewModel(disposable)
        }
    }

    private fun showDocumentView()
    {
        binding.pdfProgressView.hide()
        binding.pdfInfoBox.show()

        scheduleInfoHide()

        // Only rejected documents get the bottom buttons, which offer the fix action.
        if (loanDoc?.status == DocStatus.REJECTED)
            binding.bottomButtons.show()
    }

    /**
     * Runs 500 ms after a hide, bringing back the fix button and collapsing the photo and file
     * buttons, so the next reveal starts from fix again.
     */
    fun scheduleShowInfo() = handler.postDelayed(showInfoRunnable, 500)

    fun scheduleInfoHide()
    {
        if (loanDoc?.isCanView == false)
            return

        // For example, if the box is shown at 0 ms, it hides at 3000 ms; for a rejected document
        // the bottom buttons then go invisible, and the fix button is reset at 3500 ms. A second
        // call posts a second hide, so callers that restart the timer remove the pending one
        // first.
        handler.postDelayed(hideInfoRunnable, 3000)
    }

    private val hideInfoRunnable = Runnable {
        // The runnable may run after the view is no longer started, so it touches the views only
        // while the fragment is STARTED or later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        {
            binding.pdfInfoBox.hide()

            if (loanDoc?.status == DocStatus.REJECTED)
            {
                binding.bottomButtons.makeInvisible()
                scheduleShowInfo()
            }
        }
    }

    private val showInfoRunnable = Runnable {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        {
            binding.fixButton.show()
            binding.takePictureSendFileButtons.hide()
        }
    }

    override fun onDestroy()
    {
        // Closed when the fragment is destroyed; it stays null if the download never completed or
        // the file failed to open.
        pdfRenderer?.close()
        super.onDestroy()
    }

    inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {
        private lateinit var itemBinding: PdfPageBinding

        override fun getItemCount(): Int
        {
            // Stays zero until the renderer exists, so an adapter attached early shows no rows.
            return pdfRenderer?.pageCount ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        {
            val view = layoutInflater.inflate(R.layout.pdf_page_item, parent, false)
            itemBinding = PdfPageBinding.bind(view)

            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        {
            // The binding is taken from the holder's own view because rows are recycled across
            // positions.
            itemBinding = PdfPageBinding.bind(holder.itemView)
            // Draws the page at this adapter position from the shared renderer.
            itemBinding.pdfPage.setPdf(pdfRenderer, position, true)
            itemBinding.pdfPage.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener
                                                 {
                                                     override fun onDoubleTap(e: MotionEvent): Boolean
                                                     {
                                                         return false
                                                     }

                                                     override fun onDoubleTapEvent(e: MotionEvent): Boolean
                                                     {
                                                         return false
                                                     }

                                                     // A single tap toggles the info box and, for
                                                     // rejected documents, the bottom buttons. Hiding the
                                                     // buttons schedules the fix-button reset. Returning
                                                     // false leaves the tap unconsumed.
                                                     override fun onSingleTapConfirmed(e: MotionEvent): Boolean
                                                     {
                                                         val pdfInfo = binding.pdfInfoBox

                                                         if (pdfInfo.visibility == View.VISIBLE)
                                                         {
                                                             handler.removeCallbacks(hideInfoRunnable)
                                                             pdfInfo.hide()
                                                         }
                                                         else
                                                         {
                                                             pdfInfo.show()
                                                             scheduleInfoHide()
                                                         }

                                                         if (loanDoc?.status == DocStatus.REJECTED)
                                                         {
                                                             if (binding.bottomButtons.visibility == View.VISIBLE)
                                                             {
                                                                 binding.bottomButtons.makeInvisible()
                                                                 scheduleShowInfo()
                                                             }
                                                             else
                                                             {
                                                                 binding.bottomButtons.show()
                                                             }
                                                         }

                                                         return false
                                                     }
                                                 })

            // Only the last page shows the footer; for example, with 5 pages, position 4 shows it
            // and positions 0 to 3 hide it.
            if (position == itemCount - 1)
                itemBinding.footer.visibility = View.VISIBLE
            else
                itemBinding.footer.visibility = View.GONE
        }
    }
}
