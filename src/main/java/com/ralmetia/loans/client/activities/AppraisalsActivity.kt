/*
 * Lists the appraisal entries of one loan in an expandable list and opens viewable entries in the
 * PDF viewer. onCreate reads the Loan from the intent, then setupList installs the adapter, the
 * child click handler and pull-to-refresh before the first load. loadAppraisals asks
 * LoanLetterRepository for the loan and passes the result to the adapter. It forces a fresh fetch
 * only on pull-to-refresh, and every outcome stops the refresh spinner.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ExpandableListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ScreenVisitor
import app.drawing.setColorSchemeDefaults
import app.graphql.ViewIds
import app.loan.Loan
import app.loan2.LoanLetterRepository
import app.loans.list.AppraisalHistoryAdapter as AppraisalLineItemAdapter
import app.prefs.AppPrefs
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.pdf.PdfViewerActivity
import javax.inject.Inject

class AppraisalsActivity : SNAppCompatActivity() {

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    @Inject
    lateinit var loanUtils: LoanLetterRepository

    @Inject
    lateinit var appPrefs: AppPrefs

    /**
     * Null when the intent has no "abstract_loan_id" extra; it is passed to loadLoan as it is.
     */
    private var loan: Loan? = null

    private fun setupList() {
        val listView = findViewById<ExpandableListView>(ViewIds.appraisalList)

        listView.setAdapter(AppraisalLineItemAdapter(this, loanUtils))

        listView.setGroupIndicator(null);
        listView.setOnChildClickListener { parent, _, groupPosition, childPosition, _ ->
            val appraisalHistoryAdapter = parent.expandableListAdapter as AppraisalLineItemAdapter
            // The entry is marked read before the viewable check, so tapping an entry that cannot
            // be opened still marks it.
            appraisalHistoryAdapter.markChildRead(groupPosition, childPosition)
            val appraisalHistoryItem = appraisalHistoryAdapter.getChild(groupPosition, childPosition)
            appraisalHistoryItem?.let {
                // The image URL only gates the action and is not part of the opened path; a value
                // of "NULL" in any case counts as missing, just like null or empty.
                if (it.isViewable && it.imageUrl != null && it.imageUrl.isNotEmpty() && !it.imageUrl.equals("null", ignoreCase = true)) {
                    val newIntent = Intent(this, PdfViewerActivity::class.java)
                    // The document path is built from the item id, e.g. id 42 gives
                    // /app_api/v1/view_doc/appraisal/42.
                    val url = "/app_api/v1/view_doc/appraisal/${it.id}"
                    newIntent.putExtra("URL_EXTRA", url)
                    startActivity(newIntent)
                    return@setOnChildClickListener true
                }
            }

            // Returning false leaves the click to the list's default handling.
            return@setOnChildClickListener false
        }

        val swipeToRefresh = findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)

        swipeToRefresh.setColorSchemeDefaults()
        swipeToRefresh.setOnRefreshListener { loadAppraisals(true) }

        // The first load is not forced; only a pull-to-refresh passes true.
        loadAppraisals(false)
    }

    private fun loadAppraisals(forceUpdate: Boolean) {
        addDisposable(loanUtils.loadLoan(loan, forceUpdate)
            .subscribe({
                // The cast holds because setupList sets this adapter before the first load.
                val adapter = (findViewById<ExpandableListView>(ViewIds.appraisalList)).expandableListAdapter as AppraisalLineItemAdapter
                adapter.setLoan(it)
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.isRefreshing = false
            }, {
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.isRefreshing = false
                showError(it)
            }) {
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.isRefreshing = false
            })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        setContentView(R.layout.appraisal_details)

        loan = intent.getParcelableExtra("abstract_loan_id")

        setupList()
    }

    override fun onResume() {
        super.onResume()

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }
}
