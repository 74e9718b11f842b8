package com.ralmetia.forms.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import app.loan.StateLoanLimits
import app.logging.AnalyticsTracker
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.loan2.LoanLimitRepository

import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R

import javax.inject.Inject

/**
 * A view which contains the selected county.
 *
 *  Clicking the view opens a [CountyDialog]; the chosen county and state are stored
 *  in the preferences.
 */
@SuppressLint("AppCompatCustomView")
class CountyView : TextView {

    constructor(context: Context) : super(context) { loadCounty() }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) { loadCounty() }
    constructor(context: Context,
                attributeSet: AttributeSet,
                style: Int) : super(context, attributeSet, style) { loadCounty() }
    /**
     * initialCounty is passed as the city argument of observeLimit.
     */
    constructor(context: Context,
                initialCounty: String,
                initialState: String) : super(context) { loadCounty(initialCounty, initialState) }

    //---- Injected data ----------------------------------------------------------------- //

    @Inject lateinit var countyDatabase: LoanLimitRepository
    @Inject lateinit var logUtils: AnalyticsTracker
    @Inject lateinit var prefs: AppPrefs

    //---- Data -------------------------------------------------------------------------- //

    /**
     * Returns the limits for the currently selected county.
     * This is null if no county has been loaded or selected.
     */
    var selected: StateLoanLimits? = null
        /**
         * The selection changes only through loading or a pick from the dialog.
         */
        private set

    //---- Accessors --------------------------------------------------------------------- //

    /**
     * Returns the abbreviation of the state that the county is in.
     *
     * If no selection is available, this method returns null.
     */
    val state: String?
    get() = selected?.stateAbb

    /**
     * Returns the FHA Loan Limit for this county. This method returns
     * zero if no county is selected.
     */
    val FHALimit: Long
    get() = selected?.fhaLimit?.toLong() ?: 0L

    /**
     * Returns the VA Loan Limit for this county. This method returns
     * zero if no county is selected.
     */
    val vaLimit: Long
    get() = selected?.vaLimit?.toLong() ?: 0L

    /**
     * Returns the Conventional Loan Limit for this county. This method returns
     * zero if no county is selected.
     */
    val conventionalLimit: Long
    get() = selected?.convLimit?.toLong() ?: 0L

    /**
     * Returns the normalized name of this county or null if no
     * value is selected.
     */
    val county: String?
    get() = selected?.normalizedCounty

    /**
     * Returns a description of the county and state.
     */
    val countyState: String?
    get() = selected?.toString()

    //---- Data Layer -------------------------------------------------------------------- //

    /**
     * Loads data asynchronously for the county
     */
    private fun loadCounty(city: String? = null, state: String? = null) {

        // In the layout editor, injection and loading are skipped; the lateinit fields stay unset,
        // and no click listener is attached.
        if (isInEditMode) {
            return
        } else {
            // Injection must come before countyDatabase is read below.
            GlobalApplication.component.visit(this)
        }

        setOnClickListener { showDialog() }
        countyDatabase
            .observeLimit(city, state)
            .subscribe({ location: StateLoanLimits? ->
                updateSelected(location)
            }, {
                showError(it)
            }, {
                // On completion the text is refreshed, so "not set" appears even when nothing was
                // emitted.
                refreshText()
            })
    }

    private fun updateSelected(county: StateLoanLimits?) {
        // A null emission keeps the previous selection instead of clearing it.
        if (county != null) {
            this.selected = county
        }

        refreshText()
    }

    private fun refreshText() {
        // The error is cleared only once a county is shown, so an error set elsewhere survives
        // while nothing is selected.
        if (selected == null) {
            setText(R.string.county_not_set)
        } else {
            text = selected.toString()
            error = null
        }
    }

    private fun showError(e: Throwable) {
        e.printStackTrace()
        logUtils.recordError(e)
    }

    /**
     * The view is updated before prefs are written. The raw county name is stored, not
     * normalizedCounty, together with the state abbreviation.
     */
    private fun saveSelection(county: StateLoanLimits) {
        updateSelected(county)
        prefs.setString(StringPref.COUNTY, county.county)
        prefs.setString(StringPref.STATE, county.stateAbb)
    }

    /**
     * Show the county dialog.
     */
    fun showDialog() {
        // A fresh dialog and listener are created on every click.
        val dialog = CountyDialog.newInstance()
        dialog.setSelectionListener { county: StateLoanLimits ->
            saveSelection(county)
        }

        val context = context
        // AppCompatActivity is a FragmentActivity, so the second branch covers the rest. Any other
        // context, such as a wrapper, shows no dialog.
        if (context is AppCompatActivity) {
            dialog.show(context.getSupportFragmentManager(), "COUNTY_VIEW")
        } else if (context is FragmentActivity) {
            val fragment = context
            dialog.show(fragment.supportFragmentManager, "COUNTY_VIEW")
        }
    }
}
