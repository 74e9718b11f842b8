package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.View
import app.customform.LoanForm
import app.drawing.hide
import com.ralmetia.forms.controllers.AbstractCustomFormFragment

/**
 * The compliance questions a rate lock asks first (the lock's scenario answered with a compliance
 * form): the loan's compliance form is shown from the pricing view model, and submitting it goes on
 * with the lock.
 */
class OBComplianceQuestionsFragment : AbstractCustomFormFragment() {

    private val obActivity: OBActivity
        get() = requireActivity() as? OBActivity ?:
        throw IllegalArgumentException("Fragment created on wrong activity")

    override fun onPageValidated(form: LoanForm) { }

    override fun onPageInvalid(form: LoanForm) {
        if (obActivity.ensureNetworkAvailable()) obActivity.submitCustomForm(form)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.root.hide()
        obActivity.getLoanLiveDataForm().observe(viewLifecycleOwner) { form ->
            form?.let { onFormLoaded(it) }
        }
    }
}
