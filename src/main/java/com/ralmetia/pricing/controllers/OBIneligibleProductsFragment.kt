/*
 * Shows why products were left out of the search, in a list. Once the view exists, the fragment
 * subscribes to the activity's scenario stream. Each search it emits either fills the list with
 * one row per group or, when the search is empty, shows a message instead. A stream error shows
 * the generic request error in that same message view.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.injection.DataLineAdapter
import app.core.injection.DataLineViewHolder
import app.drawing.show
import com.ralmetia.loans.client.AppResources.R
import mortgage.quote.IneligibleGroup
import mortgage.quote.IneligibleSearch

/**
 * The products the quote's search left out (the quote's "View ineligible products" row): each
 * reason over the products it excludes, read through the activity's vendor.
 */
class OBIneligibleProductsFragment : AbstractOBFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ob_ineligible_products_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before any adapter arrives, so the list can draw as soon as
        // showProducts attaches one.
        view.findViewById<RecyclerView>(R.id.ob_ineligible_list).layoutManager = LinearLayoutManager(obActivity)
        // The subscription goes to trackDisposable, which AbstractOBFragment keeps. Every emission
        // goes through showProducts, not just the first.
        trackDisposable(
            obActivity.getScenarioStream()
                .subscribe({ showProducts(view, it) }, { showError(view, it) })
        )
    }

    private fun showProducts(view: View, search: IneligibleSearch) {
        // An empty search shows the no-ineligible-products message in place of a list, and the
        // list's adapter is left as it was.
        if (search.isEmpty()) {
            showMessage(view, R.string.ob_no_ineligible_products)
        } else {
            // Each non-empty search builds a fresh GroupAdapter over its visibleProducts groups,
            // replacing the previous adapter rather than updating it.
            view.findViewById<RecyclerView>(R.id.ob_ineligible_list).adapter = GroupAdapter(search.visibleProducts)
        }
    }

    private fun showError(view: View, error: Throwable) {
        // The error is only printed, and the user sees just the generic message.
        error.printStackTrace()
        showMessage(view, R.string.error_completing_request)
    }

    private fun showMessage(view: View, text: Int) {
        view.findViewById<TextView>(R.id.ob_ineligible_message).apply { setText(text); show() }
    }

    /** One row per reason: the reason over the labels of the products it excludes. */
    private inner class GroupAdapter(private val groups: List<IneligibleGroup>) :
        DataLineAdapter(LayoutInflater.from(obActivity)) {

        override fun onBindViewHolder(holder: DataLineViewHolder, i: Int) {
            // Row i pairs group i's reason with its products' labels, one per line. For example,
            // products labelled A and B give the text "A\nB".
            holder.bindPair(groups[i].reason, groups[i].visibleProducts.joinToString("\n") { it.productLabel })
        }

        override fun getItemCount(): Int = groups.size
    }
}
