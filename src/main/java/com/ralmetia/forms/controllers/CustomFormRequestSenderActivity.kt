/*
 * Hosts the form request sender screen. It reads the form type and loan from the launching intent
 * and passes both into the fragment it creates. The form type's buttonLabel becomes the screen
 * title.
 */
package com.ralmetia.forms.controllers

import android.os.Bundle
import app.customform.AllowableCustomFormRequest
import app.di.ScreenVisitor
import app.loan.Loan
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity

class CustomFormRequestSenderActivity : SNFragmentContainerActivity() {
    /**
     * A missing extra falls back to a form type built from two empty strings, so the title is
     * empty rather than null.
     */
    val formType by lazy {
        intent.getParcelableExtra<AllowableCustomFormRequest>("FORM_TYPE")
            ?: AllowableCustomFormRequest("", "")
    }

    override fun createFragment(): SNFragment = CustomFormRequestSenderFragment
        .newInstance(formType, intent.getParcelableExtra<Loan>("abstract_loan_id"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createChatHelper()
            .isEnabled()
            .setTitle(formType.buttonLabel)
            .setDefaultBackListener()
            .commit()
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
