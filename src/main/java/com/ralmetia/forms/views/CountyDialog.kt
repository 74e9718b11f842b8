/*
 * Shows a searchable list of StateLoanLimits entries loaded from LoanLimitRepository and hands the
 * tapped entry to a caller-supplied Consumer. onCreateDialog builds the view, attaches the adapter
 * and starts the load; each text change calls filterCounties, which runs the adapter's Filter
 * asynchronously and does nothing until the adapter exists. performFiltering sorts matches into
 * county hits and state hits, and publishResults copies both into the list the adapter displays.
 * The load subscription lives in countyLoad and is disposed when the view is destroyed or the
 * dialog is rebuilt. The selection listener must be set before the user taps an item, or the
 * choice is lost.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast

import app.binding.SearchableListBinding
import app.binding.TextOnlyBinding
import app.di.ScreenVisitor
import app.drawing.hide
import app.loan.StateLoanLimits
import app.loan2.LoanLimitRepository

import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.app.R

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Locale

import javax.inject.Inject

/**
 * A dialog which displays a list of counties.
 * The list is loaded from the county database and filtered as the user types.
 */
class CountyDialog : SNDialogFragment() {

    //---- Instance data ---------------------------------------------------------------- //

    private var selectionListener: Consumer<StateLoanLimits>? = null
    /**
     * Null until onCreateDialog runs, so earlier filter requests are dropped.
     */
    private var adapter: CountyAdapter? = null
    private var searchProgressHidden: Boolean = false
    /**
     * Kept so a running load can be disposed before a new one starts or when the view goes away.
     */
    private var countyLoad: Disposable? = null

    //---- Injected data ---------------------------------------------------------------- //

    @Inject lateinit var countyDatabase: LoanLimitRepository

    //---- Listener --------------------------------------------------------------------- //

