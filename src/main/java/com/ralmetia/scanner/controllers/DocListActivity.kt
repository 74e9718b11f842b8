/*
 * Shows the stored scan documents in a vertical list and sends each row's open, delete and
 * add-page actions to other screens. onCreate builds the view and then calls loadDocs, which picks
 * a document query from the user's permissions and the current borrower context. Each query result
 * replaces the adapter's list and updates the title count. The adapter starts a page query for
 * each bound row, and the row's listener uses the holder's current position to find the document
 * it acts on.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocListBinding
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R
import com.ralmetia.scanner.utils.ScannerUtils
import app.di.ScreenVisitor
import app.docs.Document
import app.docs.folderName
import app.docs.id
import app.docs.loanDocFolderGuid
import app.docs.ScanPage
import app.drawing.show
import holders.DocViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.recycler.SpacingItemDecoration

class DocListActivity : SNAppCompatActivity() {
    companion object {
        const val DEFAULT_SPACING = 8
    }

    @Inject
    lateinit var scannerUtils: ScannerUtils

    private lateinit var binding: DocListBinding

    /**
     * Built with the activity, so as an inner class it uses the activity's scannerUtils, binding
     * and permissions.
     */
    private var adapter = DocAdapter()

    private fun handleError(err: Throwable) {
        err.printStackTrace()
        logUtils.recordError(err)
    }

    /**
     * Logged in with loan_context, a LOAN context lists only pending documents for its guid, a
     * LOAN_APP context lists sorted documents for its guid, and any other context or missing
     * permission lists all documents. Each emission goes to setDocs.
     */
    private fun loadDocs() {
        if (userPermissions.hasPermission("loan_context") && userPermissions.isLoggedIn()) {
            lifecycleScope.launch {
                val borrowerContextRepo = BorrowerContextRepository.getInstance(this@DocListActivity.application)
                // Suspends until the repository's flow emits one borrower context, and only that
                // first value is used.
                val currentLoan = borrowerContextRepo.borrowerContextFlow.first()

                if (currentLoan.contextType == BorrowerContext.ContextType.LOAN) {
                    addDisposable(scannerUtils.getPendingDocsByGuid(currentLoan.guid)
                        .subscribe({ data -> adapter.setDocs(data) }, { e -> handleError(e) }))
                } else if (currentLoan.contextType == BorrowerContext.ContextType.LOAN_APP) {
                    addDisposable(scannerUtils.getDocsByGuidSorted(currentLoan.guid)
                        .subscribe({ data -> adapter.setDocs(data) }, { e -> handleError(e) }))
                } else {
                    addDisposable(scannerUtils.getAllDocs().subscribe({ data -> adapter.setDocs(data) }, { e -> handleError(e) }))
                }
            }
        } else {
            addDisposable(
                scannerUtils.getAllDocs().subscribe({ data -> adapter.setDocs(data) }, { e -> handleError(e) })
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // request 1 is the DocSendActivity started from the list
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Closes the list after the send screen reports success.
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        // binding must be assigned before loadDocs runs, because setDocs writes the count into its
        // toolbar title.
        binding = DocListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shows the title without a count until the first query result arrives.
        binding.topToolbar.title.setText(R.string.doc_list_title_no_size)
        val backButton = binding.topToolbar.backButton
        backButton.setOnClickListener {
            onBackPressed()
        }
        show(backButton)

        binding.docContainer.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.docContainer.addItemDecoration(SpacingItemDecoration(20))
        binding.docContainer.layoutManager = layoutManager
        binding.docContainer.adapter = adapter
        loadDocs()
    }

    private fun showTitleCount(num: Int) {
        binding.topToolbar.title.text = getString(R.string.doc_list_title, num)
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Row indexes are positions in docs, and each holder has at most one live page query in
     * pageSubscriptions.
     */
    inner class DocAdapter : RecyclerView.Adapter<DocViewHolder>() {
        private val docs = ArrayList<Document>()
        private val pageSubscriptions = HashMap<DocViewHolder, Disposable>()

        /**
         * For example, with five documents, removing index 2 leaves four and asks the list to
         * rebind from index 2 onward.
         */
        private fun removeAt(position: Int) {
            synchronized(this) {
                docs.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, docs.size)
            }
        }

        init {
            // Stable ids come from getItemId, which uses each document's id, so ids should differ
            // between documents.
            this.setHasStableIds(true)
        }

        /**
         * Hands each filtered bitmap to the row's subscriber, and sends any load error to
         * handleError.
         */
        private var pageLoader: DocViewHolder.PageLoader = object : DocViewHolder.PageLoader {
            override fun loadBitmap(scanData: ScanPage, subscriber: Consumer<Bitmap>) {
                scannerUtils.loadFilteredBitmap(scanData)
                    .subscribe(subscriber) { e -> handleError(e) }
            }
        }

        private fun docAt(holder: DocViewHolder): Document {
            // Uses the holder's current adapter position, so the holder must be bound at a valid
            // position when a click arrives.
            return docs[holder.adapterPosition]
        }

        /**
         * Replaces the whole list and redraws every row rather than working out what changed.
         */
        fun setDocs(newDocs: List<Document>) {
            docs.clear()
            docs.addAll(newDocs)
            notifyDataSetChanged()
            showTitleCount(newDocs.size)
        }

        private val listener = object : DocViewHolder.Listener {
            override fun onOpenClicked(v: DocViewHolder) {
                val docData = docAt(v)
                val scanData: ScanPage? = v.getScanPage()
                // A document that was already sent or has an external path follows the resend
                // route, and any other document opens for review.
                if (docData.hasSentTimestamp() || docData.hasExternalPath()) {
                    logUtils.logEvent("SCAN_doc_resend")
                    // if the app is signed in and the borrower dashboard
                    // with multi-doc upload is enabled
                    if (
                        userPermissions.isLoggedIn() &&
                        userPermissions.hasPermission("borrower_dashboard") &&
                        userPermissions.hasPermission("borrower_multi_doc_upload_enabled")
                    ) {
                        // Saves the document before the dashboard opens, and the dashboard gets
                        // its folder guid and name as extras.
                        scannerUtils.upsertDocData(docData)
                        var intent: Intent
                        // intent for compose dashboard
                        if (userPermissions.hasPermission("borrower_dashboard_as_mobile_home_screen")) {
                            intent = Intent(this@DocListActivity, TalreDorComposeActivity::class.java)
                        } else {
                            // else intent for view-based dashboard
                            intent = Intent(this@DocListActivity, TalreDorActivity::class.java)
                        }
                        intent.putExtra("folder_guid", docData.loanDocFolderGuid)
                        intent.putExtra("folder_name", docData.folderName)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@DocListActivity, DocSendActivity::class.java)
                        scanData?.writeToIntent(intent)
                        docData.putInIntent(intent)
                        // Request code 1 ties the result to onActivityResult, which closes this
                        // list on RESULT_OK.
                        startActivityForResult(intent, 1)
                    }
                } else {
                    val intent = Intent(this@DocListActivity, DocReviewActivity::class.java)
                    scanData?.writeToIntent(intent)
                    docData.putInIntent(intent)
                    startActivity(intent)
                    finish()
                }
            }

            override fun onDeleteClicked(v: DocViewHolder) {
                logUtils.logEvent("SCAN_doc_delete")
                // The document is read when the user clicks, and the delete callback matches on
                // its id later.
                val docData = docAt(v)
                addDisposable(
                    scannerUtils.deleteDocumentCompletable(docData).subscribe(
                        {
                            // The position is looked up by document id when the delete finishes,
                            // so it follows any moves made in between.
                            val position = docs.indexOfFirst { it.id == docData.id }
                            if (position >= 0) {
                                removeAt(position)
                            }
                            // Runs after every finished delete, even when the document is no
                            // longer in the list.
                            showTitleCount(docs.size)
                        }, { e -> handleError(e) }
                    )
                )
            }

            override fun onAddPageClicked(v: DocViewHolder) {
                logUtils.logEvent("SCAN_add_page")
                val docData = docAt(v)
                val scanData: ScanPage? = v.getScanPage()
                val intent = Intent(this@DocListActivity, AbstractScannerActivity.getScannerClass())
                // The scanner gets whatever copy() returns, not the holder's own page object.
                scanData?.copy()?.writeToIntent(intent)
                docData.putInIntent(intent)
                startActivity(intent)
                finish()
            }
        }

        override fun onBindViewHolder(doc: DocViewHolder, position: Int) {
            // docData is read at bind time, and the page callback binds the rows with that
            // document.
            val docData = docs[position]
            // Every bind starts a new page query, and the rows show up only when it emits. The
            // subscription is kept with the activity's disposables and tracked per holder, so a
            // rebind cancels the holder's previous query.
            val subscription = scannerUtils.getScansForDoc(docData.id).subscribe(
                { pages -> doc.bindPages(docData, pages) },
                { e -> handleError(e) })
            pageSubscriptions.put(doc, subscription)?.dispose()
            addDisposable(subscription)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val view = LayoutInflater.from(this@DocListActivity).inflate(R.layout.doc_data_layout, parent, false)
            return DocViewHolder(view, listener, pageLoader)
        }

        override fun getItemCount(): Int {
            return docs.size
        }

        override fun getItemId(position: Int): Long {
            return docs[position].id
        }
    }
}
