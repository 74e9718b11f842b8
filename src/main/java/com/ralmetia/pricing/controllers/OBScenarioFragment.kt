/*
 * Shows the details of one product scenario from a quote. Each emission of the activity's scenario
 * LiveData rebuilds the overview, adjustments and notes lists from the quote's matching product.
 * It then subscribes to a fee observable and fills the fee list when that arrives. The loading
 * view stays visible until the fees arrive or fail. Every section header is hidden when its data
 * is empty. The lists are fixed in place: nested scrolling is off and touches are consumed. When
 * rate locking is available, the options menu adds a lock button that requests pricing by channel.
 */
package com.ralmetia.pricing.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ScenarioFragmentBinding
import app.core.injection.DataLineAdapter
import app.core.injection.DataLineViewHolder
import app.drawing.hide
import app.drawing.show
import com.ralmetia.loans.client.AppResources.R
import java.util.Locale
import mortgage.quote.FeeList
import mortgage.quote.ProductSummary
import mortgage.quote.Quote
import mortgage.quote.QuoteProductScenario
import mortgage.quote.RejectionInfo
import mortgage.quote.Scenario

class OBScenarioFragment : AbstractOBFragment() {

    private lateinit var binding: ScenarioFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScenarioFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call `onCreateOptionsMenu` is never invoked, and the lock button would not
        // appear.
        setHasOptionsMenu(true)
        binding.loadingView.visibility = View.VISIBLE

        obActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        obActivity.logUtils.trackEvent("OB_pricing_details")

