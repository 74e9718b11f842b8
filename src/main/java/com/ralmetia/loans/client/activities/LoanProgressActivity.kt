/*
 * Shows the milestone progress of the loan passed in the intent under "abstract_loan_id". onCreate
 * sets the layout, and setupViews reads the loan, binds the toolbar helper, wires swipe-to-refresh
 * and the milestone list, logs display events, then loads once without refresh. Each load
 * subscribes to loadLoan and hands the subscription to addDisposable. On success the Loan2 is
 * passed to the list adapter, and on success or failure the refresh spinner is stopped.
 * Dependencies arrive through initData, and reload lets the host trigger a load with its own
 * refresh flag.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiServices
import app.core.injection.LoanAppHost
import app.di.ScreenVisitor
import app.drawing.setColorSchemeDefaults
import app.graphql.ViewIds
import app.loan.Loan
import app.loan.Loan2
import app.loan2.LoanLetterRepository
import app.loans.list.LoanMilestoneAdapter
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog
import javax.inject.Inject

class LoanProgressActivity : SNAppCompatActivity(), LoanAppHost {

    @Inject
    lateinit var analyticsTracker: ApiServices
    @Inject
    lateinit var loanUtils: LoanLetterRepository

    /**
     * Set only in setupViews from the intent extra; the milestone dialog and every load read it.
     */
    private lateinit var loanID: Loan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fade transition on entry; onResume applies it again for returns to this screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.activity_loan_progress)
        setupViews()
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    private fun showMilestoneDialog(view: android.view.View) {
        val d = LoanMilestoneContactDialog.newInstance(loanID)
        d.show(supportFragmentManager, "Loan Milestone Event Bottom Dialog")
    }

    private fun setupViews() {
        // If the extra is absent, setupViews returns here, so no toolbar, list or first load is
        // set up.
        loanID = intent.getParcelableExtra("abstract_loan_id") ?: return
        createChatHelper().setDefaultBackListener()
            .setTitleRes(R.string.loan_progress)
            .setMilestoneListener(createMilestoneClickListener())
            .setOptionsListener(null)
            .bind()
        setColorSchemeDefaults(findViewById<SwipeRefreshLayout>(ViewIds.swipe_container))
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).setOnRefreshListener { onRefreshRequested() }
        findViewById<RecyclerView>(ViewIds.progress_list).layoutManager = LinearLayoutManager(this)
        // showLoan finds this adapter by type, so replacing it with another class would stop loans
        // from being shown.
        findViewById<RecyclerView>(ViewIds.progress_list).adapter = LoanMilestoneAdapter()

        logUtils.trackEvent("my_loan_progress_displayed")
        logUtils.logEvent("LOAN_progress_view")

        // The first load passes false; only a pull-to-refresh or a host reload can pass true.
        loadProgress(false)
    }

    private fun createMilestoneClickListener() = android.view.View.OnClickListener { showMilestoneDialog(it) }

    private fun onRefreshRequested() {
        loadProgress(true)
    }

    private fun loadProgress(refresh: Boolean) {
        this.addDisposable(loanUtils
            .loadLoan(loanID, refresh)
            .subscribe({ onLoanLoaded(it) }, { onLoadError(it) })
        )
    }

    private fun onLoanLoaded(loan: Loan2) {
        showLoan(loan)
        // The spinner is stopped after the list is updated, so it stays visible until the new data
        // is in place.
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).isRefreshing = false
    }

    private fun onLoadError(error: Throwable) {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_container).isRefreshing = false
        showError(error)
    }

    /**
     * The safe cast makes this a no-op if the list has no LoanMilestoneAdapter.
     */
    private fun showLoan(loan: Loan2) {
        (findViewById<RecyclerView>(ViewIds.progress_list).adapter as? LoanMilestoneAdapter)?.setLoan(loan)
    }

    /**
     * Called by the host; this uses the same path as the first load and pull-to-refresh.
     */
    override fun reload(refresh: Boolean) {
        loadProgress(refresh)
    }
}
