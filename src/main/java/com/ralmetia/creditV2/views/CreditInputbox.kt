/*
 * Builds a compound input field from a label, an edit box, an error icon and an error text, all
 * inflated into this ConstraintLayout. Callers toggle the error state with showError and
 * clearError, which also swap the edit box's border drawable. They read the current text through
 * value. They can also switch the box to date-of-birth or SSN entry, where a watcher inserts
 * dashes and a length filter caps the input.
 */
package com.ralmetia.creditV2.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import binding.CreditInputboxBinding
import app.nav.SeparatorInsertWatcher
import com.ralmetia.loans.client.AppResources.R

class CreditInputbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout rather than a
     * separate root.
     */
    private val binding: CreditInputboxBinding =
        CreditInputboxBinding.inflate(LayoutInflater.from(context), this, true)

    fun clearError() {
        binding.errorIcon.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.inputEdit.background = ContextCompat.getDrawable(context, R.drawable.credit_order_input_box_normal_border)
    }

    fun showError(message: String) {
        binding.errorText.text = message
        binding.errorIcon.visibility = View.VISIBLE
        binding.errorText.visibility = View.VISIBLE
        binding.inputEdit.background = ContextCompat.getDrawable(context, R.drawable.credit_order_input_box_error_border)
    }

    /**
     * Read from the edit box on every access, not cached.
     */
    val value: String get() = binding.inputEdit.text.toString()

    fun setInputText(text: String) {
        binding.inputEdit.setText(text)
    }

    fun setInputType(type: Int) {
        binding.inputEdit.inputType = type
    }

    fun setLabelText(label: String) {
        binding.label.text = label
    }

    fun setDobFormatting(){
        binding.inputEdit.inputType = 16
        // Dashes go at indexes 2 and 5, so eight digits plus those two dashes exactly fill the
        // 10-character limit below, e.g. 12-34-5678.
        binding.inputEdit.addTextChangedListener(SeparatorInsertWatcher(binding.inputEdit, '-', listOf(2, 5)))
        binding.inputEdit.hint = context.getString(R.string.dob_hint)
        binding.inputEdit.keyListener = DigitsKeyListener.getInstance("0123456789-")
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(10))
    }

    fun setSSNFormatting(){
        binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputEdit.hint = context.getString(R.string.ssn_hint)
        binding.inputEdit.addTextChangedListener(SeparatorInsertWatcher(binding.inputEdit, '-', listOf(3, 6)))
        binding.inputEdit.keyListener = DigitsKeyListener.getInstance("0123456789-")
        // Nine digits plus dashes at indexes 3 and 6 give 11 characters, e.g. 123-45-6789;
        // assigning filters replaces any set earlier.
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(11))
    }
}
