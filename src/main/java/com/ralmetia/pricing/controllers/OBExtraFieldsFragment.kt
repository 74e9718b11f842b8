package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.View
import app.customform.LoanForm
import app.drawing.hide
import com.ralmetia.forms.controllers.AbstractCustomFormFragment

/**
 * The loan fields the product search still needs (the search answered with a form of missing
 * fields): the form is shown from the pricing view model, and submitting it searches again.
 */
class OBExtraFieldsFragment : AbstractCustomFormFragment() {

    private val obActivity: OBActivity
        get() = requireActivity() as? OBActivity ?:
        throw IllegalArgumentException("Fragment created on wrong activity")

    override fun onPageValidated(form: LoanForm) { }

    override fun onPageInvalid(form: LoanForm) {
        if (obActivity.ensureNetworkAvailable()) obActivity.submitForm(form)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.root.hide()
        obActivity.getStatusInfo().observe(viewLifecycleOwner) { form ->
            obActivity.dismissDialogs()
            form?.let { onFormLoaded(it) }
        }
    }
}
