/*
 * Binds one authentication form field to a RecyclerView row, with one nested holder per widget
 * kind: a dropdown over an HTML description, a text input, an agreement switch over HTML, and a
 * radio group. Every bind receives the field, its current value, whether it is the last row,
 * whether to take focus, and an op callback. The holder reports the user's value back through op,
 * always as a string. Holders are reused across fields, so the binds remove or replace listeners,
 * watchers and child views left from the previous field before installing new ones.
 */
package app.model2

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.loans.client.AppResources.R

import app.binding.AgreementFragmentBinding
import app.binding.RadioGroupBinding
import app.binding.WebViewContainerBinding
import app.drawing.StringUtils
import ui.form.SpinnerAdapter2

sealed class FieldViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {

    /**
     * fieldValue is the field's current value, or null when it has none. op must accept every
     * widget's state as text, for example "true" or "false" for the switch.
     */
    abstract fun bind(
        field: AuthenticationField,
        fieldValue: String?,
        isLastField: Boolean,
        shouldRequestFocus: Boolean,
        op: (String) -> Unit
    )

    /**
     * Dropdown field view holder
     */
    class DropdownFieldViewHolder(private val mainView: View) : FieldViewHolder(mainView) {

        override fun bind(
            field: AuthenticationField,
            fieldValue: String?,
            isLastField: Boolean,
            shouldRequestFocus: Boolean,
            op: (String) -> Unit
        ) {
            // Pull out the options text
            val optionsLabel: List<String>? = field.options?.map { it.displayLabel }
            // Labels and values come from the same options list in the same order, so one spinner
            // position indexes both lists.
            val optionsValues: List<String>? = field.options?.map { it.value }

            val context = mainView.context
            val adapter = SpinnerAdapter2(context, optionsLabel, null, field.isRequired)

            val viewLayout = WebViewContainerBinding.bind(mainView)

            // Wire in the text and data callbacks
            viewLayout.spinner.adapter = adapter
            // indexOfFirst gives -1 when no value matches, which includes a null fieldValue, and
            // the selection is then left as the spinner has it. The 0 applies only when options is
            // null. For example, values [a, b, c] with fieldValue "b" give 1.
            val selectedIdx = optionsValues?.indexOfFirst { it == fieldValue } ?: 0  // select the first item by default
            if (selectedIdx != -1) {
                viewLayout.spinner.setSelection(selectedIdx, false)
            }
            viewLayout.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    adapter.highlightSelected = true
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    adapter.highlightSelected = true
                    // Skips a null or empty values list. Otherwise the position is used directly
                    // as an index into optionsValues.
                    if (optionsValues?.isNotEmpty() == true) {
                        op(optionsValues[position])
                    }
                }
            }

