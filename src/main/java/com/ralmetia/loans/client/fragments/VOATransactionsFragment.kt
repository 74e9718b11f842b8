/*
 * Shows a list of account transactions as rows. newInstance stores the list in a field on a new
 * fragment, and onCreateView inflates the screen layout. onViewCreated then inflates one key/value
 * row per transaction and appends it to the transactions container.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import app.loan.AccountTransaction
import app.graphql.ViewIds
import app.drawing.formatCurrency

class VOATransactionsFragment : Fragment() {

    /**
     * Null or empty both mean no rows are added; null can only arrive through newInstance.
     */
    private var transactions: List<AccountTransaction>? = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        GlobalApplication.component.inject(this)
        return inflater.inflate(R.layout.fragment_voa_transactions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are added here and not in onCreateView because addTransactionRow finds the
        // container through requireView(), which throws until onCreateView has returned the view.
        transactions?.forEach { addTransactionRow(it) }
    }

    private fun addTransactionRow(transaction: AccountTransaction) {
        // Inflated without a parent, so the row gets its layout params when addView attaches it to
        // the container.
        val row = View.inflate(activity, R.layout.key_value_horizontal, null)
        row.findViewById<TextView>(ViewIds.description).text = transaction.description
        row.findViewById<TextView>(ViewIds.date).apply {
            // The shared row layout's date field is made visible so each transaction row shows its
            // date.
            visibility = View.VISIBLE
            text = transaction.date
        }
        row.findViewById<TextView>(ViewIds.amount).apply {
            text = formatCurrency(transaction.amount)
        }
        requireView().findViewById<LinearLayout>(ViewIds.transactionsContainer).addView(row)
    }

    companion object {
        fun newInstance(transactions: List<AccountTransaction>?) = VOATransactionsFragment().apply {
            this.transactions = transactions
        }
    }
}
