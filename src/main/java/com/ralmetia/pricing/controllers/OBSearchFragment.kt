/*
 * Hosts a form screen inside OBActivity. Once its view exists, it observes the activity's
 * rateLockLiveData and passes each emitted LoanForm to the base form fragment. When the base class
 * calls onPageInvalid, the observer is removed and the form is sent through the activity, as a
 * scenario or as a plain form depending on the CAN_EDIT_FROM_SEARCH argument. Errors cancel the
 * activity's pricing job before being shown, and tearing down the view or the fragment dismisses
 * the activity's dialogs.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.customform.LoanForm
import app.drawing.hide
import app.drawing.isTruthy
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.loans.client.AppResources.R

class OBSearchFragment : AbstractCustomFormFragment() {

    companion object

    /**
     * Read from the arguments in onViewCreated; it stays false when the argument is absent, so
     * submission then goes through submitForm.
     */
    private var canEditFromSearch: Boolean = false

    /**
     * Resolved on every access and throws if the host is any other activity, so every callback
     * below depends on an OBActivity host.
     */
    private val obActivity: OBActivity
        get() = requireActivity() as? OBActivity ?:
        throw IllegalArgumentException("Fragment created on wrong activity")

    override fun onPageValidated(form: LoanForm) { }

    override fun onPageInvalid(form: LoanForm) {
        with(obActivity) {
            if (ensureNetworkAvailable()) {
                // Removing the observer before submitting stops a later emission from calling
                // bindForm again while the submission is under way.
                rateLockLiveData.removeObservers(viewLifecycleOwner)
                if (canEditFromSearch) {
                    submitScenario(form)
                } else {
                    submitForm(form)
                }
            }
        }
    }

    override fun showError(e: Throwable?) {
        obActivity.apply {
            cancelPricingJob()
            // Inside apply, super still refers to this fragment's base class, not the activity.
            super.showError(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        obActivity.dismissDialogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        obActivity.dismissDialogs()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.custom_form_fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.custom_form_close) {
            obActivity.finish()
            // Only the close item is handled; every other item returns false without reaching the
            // base class.
            return super.onOptionsItemSelected(item)
        }
        return false
    }

    private fun bindForm(activity: OBActivity, fragment: OBSearchFragment, form: LoanForm) {
        activity.dismissDialogs()
        fragment.onFormLoaded(form)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean gives false for a missing key, and a null arguments bundle yields null, which
        // is passed to isTruthy.
        canEditFromSearch = arguments?.getBoolean("CAN_EDIT_FROM_SEARCH").isTruthy()

        binding.header.root.hide()
        setHasOptionsMenu(true)
        obActivity.apply {
            if (ensureNetworkAvailable()) {
                // The observer is registered only when the network check passes and is bound to
                // viewLifecycleOwner, so it ends with the view; both log events fire either way.
                rateLockLiveData.observe(viewLifecycleOwner) {  bindForm(this, this@OBSearchFragment, it) }
            }
            logUtils.logEvent("ob_search_screen_displayed")
            logUtils.logEvent("OB_new_pricing_form")
        }
    }
}