    private inner class SearchTextWatcher(private val binding: SearchableListBinding) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) { /* no-op */ }
        override fun afterTextChanged(editable: Editable) { /* no-op */ }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // The clear button shows only while there is text, and every keystroke re-runs the
            // filter.
            binding.actionClear.visibility = if (charSequence.isEmpty()) View.INVISIBLE else View.VISIBLE
            filterCounties(charSequence.toString())
        }
    }

    //---- Adapter ---------------------------------------------------------------------- //

    private inner class CountyAdapter(
        context: Context) : BaseAdapter(), Filterable {

        //---- Instance data ------------------------------------------------------------ //

        private val allCounties: MutableList<StateLoanLimits> = ArrayList()
        /**
         * Backs getCount, getItem and getView; publishResults rebuilds it from the filter output.
         */
        private val filteredCounties: MutableList<StateLoanLimits> = ArrayList()
        private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Resets both lists together so the unfiltered and visible sets start out equal; a null
         * list leaves both empty.
         */
        fun setCounties(counties: List<StateLoanLimits>?) {
            allCounties.clear()
            filteredCounties.clear()
            if (counties != null) {
                allCounties.addAll(counties)
                filteredCounties.addAll(counties)
            }
        }

        //---- Accessors ---------------------------------------------------------------- //

        override fun getCount(): Int = filteredCounties.size
        override fun getItem(i: Int): StateLoanLimits = filteredCounties[i]
        /**
         * The id is just the position, so ids change whenever the filtered list changes.
         */
        override fun getItemId(i: Int): Long = i.toLong()

        override fun getView(i: Int, v: View?, parent: ViewGroup): View {

            // A recycled row is reused as is, and only its text is rebound below.
            val view = v ?: layoutInflater.inflate(
                R.layout.searchable_list_item,
                parent,
                false)

            val binding = TextOnlyBinding.bind(view)
            binding.text.text = filteredCounties[i].toString()
            return view
        }

        override fun getFilter(): Filter = countyFilter

        //---- Filtering ---------------------------------------------------------------- //

        private val countyFilter: Filter = object : Filter() {
            // All whitespace is removed and the text is lowercased. For example, "Cook, IL"
            // becomes "cook,il", which splits into ["cook", "il"]. Empty input gives [""]; every
            // county name starts with "", so every county lands in countyFiltered in its loaded
            // order.
            override fun performFiltering(charSequence: CharSequence): FilterResults {

                // Simple filtering by two terms split with a ','.
                val constraint: String = Regex("\\s")
                    .replace(charSequence.toString().lowercase(Locale.getDefault()), "")

                // The limit of 2 means only the first comma splits; any later commas stay inside
                // the second term.
                val search: Array<String> = Regex(",").split(constraint, 2).toTypedArray()
                val countyFiltered = ArrayList<StateLoanLimits>(allCounties.size)
                val stateFiltered = ArrayList<StateLoanLimits>(allCounties.size)

                // Each county goes into at most one list; the continue statements stop it being
                // added twice.
                for (county in allCounties) {
                    if (county.county.lowercase(Locale.getDefault()).startsWith(search[0])) {
                        countyFiltered.add(county)
                        continue
                    }

                    // With "cook,il", any county not named "cook…" but with abbreviation IL, or a
                    // state name starting "il", goes into the state list.
                    if (search.size > 1) {
                        if (county.stateAbb.equals(search[1], ignoreCase = true)) {
                            stateFiltered.add(county)
                            continue
                        }

                        if (county.state.lowercase(Locale.getDefault()).startsWith(search[1])) {
                            stateFiltered.add(county)
                            continue
                        }
                    }

                    // A single term also matches state names by prefix and abbreviations exactly,
                    // so "il" lists counties whose names start with "il" first, then the rest of
                    // Illinois.
                    if (county.state.lowercase(Locale.getDefault()).startsWith(search[0]) ||
                        county.stateAbb.equals(search[0], ignoreCase = true)) {
                        stateFiltered.add(county)
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = Pair(countyFiltered, stateFiltered)
                // The count covers both lists, since publishResults shows both.
                filterResults.count =  countyFiltered.size + stateFiltered.size
                return filterResults
            }

            // Rebuilds the visible list with county-name matches ahead of state matches, then
            // tells the ListView to redraw.
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filteredCounties.clear()

                // The safe casts leave the list empty if the results hold something other than a
                // Pair of collections.
                val lists = filterResults.values as? Pair<*, *>
                (lists?.first as? Collection<*>)?.forEach {
                    if (it is StateLoanLimits)
                        filteredCounties.add(it)
                }

                (lists?.second as? Collection<*>)?.forEach {
                    if (it is StateLoanLimits)
                        filteredCounties.add(it)
                }

                notifyDataSetChanged()
            }
        }
    }

    //---- Implementation: DialogFragment ------------------------------------------------ //

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent because the AlertDialog supplies the container.
        val view: View = LayoutInflater
            .from(activity)
            .inflate(R.layout.searchable_list, null)

        val binding = SearchableListBinding.bind(view)
        binding.searchableListInput.requestFocus()

        binding.actionClear.setOnClickListener {
            binding.searchableListInput.setText("")
            filterCounties("")
        }

        binding.searchableListInput.addTextChangedListener(SearchTextWatcher(binding))
        // The spinner shows until the load below ends in either success or failure.
        binding.searchableListProgressBar.visibility = if (searchProgressHidden) View.GONE else View.VISIBLE
        adapter = CountyAdapter(requireContext())
        // Passes the tapped item to the listener if one is set. An exception thrown by the
        // listener is printed and swallowed, so the keyboard is still hidden and the dialog still
        // closes.
        binding.searchableListView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view1, i, _ ->
            selectionListener?.let { listener ->
                adapterView.adapter.getItem(i)?.let {
                    if (it is StateLoanLimits)
                        try {
                            listener.accept(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                }
            }

            hideKeyboard(view1)
            dismiss()
        }

        // Disposing first stops an earlier subscription from writing into the adapter once the
        // dialog is rebuilt.
        binding.searchableListView.adapter = adapter

        // Query the data
        countyLoad?.dispose()
        countyLoad = countyDatabase
            .loadAllLimits()
            .subscribe({ list ->
                hide(binding.searchableListProgressBar)
                // setCounties does not call notifyDataSetChanged itself.
                adapter?.setCounties(list)
            }) {
                hide(binding.searchableListProgressBar)
                // On failure the list stays empty and the user sees a toast.
                logUtils.recordError(it)
                it.printStackTrace()
                Toast.makeText(activity,
                               getString(R.string.error_loading_counties),
                    Toast.LENGTH_SHORT).show()
            }

        val app = activity
        // The positive button is labelled as cancel: it only hides the keyboard and closes,
        // without calling the listener.
        val dialog = AlertDialog.Builder(app)
            .setView(view)
            .setPositiveButton(R.string.basic_cancel) { dialogInterface,
                                                       _ ->

                hideKeyboard(view)
               dialogInterface.dismiss()
            }
            .setTitle(R.string.choose_a_county)
            .create()
        // The dialog starts with the keyboard hidden, and onCreateView later switches it to
        // visible.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The dialog is already built at this point, so this replaces the hidden setting from
        // onCreateDialog.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Stops a late load result from touching the binding of a view that no longer exists.
        countyLoad?.dispose()
        countyLoad = null
        super.onDestroyView()
    }

    private fun hideKeyboard(v: View) {
        // The view is focused first, then the keyboard is hidden using that view's window token.
        v.requestFocus()
        // Only hide the soft keyboard when the device has no hardware keys.
        if (!hasHardwareKeyboard()) {
            val inputManager =
                v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Any keyboard type other than KEYBOARD_NOKEYS counts as a hardware keyboard.
     */
    private fun hasHardwareKeyboard(): Boolean =
        resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS

    //---- Implementation: SNDialogFragment ---------------------------------------------- //

    override fun injectComponent(component: ScreenVisitor) {
        // Filling the @Inject fields here provides countyDatabase for the load in onCreateDialog.
        component.visit(this)
    }

    //---- Implementation ---------------------------------------------------------------- //

    fun filterCounties(filterText: String): Boolean = adapter?.filter?.filter(filterText).let { true }
    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setSelectionListener(listener: Consumer<StateLoanLimits>) { selectionListener = listener }

    companion object {
        /**
         * Takes no arguments and puts nothing in a Bundle, so the listener must be set again after
         * the dialog is recreated.
         */
        fun newInstance(): CountyDialog = CountyDialog()
    }
}