            // Finally load the webview contents
            val webView = WebView(context)
            webView.setBackgroundColor(ContextCompat.getColor(context, R.color.main_bg))
            // field.text is rendered as HTML in UTF-8.
            webView.loadData(field.text, "text/html", "UTF-8")
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Not focusable, so keyboard focus does not land on the description.
            webView.isFocusable = false
            // A new WebView is created on every bind, so the previous one is removed first;
            // otherwise a reused row would stack them.
            viewLayout.webViewContainer.removeAllViews()
            viewLayout.webViewContainer.addView(webView)
        }
    }

    /**
     * Text field view holder
     */
    class TextFieldViewHolder(
        private val mainView: TextInputLayout,
        private val onDone: () -> Unit
    ) : FieldViewHolder(mainView) {
        /**
         * Kept so a rebind can detach the previous field's watcher; otherwise edits would also
         * reach the old field's op.
         */
        private var textWatcher: TextWatcher? = null
        /**
         * Held separately so the phone formatter is attached only once, and removed again when the
         * row is rebound to a non-phone field.
         */
        private var phoneWatcher: TextWatcher? = null

        override fun bind(
            field: AuthenticationField,
            fieldValue: String?,
            isLastField: Boolean,
            shouldRequestFocus: Boolean,
            op: (String) -> Unit
        ) {
            // Set the hint text
            mainView.hint = field.hint

            // Grab the editText field
            mainView.editText?.let { editText ->
                // Populate with the previous value
                textWatcher?.let { editText.removeTextChangedListener(it) }
                // Detached and cleared before setText, so restoring the stored value does not echo
                // through the old op.
                textWatcher = null
                editText.setText(fieldValue)
                if (shouldRequestFocus) {
                    mainView.requestFocus()
                }

                // Set the type if given
                val type = mapFieldTypeToInputType(field)
                // A null type (any field type not mapped below) leaves whatever inputType the
                // reused EditText already had.
                if (type != null) {
                    editText.inputType = type
                }
                if (type == InputType.TYPE_CLASS_PHONE) {
                    // Phone input is capped at 14 characters of displayed text. The formatting
                    // watcher is added only if one is not already attached.
                    editText.filters = arrayOf(InputFilter.LengthFilter(14))
                    if (phoneWatcher == null) {
                        phoneWatcher = PhoneNumberFormattingTextWatcher().also { editText.addTextChangedListener(it) }
                    }
                } else {
                    // Non-phone fields get no filters, which clears a length cap left over from a
                    // previous phone bind.
                    editText.filters = emptyArray()
                    phoneWatcher?.let { editText.removeTextChangedListener(it) }
                    phoneWatcher = null
                }

                // Finish with the done action if last field in the recyclerView
                if (isLastField) {
                    // On the last field, the keyboard action key calls onDone, and returning true
                    // consumes the event.
                    editText.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_ACTION_GO
                    editText.setOnEditorActionListener { _, _, _ ->
                        onDone()
                        true
                    }
                } else {
                    // Other fields move to the next input, and the listener is cleared so an
                    // onDone set by an earlier last-field bind does not remain.
                    editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    editText.setOnEditorActionListener(null)
                }

                // Remove historical watcher and add a new watcher
                textWatcher?.let {
                    editText.removeTextChangedListener(it)
                }
                // The new watcher is attached only after setText, so the restored value is not
                // reported; each later edit is sent to op.
                TextChangeListener(op).let {
                    textWatcher = it
                    editText.addTextChangedListener(it)
                }
            }

            // Show any error states
            showError(field.error)
        }

        private fun showError(errorMessage: String?) {
            mainView.error = StringUtils.formatError(errorMessage, mainView)
        }

        /**
         * Only onTextChanged acts; the other two callbacks are left empty.
         */
        class TextChangeListener(private val op: (String) -> Unit) : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is reported as an empty string, and the text is trimmed before
                // op sees it; for example " ab " becomes "ab".
                val value = s?.toString() ?: ""
                op(value.trim())
            }
        }

        /**
         * Password maps to the text-password variation, which masks input. Phone maps to the bare
         * phone class, which bind also uses to turn on formatting and the length cap.
         */
        private fun mapFieldTypeToInputType(field: AuthenticationField) =
            when (field.type) {
                AuthenticationField.FieldType.NAME -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                AuthenticationField.FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                AuthenticationField.FieldType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                AuthenticationField.FieldType.PHONE -> InputType.TYPE_CLASS_PHONE
                AuthenticationField.FieldType.INTEGER -> InputType.TYPE_CLASS_NUMBER
                else -> null
            }
    }

    /**
     * Checkbox field view holder
     */
    class CheckboxFieldViewHolder(private val mainView: View) : FieldViewHolder(mainView) {
        /**
         * Reassigned on every bind; onCheckedChanged and showError read it, so they depend on bind
         * having run first.
         */
        private lateinit var binding: AgreementFragmentBinding

        override fun bind(
            field: AuthenticationField,
            fieldValue: String?,
            isLastField: Boolean,
            shouldRequestFocus: Boolean,
            op: (String) -> Unit
        ) {
            // Wire up the field
            binding = AgreementFragmentBinding.bind(mainView)
            binding.agreementSwitch.hint = mainView.context.getString(R.string.accept_hint)
            // The switch is checked on bind only when fieldValue is "true".
            binding.agreementSwitch.setOnCheckedChangeListener(null)
            binding.agreementSwitch.isChecked = fieldValue == "true"
            // Attached only after isChecked has been restored, so the programmatic check above
            // does not call op.
            binding.agreementSwitch.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChanged(isChecked, op)
            }

            // Finally load the webview contents
            val webView = WebView(mainView.context.applicationContext)
            // The WebView is built on the application context, while the colour is resolved from
            // the row's own context.
            webView.setBackgroundColor(ContextCompat.getColor(mainView.context, R.color.main_bg))
            webView.loadData(
                field.text,
                "text/html",
                "UTF-8"
            )
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webView.isFocusable = false

            // As in the dropdown, the old WebView is dropped so a reused row holds only one.
            binding.webViewContainer.removeAllViews()
            binding.webViewContainer.addView(webView)

            // Show any error states
            showError(field.error)
        }

        private fun onCheckedChanged(isChecked: Boolean, op: (String) -> Unit) {
            // Any toggle resets the hint colour to main_fg before reporting the string "true" or
            // "false".
            binding.agreementSwitch.setHintTextColor(ContextCompat.getColor(mainView.context, R.color.main_fg))
            op(if (isChecked) "true" else "false")
        }

        private fun showError(errorMessage: String?) {
            // Any non-blank message shows the fixed accept_error string, so the message's own
            // wording is never displayed here.
            if (errorMessage.isNullOrBlank()) {
                binding.errorView.visibility = View.GONE
            } else {
                binding.errorView.text = mainView.context.getString(R.string.accept_error)
                binding.errorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Radio field view holder
     */
    class RadioFieldViewHolder(private val mainView: View, private val inf: LayoutInflater) : FieldViewHolder(mainView) {
        private lateinit var binding: RadioGroupBinding

        override fun bind(
            field: AuthenticationField,
            fieldValue: String?,
            isLastField: Boolean,
            shouldRequestFocus: Boolean,
            op: (String) -> Unit
        ) {
            // Wire up the fields
            binding = RadioGroupBinding.bind(mainView)
            // Buttons are rebuilt on each bind, so buttons from a reused row's previous field are
            // removed first.
            binding.radioGroup.removeAllViews()
            field.options?.forEachIndexed { idx, option ->
                val radioButton = inf.inflate(R.layout.themed_radio_button, binding.radioGroup, false) as RadioButton

                // The option index is used as the button id, so ids run from 0 to n-1 within the
                // group.
                radioButton.id = idx
                radioButton.text = option.label

                // An option is checked if its value equals fieldValue, or if fieldValue is null
                // and it is the first option. For example, values [x, y] check x when fieldValue
                // is null, and check y when it is "y".
                val isChecked = ((option.value == fieldValue) || (fieldValue == null && idx == 0))
                radioButton.isChecked = isChecked
                if (isChecked) {
                    // The preselected value is reported during bind itself, so a default first
                    // option is stored even if the user never taps it.
                    op(option.value)
                }

                // A click reports the option's value, not the button id.
                radioButton.setOnClickListener { onClickRadio(option.value, op) }
                binding.radioGroup.addView(radioButton)
            }

            // Show any error states
            showError(field.error)
        }

        private fun onClickRadio(value: String, op: (String) -> Unit) {
            op(value)
        }

        private fun showError(errorMessage: String?) {
            if (errorMessage.isNullOrBlank()) {
                binding.errorView.visibility = View.GONE
            } else {
                // Unlike the checkbox holder, the radio group displays the formatted message
                // itself.
                binding.errorView.text = StringUtils.formatError(errorMessage, mainView)
                binding.errorView.visibility = View.VISIBLE
            }
        }
    }
}
