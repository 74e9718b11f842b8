/*
 * Hosts a LoanRequestsFragment that lists requested documents for the loan passed in the intent,
 * adding it only on first creation. The title depends on whether the user is a servicer viewing
 * their own items. A swipe gesture asks the view model to reload documents. The view model's
 * loading LiveData then drives the swipe spinner, so the refresh indicator follows the load state
 * instead of the gesture.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.fragments.LoanRequestsFragment
import app.di.ScreenVisitor
import app.drawing.setColorSchemeDefaults
import app.loan.Loan
import app.loan.LoanDocumentsViewModel
import app.graphql.ViewIds

class RequestedDocsActivity : SNAppCompatActivity() {

    private fun isForCurrentUser(): Boolean {
        // Defaults to true when the extra or the intent is absent.
        return this.intent?.getBooleanExtra("FOR_CURRENT_USER_PARAM", true) ?: true
    }

    private val viewModel by viewModels<LoanDocumentsViewModel>()

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.requested_docs_activity)

        // Example: a servicer with the flag true sees the "your tasks" string. A non-servicer, or
        // a servicer with the flag false, sees the "requested_docs_term" text from cRes.
        val label = if (userPermissions.isServicer() && isForCurrentUser()) {
            getString(R.string.loan_bottom_sheet_your_tasks)
        } else {
            cRes.getString("requested_docs_term")
        }

        createChatHelper()
            .setDefaultBackListener()
            .setTitle(label)
            .bind()

        val loan = this.intent.getParcelableExtra<Loan?>("abstract_loan_id")
        val forceLoanReload = this.intent.getBooleanExtra("force_loan_reload", false)

        // A new fragment is built on every onCreate but added only when there is no saved state.
        // After recreation, the fragment manager restores the earlier instance instead.
        val fragment = LoanRequestsFragment.create(loan, isForCurrentUser(), forceLoanReload)

        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.doc_list_fragment_container, fragment)
                .commit()
        }

        findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer).setColorSchemeDefaults()
        findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer).setOnRefreshListener {
            refreshLoans()
        }

        viewModel.loading.observe(this) {
            onRefreshingChanged(it)
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun refreshLoans() {
        // The true argument is passed through to loadDocuments for a swipe-triggered reload.
        viewModel.loadDocuments(true)
    }

    private fun onRefreshingChanged(isRefreshing: Boolean?) {
        // A null loading value is treated as not refreshing, which stops the spinner.
        findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer)
            .isRefreshing = isRefreshing ?: false
    }
}
