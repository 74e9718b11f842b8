/*
 * Shows a read-only list of rate label and value pairs taken from the host activity's intent. The
 * data comes from one of two extras: an expiration date string, or a RateInfo parcel whose display
 * fields become the rows. A pending rate also changes the title, and a pending rate past its lock
 * expiration also gets the expired title and description. When no rows result, a toast is shown
 * and no adapter is attached. The back button sends the activity to `startSearch`.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.RateDetailsFragmentBinding
import app.drawing.DimensionUtils
import app.drawing.SpacingItemDecoration
import ui.ValueViewHolder
import ui.resolveText
import app.drawing.showLongToast
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIInput
import java.util.Date
import mortgage.quote.RateInfo

class OBRateDetailsFragment : AbstractOBFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ob_rate_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = RateDetailsFragmentBinding.bind(view)

        // Setup List
        val context = requireContext() 
        binding.rateList.layoutManager = LinearLayoutManager(context)
        // The 16dp row spacing is converted to pixels with the fragment's resources, so the gap
        // scales with screen density.
        binding.rateList.addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(16f, resources)))

        // Get Data
        val expirationDateStr = obActivity.intent?.getStringExtra("RATE_EXPIRATION_DATE")
        // The rate info is only read when no expiration date was passed
        val rateInfo = if (expirationDateStr == null) {
            obActivity.intent?.getParcelableExtra<RateInfo>("OB_RATE_INFO")
        } else null
        
        // The expiration string takes precedence over the rate info. For example, a date extra of
        // "06/30" yields exactly one row: the expiration label resource paired with "06/30".
        val rates = when {
            expirationDateStr != null -> listOf(
                getString(R.string.ob_rate_expiration_date_label) to expirationDateStr
            )
            rateInfo != null -> {
                // Only the PENDING status changes the header text; any other status keeps the
                // layout's default title and shows just the display fields.
                if (rateInfo.status == RateInfo.RateLockStatus.PENDING) {
                    binding.title.text = getString(R.string.ob_rate_pending_title)
                    
                    // Check expiration for pending rate
                    // If today > expirationDate -> Expired Title + Message
                    val expirationDate = rateInfo.rateLockExpirationDate
                    if (expirationDate != null) {
                        val today = Date()
                        // The comparison is strictly after, to the millisecond, against the
                        // current device time. A lock that expires at this very instant still
                        // counts as pending.
                        if (today > expirationDate) {
                            binding.title.text = getString(R.string.ob_rate_expired_title)
                            binding.description.text = getString(R.string.ob_rate_pending_expired_description)
                        }
                    }
                }
                // The rate's own display fields become the rows unchanged, after any title changes
                // above.
                rateInfo.displayFields
            }
            else -> emptyList()
        }

        // With no rows, the list keeps no adapter and stays blank behind the toast.
        if (rates.isEmpty()) {
            showLongToast(obActivity, R.string.ob_error_no_rate_details)
        } else {
            binding.rateList.adapter = RateDetailsAdapter(rates)
        }

        binding.backButton.setOnClickListener { onBackButtonClick(it) }
    }

    /**
     * Binds each label and value pair into a non-editable SNUIInput row; the list given at
     * construction is never replaced.
     */
    inner class RateDetailsAdapter(
        private val rates: List<Pair<String, String?>>
    ) : RecyclerView.Adapter<ValueViewHolder>() {
        override fun onBindViewHolder(holder: ValueViewHolder, i: Int) {
            val rate = rates[i]
            
            (holder.view as? SNUIInput)?.run {
                label = rate.first.resolveText(obActivity)
                // The value half of the pair may be null and is handed to `resolveText` as it is.
                text = rate.second.resolveText(obActivity)
                setEditable(false)
                // Rows are built in code with no layout params, so each bind makes them fill the
                // list's width and wrap their height.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder =
            ValueViewHolder(SNUIInput(obActivity))

        override fun getItemCount(): Int = rates.size
    }

    private fun onBackButtonClick(v: View) {
        obActivity.startSearch()
    }
}