        // Observing with `viewLifecycleOwner` stops updates once the view is destroyed, so no
        // callback touches a stale binding.
        obActivity.scenarioLiveData.observe(viewLifecycleOwner) { onQuoteUpdated(it) }
    }

    private fun onQuoteUpdated(p: QuoteProductScenario) {
        showQuote(p.quote, p.scenario)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The lock item is inflated only when locking is available. Its click is wired on the
        // item's action view; if there is no action view, the `?.` calls attach no listener.
        if (obActivity.isRateLockAvailable()) {
            inflater.inflate(R.menu.ob_lock_menu, menu)

            val lockButton = menu.findItem(R.id.lock_rate_button)
            lockButton?.actionView?.setOnClickListener { onLockRateClick(it) }
        }
    }

    private fun onLockRateClick(v: View) {
        obActivity.requestPricingByChannel()
    }

    private fun showQuote(quote: Quote, scenario: Scenario) {
        // The product shown is the one whose id the scenario names.
        val product = quote.getProductDetail(scenario.productId)

        binding.productLabel.text = product.label

        setupList(binding.overviewList)
        // Every quote update builds a fresh overview adapter rather than updating the previous
        // one.
        binding.overviewList.adapter = OverviewAdapter(obActivity).apply {
            setQuote(scenario, quote)
        }

        if (product.adjustments.isEmpty()) {
            binding.adjustmentsHeader.hide()
        } else {
            binding.adjustmentsHeader.show()
            setupList(binding.adjustmentsList)

            binding.adjustmentsList.adapter = AdjustmentAdapter(obActivity).apply {
                setAdjustments(product.adjustments)
            }
        }

        if (product.notes.isEmpty()) {
            binding.notesHeader.hide()
        } else {
            setupList(binding.notesList)
            binding.notesList.adapter = ProductAdapter(obActivity).apply {
                setProduct(product)
            }
            binding.notesHeader.show()
        }

        // The fee request starts only after the sections above are filled. Success hides the
        // loading view and fills fees, and failure goes to `showQuoteError`. The subscription is
        // handed to `trackDisposable`.
        trackDisposable(
            obActivity.createQuoteObservable(quote, scenario)
                .subscribe({ showFees(it) }, { showQuoteError(it) })
        )
    }

    private fun showQuoteError(error: Throwable) {
        // On failure the spinner is removed and the trace printed. The fee header keeps whatever
        // visibility it already had.
        binding.loadingView.visibility = View.GONE
        error.printStackTrace()
    }

    private fun showFees(details: FeeList) {
        binding.loadingView.hide()
        if (details.getFeeCount() == 0) {
            binding.feesHeader.hide()
        } else {
            setupList(binding.feeList)
            binding.feeList.adapter = FeeAdapter(obActivity).apply {
                setDetails(details)
            }
            binding.feesHeader.show()
        }
    }

    private fun setupList(view: RecyclerView) {
        // Disabling nested scrolling and consuming every touch keeps these lists from scrolling or
        // reacting on their own.
        view.setNestedScrollingEnabled(false)
        view.setOnTouchListener { v, e -> onListTouch(v, e) }
        val llm = LinearLayoutManager(obActivity)
        llm.orientation = LinearLayoutManager.VERTICAL
        view.layoutManager = llm
        // `setupList` runs again on each quote update. The count check keeps dividers from
        // stacking, while the layout manager is simply replaced.
        if (view.itemDecorationCount == 0) {
            view.addItemDecoration(DividerItemDecoration(view.context, llm.orientation))
        }
    }

    private fun onListTouch(v: View, e: MotionEvent): Boolean {
        // Consume touch event
        return true
    }

    private inner class ProductAdapter(ctx: Context) : DataLineAdapter(LayoutInflater.from(ctx)) {
        private var product: ProductSummary? = null

        /**
         * The first set announces an insert of all notes; with 3 notes that is rows 0 to 2. Later
         * sets redraw everything.
         */
        fun setProduct(newProduct: ProductSummary) {
            if (product == null) {
                product = newProduct
                notifyItemRangeInserted(0, newProduct.notes.size)
            } else {
                product = newProduct
                notifyDataSetChanged()
            }
        }

        override fun onBindViewHolder(holder: DataLineViewHolder, i: Int) {
            val p = product
            if (p != null) {
                holder.bindSingle(p.notes[i])
            }
        }

        /**
         * Zero rows while no product is set.
         */
        override fun getItemCount(): Int = product?.notes?.size ?: 0
    }

    private inner class OverviewAdapter(context: Context) :
        DataLineAdapter(LayoutInflater.from(context)) {

        private var quote: Quote? = null
        private var scenario: Scenario? = null

        fun setQuote(scenario: Scenario, quote: Quote) {
            this.scenario = scenario
            this.quote = quote
            notifyDataSetChanged()
        }

        /**
         * The row count follows the quote's fields, and `setQuote` stores both values before
         * notifying, so a bind always finds both set.
         */
        override fun getItemCount(): Int = quote?.fields?.size ?: 0

        override fun onBindViewHolder(holder: DataLineViewHolder, i: Int) {
            val q = quote
            val s = scenario
            if (q != null && s != null) {
                val f = q.fields[i]
                // The scenario formats each quote field's value, so the same field list can show
                // different numbers per scenario.
                holder.bindPair(f.label, s.formatField(f))
            }
        }
    }

    private inner class AdjustmentAdapter(ctx: Context) : RecyclerView.Adapter<AdjustmentViewHolder>() {
        private val inflater = LayoutInflater.from(ctx)
        private var adjustments = listOf<RejectionInfo>()

        fun setAdjustments(newAdj: List<RejectionInfo>) {
            // Because the check is on emptiness, an empty first list lets the next call take the
            // insert path again.
            if (adjustments.isEmpty()) {
                adjustments = newAdj
                notifyItemRangeInserted(0, newAdj.size)
            } else {
                adjustments = newAdj
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustmentViewHolder {
            val view = inflater.inflate(R.layout.ob_adjustment_line, parent, false)
            return AdjustmentViewHolder(view, inflater)
        }

        override fun onBindViewHolder(holder: AdjustmentViewHolder, i: Int) {
            holder.bind(adjustments[i])
        }

        override fun getItemCount(): Int = adjustments.size
    }

    private inner class AdjustmentViewHolder(view: View, private val inflater: LayoutInflater) :
        RecyclerView.ViewHolder(view) {
        private val label: TextView = view.findViewById(R.id.label)
        private val value: TextView = view.findViewById(R.id.value)
        private val reasons: LinearLayout = view.findViewById(R.id.reasons)

        fun bind(adjustment: RejectionInfo) {
            // Holders are reused, so reason rows from a previously bound adjustment are cleared
            // before new ones are added.
            reasons.removeAllViews()
            // The label is upper-cased with the device's default locale, so the result can vary by
            // language setting.
            label.text = adjustment.label.uppercase(Locale.getDefault())
            value.text = adjustment.value

            adjustment.reasons.forEach { r ->
                val view = inflater.inflate(R.layout.ob_adjustment_reason_line, reasons, false)
                val label = view.findViewById<TextView>(R.id.label)
                val value = view.findViewById<TextView>(R.id.value)
                label.text = r.label
                value.text = r.value
                reasons.addView(view)
            }
        }
    }

    private inner class FeeAdapter(ctx: Context) : DataLineAdapter(LayoutInflater.from(ctx)) {
        private var details: FeeList? = null

        fun setDetails(newDetails: FeeList) {
            // On the first call the fee list is stored and its `getFeeCount` rows are announced as
            // inserted.
            if (details == null) {
                details = newDetails
                notifyItemRangeInserted(0, newDetails.getFeeCount())
            } else {
                notifyDataSetChanged()
            }
        }

        override fun onBindViewHolder(holder: DataLineViewHolder, i: Int) {
            val d = details
            if (d != null) {
                val fee = d.getFee(i)
                holder.bindPair(fee.feeLabel, fee.feeAmount)
            }
        }

        /**
         * Zero rows until fee details have been stored.
         */
        override fun getItemCount(): Int = details?.getFeeCount() ?: 0
    }

    companion object {
        const val maxVisibleItems = 8
    }
}
