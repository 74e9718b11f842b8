/*
 * Lists an account's details as key/value rows, one inflated row per AccountRow, appended to a
 * container in list order. The rows arrive through newInstance and live only in a field, not the
 * arguments bundle, so an instance not built through newInstance shows none. onCreateView injects
 * dependencies and inflates the layout; onViewCreated clears the view cache and adds every row.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.graphql.ViewIds
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity

class VOAAccountDetailsFragment: Fragment() {
    companion object Factory {
        fun newInstance(details: List<VOAAccountDetailsActivity.AccountRow>): VOAAccountDetailsFragment {
            val instance = VOAAccountDetailsFragment()
            instance.details = details
            return instance
        }
    }
    private val cache: MutableMap<Int, View?> = mutableMapOf()
    private var details: List<VOAAccountDetailsActivity.AccountRow> = listOf()
    /**
     * Inflated with no parent; rows with showAction get a visible action icon, become clickable
     * and focusable and run their own action on tap, while other rows stay plain.
     */
    private fun addDetailRow(details: VOAAccountDetailsActivity.AccountRow) {
        val detailRow = View.inflate(activity, R.layout.key_value_horizontal, null)
        detailRow.findViewById<TextView>(ViewIds.keyText).text = details.key
        detailRow.findViewById<TextView>(ViewIds.valueText).text = details.value
        if(details.showAction) {
            detailRow.findViewById<ImageView>(ViewIds.actionIcon).visibility = View.VISIBLE
            detailRow.isClickable = true
            detailRow.isFocusable = true
            detailRow.setOnClickListener(details.action)
        }
        (getCachedView(ViewIds.detailsContainer) as LinearLayout).addView(detailRow)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        GlobalApplication.component.inject(this)
        return inflater.inflate(R.layout.fragment_voa_account_details, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops views cached from an earlier view of this fragment so rows go into the current
        // container.
        cache.clear()
        // An empty list leaves the container empty.
        details.forEach {
            addDetailRow(it)
        }
    }
    // Finds a view in the fragment's layout and caches it once found.
    fun getCachedView(viewId: Int): View? {
        var v = cache[viewId]
        if (v != null) return v
        v = view?.findViewById(viewId)
        if (v != null) cache[viewId] = v
        return v
    }
}
