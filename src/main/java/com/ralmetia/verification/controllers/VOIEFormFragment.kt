/*
 * Collects borrower details in a form, prefills it from an optional parcelable formData argument,
 * and builds an OrderVOIEInput for pageFragment.placeOrder. The state picker is an SNUISpinner
 * filled with one inflated row per state code. Tapping a row rewrites the shared selected view and
 * records that code as the spinner's selection. onCreateView must run before onViewCreated,
 * because the submit listener reads the lateinit binding. On submit, validateForm checks the
 * fields in a fixed order and stops at the first failure with an error dialog.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BorrowerInfoFormBinding
import app.binding.SpinnerItemBinding2
import app.binding.SpinnerSelectedTextviewBinding
import app.drawing.StringUtils
import app.drawing.parseDateOrNull
import app.hermes.OrderVOIEInput
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUISpinner
import com.ralmetia.verification.models.VOIEOrderFormData
import inputs.ValueParser
import textutils.TextChecks

class VOIEFormFragment : AbstractVOIEFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BorrowerInfoFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.voie_form_fragment, container, false)
        binding = BorrowerInfoFormBinding.bind(v)

        val formData = arguments?.getParcelable<VOIEOrderFormData>("formData")

        val spinner2 = binding.stateSpinner
        // Empty entry first, followed by all state codes
        val getStates = listOf("") + StringUtils.getStateCodes()
        // A single selected view is shared by every row; each selection rebinds and rewrites it
        // rather than inflating a new one.
        val selectedView = inflater.inflate(R.layout.spinner_selected_textview, null, false)
        val spinnerSelected = SpinnerSelectedTextviewBinding.bind(selectedView)
        val viewLines: MutableList<View> = ArrayList<View>(getStates.size)
        for (item in getStates) {
            val itemView = inflater.inflate(R.layout.spinner_textview, null, false)
            val spinnerItem = SpinnerItemBinding2.bind(itemView)
            spinnerItem.text.setMovementMethod(ScrollingMovementMethod())
            // Each row shows the state name, or an empty label when getStateName returns null.
            spinnerItem.text.text = StringUtils.getStateName(item) ?: ""
            // Each listener captures its own item, so the tapped row's state code, not its label,
            // becomes the selection.
            itemView.setOnClickListener { v ->
                onStateSelected(spinner2, selectedView, item, spinnerItem, v)
            }
            viewLines.add(itemView)
        }
        spinner2.setItems(viewLines)
        // Without formData, the preselection is the leading empty entry, so the form starts with
        // no state chosen.
        spinnerSelected.text.setText(StringUtils.getStateName(formData?.state ?: getStates.first()))
        spinner2.setSelectedView(selectedView, formData?.state ?: getStates.first())
        // Only non-null fields overwrite the inputs; null fields leave the inputs as the layout
        // inflated them.
        if(formData != null) {
            formData.email?.let { binding.emailInput.setText(it) }
            formData.firstName?.let { binding.firstNameInput.setText(it) }
            formData.lastName?.let { binding.lastNameInput.setText(it) }
            formData.phone?.let { binding.phoneInput.setText(it) }
            formData.ssn?.let { binding.ssnInput.setText(it) }
            formData.dob?.let { binding.dobInput.setText(it) }
            formData.street1?.let { binding.addressLine1Input.setText(it) }
            formData.street2?.let { binding.addressLine2Input.setText(it) }
            formData.city?.let { binding.cityInput.setText(it) }
            formData.zip?.let { binding.zipInput.setText(it) }
        }
        return v
    }

    private fun onStateSelected(
        spinner: SNUISpinner, stateSelected_v: View, item: String, spinnerItem: SpinnerItemBinding2, v: View
    ) {
        spinner.collapse()
        // Binding the shared view again reaches the same text widget that onCreateView prepared.
        SpinnerSelectedTextviewBinding.bind(stateSelected_v).text.setText(StringUtils.getStateName(item) ?: "")
        spinner.setSelectedView(stateSelected_v, item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submitButton.setOnClickListener(::onSubmitClicked)
    }

    private fun onSubmitClicked(v: View) {
        if (validateForm()) {
            val orderInput = OrderVOIEInput(
                binding.emailInput.text,
                binding.firstNameInput.text,
                binding.lastNameInput.text,
                binding.ssnInput.text,
                binding.dobInput.text,
                binding.addressLine1Input.text,
                ValueParser.parseOptional(binding.addressLine2Input.text),
                binding.cityInput.text,
                binding.stateSpinner.selected,
                binding.zipInput.text,
                binding.phoneInput.text
            )
            pageFragment.placeOrder(orderInput)
        }
    }

    /**
     * Returns true only when every check passes, in the order email, name, phone, date of birth,
     * SSN, address. The first failing check shows its dialog and returns false, so the user sees
     * one error at a time.
     */
    private fun validateForm(): Boolean {
        if (StringUtils.isValidEmail(binding.emailInput.text).not()) {
            pageFragment.getVoieActivity().showErrorDialog("Please enter valid email")
            return false
        }
        if (TextChecks.isBlank(binding.firstNameInput.text) || TextChecks.isBlank(binding.lastNameInput.text)) {
            pageFragment.getVoieActivity().showErrorDialog("Please enter full name")
            return false
        }
        if (StringUtils.isValidPhone(binding.phoneInput.text, pageFragment.getVoieActivity()).not()) {
            pageFragment.getVoieActivity().showErrorDialog("Please enter valid phone number")
            return false
        }
        if (binding.dobInput.text.parseDateOrNull() == null) {
            pageFragment.getVoieActivity().showErrorDialog("Please enter valid date of birth")
            return false
        }
        // Only the length is checked here: "123456789" passes, while "123-45-6789" has 11
        // characters and fails.
        if (binding.ssnInput.text.length != 9) {
            pageFragment.getVoieActivity().showErrorDialog("Please enter valid SSN")
            return false
        }
        // Line one, state, city and zip share a single message; line two is not checked.
        if (TextChecks.isBlank(binding.addressLine1Input.text) || TextChecks.isBlank(binding.stateSpinner.selected) || TextChecks.isBlank(binding.cityInput.text) || StringUtils.isValidZip(binding.zipInput.text).not()) {
            pageFragment.getVoieActivity().showErrorDialog("Please enter valid address info")
            return false
        }
        return true
    }
}
