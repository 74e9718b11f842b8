/*
 * Lists a quote's product lines in a RecyclerView, with three spinners that each pick the field
 * for one slot, 0 to 2. Choosing a spinner entry calls quote.reorderField for that slot and
 * redraws the list. Each quote from the activity's quoteLiveData replaces the stored quote,
 * updates the spinner adapters and builds a new ProductLinesAdapter. Text from the toolbar
 * SearchView goes to the activity, and item animations stay off while the query is not blank. Menu
 * items force a new search or expand or collapse all lines.
 */
package com.ralmetia.pricing.controllers

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import animators.ItemAnimator
import binding.ObQuoteBinding
import com.ralmetia.loans.client.AppResources.R
import app.drawing.applyColorFilter
import app.drawing.lazyColor
import mortgage.quote.Quote
import pricing.controllers.FieldSpinnerAdapter
import pricing.controllers.ProductLinesAdapter
import pricing.controllers.ProductLinesAdapter.ItemClickEvent as ClickEvent

class OBQuoteFragment: AbstractOBFragment() {

    private lateinit var binding: ObQuoteBinding
    /**
     * Set only in bindQuote and read by the spinner listeners.
     */
    private lateinit var quote: Quote
    private val mainFgColor by lazyColor(R.color.main_fg)
    /**
     * Built once with a 100 ms duration; onSearchText removes it from the list and puts it back.
     */
    private val itemAnimator by lazy { ItemAnimator().apply { setDuration(100) } }

    /**
     * Array index equals the spinner slot and the first argument to reorderField.
     */
    private lateinit var fieldAdapters : Array<FieldSpinnerAdapter>
    private lateinit var quoteAdapter: ProductLinesAdapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.ob_quote_menu, menu)
        val searchItem = menu.findItem(R.id.ob_quote_search)
        // Looks up the SearchView's inner text field by id so its text can be set to white; a
        // missing item or view leaves this a no-op.
        val searchView = searchItem?.actionView?.findViewById<EditText>(sdk.pendo.io.R.id.search_src_text)
        searchView?.setTextColor(Color.WHITE)
        (searchItem?.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.also { onSearchText(it) }
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.also { onSearchText(it) }
                return true
            }
        })
        // The edit item stays visible only when rate lock is available and push updates are
        // enabled.
        if (!obActivity().isRateLockAvailable() || !obActivity().isPushUpdatesEnabled())
            menu.findItem(R.id.edit_loan_details)?.apply { isVisible = false }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ObQuoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit_loan_details -> obActivity().startSearch(forceSearch = true)
            // The safe cast gives null before the first quote sets an adapter, so the item then
            // does nothing but still counts as handled.
            R.id.ob_quote_expand_all -> (binding.ObQuoteRecyclerView.adapter as? ProductLinesAdapter?)?.expandAll()
            R.id.ob_quote_collapse_all -> (binding.ObQuoteRecyclerView.adapter as? ProductLinesAdapter?)?.collapseAll()
            else -> return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Resuming uses a fade transition, while first display in onViewCreated uses a slide.
        obActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        obActivity().apply {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            // The adapters must exist before setupSpinner indexes into them below.
            fieldAdapters = arrayOf(
                FieldSpinnerAdapter(this, 0),
                FieldSpinnerAdapter(this, 1),
                FieldSpinnerAdapter(this, 2))
            setupSpinner(view, R.id.ob_field_spinner1, 0)
            setupSpinner(view, R.id.ob_field_spinner2, 1)
            setupSpinner(view, R.id.ob_field_spinner3, 2)
            quoteLiveData.observe(viewLifecycleOwner, this@OBQuoteFragment::bindQuote)
            logUtils.logEvent("ob_quote_screen_displayed")
            logUtils.logEvent("OB_pricing_results")
        }
    }

    private fun setupSpinner(view: View, spinnerId: Int, i: Int) {
        view.findViewById<Spinner>(spinnerId).apply {
            adapter = fieldAdapters[i]
            onItemSelectedListener = null
            // Slot i starts on entry i, so the second spinner opens on entry 1.
            setSelection(i)
            try {
                // A tinted copy of the background replaces the old one; any exception is only
                // printed and the spinner keeps its original background.
                background.constantState?.newDrawable()?.also {
                    it.applyColorFilter(mainFgColor, BlendModeCompat.SRC_ATOP)
                    background = it
                }
            } catch (e: Exception) { e.printStackTrace() }
            setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View, selectedIndex: Int, id: Long) {
                    // For example, entry 3 in the second spinner calls reorderField(1, 3), then
                    // the whole list is redrawn.
                    quote.reorderField(i, selectedIndex)
                    (binding.ObQuoteRecyclerView.adapter as? ProductLinesAdapter?)?.notifyDataSetChanged()
                }
                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            })
        }
    }

    private fun bindQuote(newQuote: Quote) {
        quote = newQuote
        fieldAdapters.forEach { it.setQuote(newQuote) }
        // A new adapter and layout manager are created for every quote that arrives.
        quoteAdapter = ProductLinesAdapter(LayoutInflater.from(obActivity()), this::onProductClick)
        binding.ObQuoteRecyclerView.apply {
            layoutManager = LinearLayoutManager(obActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // The second flag is true when the activity reports isOptimalBlue or the quote has
            // ineligible products.
            quoteAdapter.setQuote(newQuote, obActivity().isOptimalBlue() || newQuote.hasIneligibleProducts)
            adapter = quoteAdapter
            itemAnimator = this@OBQuoteFragment.itemAnimator
        }
    }

    private fun onProductClick(clickEvent: ClickEvent) {
        when {
            // A click on the ineligible entry opens that list; any other click carries its product
            // and scenario indices.
            clickEvent.toIneligible -> obActivity().navigateToIneligibleProducts()
            else -> obActivity().navigateToScenario(clickEvent.productIndex, clickEvent.scenarioIndex)
        }
    }

    private fun onSearchText(newText: CharSequence) {
        // A blank query brings back the shared animator, and a non-blank one removes it, so
        // filtered updates are not animated.
        binding.ObQuoteRecyclerView.itemAnimator = if (newText.isBlank()) itemAnimator else null
        obActivity().updateSearchQuery(newText)
    }
}
