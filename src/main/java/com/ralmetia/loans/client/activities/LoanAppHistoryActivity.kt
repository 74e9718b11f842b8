/*
 * Shows a loan application's user log entries as a vertical list with pull-to-refresh. onCreate
 * installs HistoryAdapter and the layout manager and starts a load without refresh; each pull
 * repeats it with refresh. loadHistory asks the repository for the loan named by the intent's
 * "abstract_loan_id" extra. A successful result replaces the adapter's whole list.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ScreenVisitor
import app.drawing.formatDateLong
import app.drawing.setColorSchemeDefaults
import app.graphql.ViewIds
import javax.inject.Inject
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanAppLog
import app.loans.LoanAppsRepository
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R

class LoanAppHistoryActivity : SNAppCompatActivity() {

    @Inject
    lateinit var repo: LoanAppsRepository

    /**
     * The safe cast means an adapter of another type simply receives no items, while the spinner
     * is still stopped.
     */
    private fun onHistoryLoaded(loanApp: LoanApp) {
        findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer).isRefreshing = false
        (findViewById<RecyclerView>(ViewIds.historyList).adapter as? HistoryAdapter)?.submitItems(
            loanApp.userLoanAppLogs
        )
    }
    private fun loadHistory(refresh: Boolean) {
        // The spinner is stopped on every outcome. The completion handler shows the default
        // error instead.
        addDisposable(repo.getLoan(intent.getParcelableExtra<Loan>("abstract_loan_id"), refresh)
            .subscribe({ loanApp ->
                onHistoryLoaded(loanApp)
            }, { error ->
                findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer).isRefreshing = false
                showError(error)
            }, {
                findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer).isRefreshing = false
                showDefaultError()
            }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loan_app_history)
        createChatHelper().toolbar().show()
        findViewById<RecyclerView>(ViewIds.historyList).adapter =
            HistoryAdapter(LayoutInflater.from(this))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(ViewIds.historyList).layoutManager = layoutManager
        findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer)
            .setColorSchemeDefaults()
        findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer)
            .setOnRefreshListener { onRefresh() }
        loadHistory(false)
    }

    private fun onRefresh() {
        loadHistory(true)
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Uses a single row type; the list starts empty, so no rows show until the first result
     * arrives.
     */
    class HistoryAdapter(private val inflater: LayoutInflater) :
        RecyclerView.Adapter<HistoryViewHolder>() {

        private var items: List<LoanAppLog> = emptyList()
        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            // attachToRoot is false because RecyclerView attaches rows itself; passing parent
            // still lets the row's layout parameters apply.
            val view = inflater.inflate(R.layout.loan_app_history_item, parent, false)
            return HistoryViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Replaces the list wholesale and redraws every row, with no per-item diffing; an empty
         * list clears the screen.
         */
        fun submitItems(newItems: List<LoanAppLog>) {
            items = newItems
            notifyDataSetChanged()
        }
    }

    class HistoryViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {

        /**
         * Views are looked up on every bind; the date text comes from formatDateLong applied to
         * createdAt.
         */
        fun bind(item: LoanAppLog) {
            itemView.findViewById<TextView>(ViewIds.itemTitle).text = item.label
            itemView.findViewById<TextView>(ViewIds.itemDate).text = formatDateLong(item.createdAt)
        }
    }
}
