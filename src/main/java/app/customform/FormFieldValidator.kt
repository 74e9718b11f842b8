/*
 * Checks and saves one custom form field per instance, pairing its CustomFormField definition with
 * the view that edits it; the private constructor limits subclasses to the nested text,
 * single-select, multi-select, spinner, county and switch kinds. Callers use isValid and
 * saveIfValid, which skip non-editable fields. Each subclass supplies validate, which also sets or
 * clears error display on its view, and writeValue, which copies the view's value into LoanForm
 * under def.key. Choice fields share one pattern: when the chosen option equals def.showTextInput,
 * the extra text is stored under def.otherValueKey; otherwise that key is removed so an old entry
 * does not remain.
 */
package app.customform

import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import app.drawing.lazyColor
import app.graphql.ViewIds
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.forms.views.CountyView
import com.ralmetia.forms.views.CustomFormTextField
import com.ralmetia.forms.views.MultiSelectTextView
import com.ralmetia.forms.views.selected
import com.ralmetia.forms.views.SingleSelectTextView
import com.ralmetia.loans.client.AppResources.R
import ui.form.SpinnerAdapter2

abstract class FormFieldValidator private constructor(val def: CustomFormField) {

    class TextFieldValidator internal constructor(def: CustomFormField, private val textField: CustomFormTextField) : FormFieldValidator(def) {

        override fun writeValue(form: LoanForm) {
            val key = def.key
            val type = def.type
            // Strips formatting by type: currency "1,234.50" gives "1234.50", phone "(555)
            // 123-4567" gives "5551234567", integer "12a3" gives "123", and ssn keeps only digits,
            // X, x and asterisks.
            val rawField = when (type) {
                "currency", "percentage" -> Regex("[^0-9.-]").replace(textField.text, "")
                "zip", "date", "email", "text" -> textField.text
                "ssn" -> Regex("[^Xx*0-9]").replace(textField.text, "")
                "phone" -> Regex("[-.()\\s]").replace(textField.text, "")
                "integer" -> Regex("[^0-9]").replace(textField.text, "")
                else -> textField.text
            }

            val inputText = rawField.trim()
            // A blank result removes the key, so a cleared field leaves no old value in the form.
            if (inputText.isBlank()) {
                form.removeValue(key)
            } else {
                form.putValue(key, inputText)
            }
        }

        override fun validate(): Boolean {
            // The view's own error text decides validity: null or blank means valid, and the error
            // is then cleared and hidden.
            val error = textField.validateInput()
            val valid = error.isNullOrBlank()
            textField.error = error
            textField.isErrorEnabled = !valid
            return valid
        }
    }

    class SingleSelectValidator internal constructor(def: CustomFormField, private val singleSelectView: SingleSelectTextView) : FormFieldValidator(def) {
        override fun writeValue(form: LoanForm) {
            val selected = singleSelectView.selected
            form.putValue(def.key, selected)

            val textInputValue = def.showTextInput
            // The other text is stored only when showTextInput is set and matches the selection
            // exactly.
            if (!textInputValue.isNullOrBlank() && selected == textInputValue) {
                val otherText = singleSelectView.otherText
                form.putValue(def.otherValueKey, otherText)
            } else {
                form.removeValue(def.otherValueKey)
            }
        }

        override fun validate(): Boolean {
            var valid = true
            // Optional fields pass without touching the view's error state.
            if (def.isRequired) {
                if (singleSelectView.selected.isBlank()) {
                    singleSelectView.setError()
                    valid = false
                } else {
                    singleSelectView.setError(null)
                }
            }

            return valid
        }
    }

    class MultiSelectValidator internal constructor(def: CustomFormField, private val container: View) : FormFieldValidator(def) {
        /**
         * The views are looked up once at construction, so the container must already hold these
         * ids.
         */
        private val multiSelectView: MultiSelectTextView = container.findViewById(ViewIds.multiSelectTextView)
        private val otherLayout: TextInputLayout = container.findViewById(ViewIds.multiSelectOtherLayout)
        private val otherText: TextInputEditText = container.findViewById(ViewIds.multiSelectOther)

        override fun writeValue(form: LoanForm) {
            val selected = multiSelectView.selected
            form.putValues(def.key, multiSelectView.selected)
            // indexOf not being -1 means the showTextInput option is one of the selected items.
            if (def.hasOtherValue && selected.indexOf(def.showTextInput) != -1) {
                form.putValue(def.otherValueKey, otherText.text.toString())
            } else {
                form.removeValue(def.otherValueKey)
            }
        }

        override fun validate(): Boolean {
            val selectedItems = multiSelectView.selected
            // The checks run in order and the first failure wins: required but empty, then over
            // maxChoices, then under minChoices; a limit of zero or less is ignored. With
            // maxChoices 2 and three items selected, the select_up_to error is shown.
            if (def.isRequired && selectedItems.isEmpty()) {
                multiSelectView.error = container.context.getString(R.string.required)
                otherLayout.error = null
                return false
            } else if (def.maxChoices > 0 && selectedItems.size > def.maxChoices) {
                multiSelectView.error = container.context.getString(R.string.select_up_to, def.maxChoices)
                otherLayout.error = null
                return false
            } else if (def.minChoices > 0 && selectedItems.size < def.minChoices) {
                multiSelectView.error = container.context.getString(R.string.select_at_least, def.minChoices)
                otherLayout.error = null
                return false
            }

            // The other text is required only when the field has one, its option is selected, and
            // the definition asks for it.
            if (def.hasOtherValue && selectedItems.indexOf(def.showTextInput) != -1 && def.isOtherRequiredWhenSelected) {
                if (otherText.text.isNullOrBlank()) {
                    multiSelectView.error = null
                    otherLayout.error = container.context.getString(R.string.required)
                    return false
                }
            }

            multiSelectView.error = null
            otherLayout.error = null
            return true
        }
    }

    class SpinnerValidator internal constructor(def: CustomFormField, spinnerLayout: View) : FormFieldValidator(def) {
        private val spinner: Spinner = spinnerLayout.findViewById(ViewIds.customFormSpinner)
        private val otherLayout: TextInputLayout = spinnerLayout.findViewById(ViewIds.otherTextLayout)
        private val otherText: TextInputEditText = spinnerLayout.findViewById(ViewIds.otherText)

        /**
         * Each read also turns on highlightSelected in a SpinnerAdapter2 and refreshes it, so
         * validate and writeValue both trigger that. Items that are CustomFormFieldOptions give
         * their value, plain strings are used as they are, and any other item gives null.
         */
        private val selectedValue: String?
            get() {
                val adapter = spinner.adapter
                (adapter as? SpinnerAdapter2)?.apply { highlightSelected = true; notifyDataSetChanged() }

                val selectedItem = spinner.getItemAtPosition(spinner.selectedItemPosition)
                val rawSelectedValue = if (selectedItem is CustomFormFieldOptions) selectedItem.value else selectedItem as? String ?: return null
                // The placeholder entry counts as no selection
                return if (rawSelectedValue == "None selected") "" else rawSelectedValue
            }

        override fun writeValue(form: LoanForm) {
            val selectedValue = selectedValue
            // A null selection is passed to putValue unchanged.
            form.putValue(def.key, selectedValue)
            val textInputValue = def.showTextInput
            if (!textInputValue.isNullOrBlank() && selectedValue == textInputValue) {
                val otherText = otherText.text.toString()
                form.putValue(def.otherValueKey, otherText)
            } else {
                form.removeValue(def.otherValueKey)
            }
        }

        override fun validate(): Boolean {
            val selectedValue = selectedValue
            val otherError = otherText.text.toString()

            // A required field with no selection fails here without setting or clearing any error
            // text.
            if (def.isRequired && (selectedValue == null || selectedValue.isBlank())) {
                return false
            }

            val showOthers = def.showTextInput
            if (!showOthers.isNullOrBlank() && selectedValue == showOthers) {
                if (def.isOtherRequiredWhenSelected && otherError.isBlank()) {
                    otherLayout.error = otherLayout.context.getString(R.string.required)
                    return false
                }
            }

            otherLayout.error = null
            return true
        }
    }

    class CountyValidator internal constructor(def: CustomFormField, private val countyView: CountyView) : FormFieldValidator(def) {
        override fun validate(): Boolean {
            // Only the selection is checked; writeValue stores county and state under two separate
            // keys whether or not one is chosen.
            if (def.isRequired && countyView.selected == null) {
                countyView.error = countyView.context.getString(R.string.required)
                return false
            } else {
                countyView.error = null
            }
            return true
        }

        override fun writeValue(form: LoanForm) {
            form.putValue(def.key, countyView.county)
            form.putValue(def.stateKey, countyView.state)
        }
    }

    class SwitchValidator internal constructor(def: CustomFormField, private val switchControl: CompoundButton) : FormFieldValidator(def) {
        /**
         * The colour is resolved on first use, the first time a required switch fails.
         */
        private val errorColor by switchControl.lazyColor(R.color.error_red)

        override fun validate(): Boolean {
            // Fields of type "boolean" always pass; other types that are required must be switched
            // on.
            if (!def.isType("boolean")) {
                if (def.isRequired && !switchControl.isChecked) {
                    switchControl.setHintTextColor(errorColor)
                    return false
                }
            }

            return true
        }

        override fun writeValue(form: LoanForm) {
            // Always writes "1" or "0", so the key is never removed.
            form.putValue(def.key, if (switchControl.isChecked) "1" else "0")
        }
    }

    protected abstract fun writeValue(form: LoanForm)

    protected abstract fun validate(): Boolean

    /**
     * Validation runs first; only a valid, editable field writes to the form, and an invalid one
     * leaves the form unchanged.
     */
    fun saveIfValid(form: LoanForm): Boolean {
        val valid = isValid
        if (valid && def.isEditable) {
            writeValue(form)
        }

        return valid
    }

    /**
     * Each read runs validate again, which refreshes the error display as a side effect.
     */
    val isValid: Boolean
        get() {
            if (!def.isEditable) {
                return true
            }

            return validate()
        }
}
