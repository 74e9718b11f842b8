package com.ralmetia.forms.views

import android.content.Context
import android.text.InputType
import app.customform.CustomFormField
import app.drawing.StringUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.loans.client.AppResources.R
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * The text input of a custom form field: its title as the hint, a keyboard for the field's type,
 * and the checks of that type.
 */
class CustomFormTextField(context: Context, value: String, private val def: CustomFormField) :
    TextInputLayout(context) {

    init {
        hint = def.title.ifBlank { def.text }
        addView(TextInputEditText(getContext()).apply {
            inputType = when (def.type) {
                "currency", "percentage" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                "integer", "zip" -> InputType.TYPE_CLASS_NUMBER
                "phone" -> InputType.TYPE_CLASS_PHONE
                "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                "date" -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                else -> InputType.TYPE_CLASS_TEXT
            }
            setText(value)
            isEnabled = def.isEditable
        })
    }

    val text: String
        get() = editText?.text?.toString().orEmpty()

    /** The error to show, or null when the text passes the field's checks. */
    fun validateInput(): String? {
        val input = text.trim()
        if (input.isEmpty()) {
            return if (def.isRequired) context.getString(R.string.required) else null
        }
        return when (def.type) {
            "email" -> if (StringUtils.isValidEmail(input)) null else context.getString(R.string.form_invalid_email)
            "phone" -> if (StringUtils.isValidPhone(input, context)) null else context.getString(R.string.invalid_phone)
            "zip" -> if (StringUtils.isValidZip(input)) null else context.getString(R.string.form_invalid_zip)
            "ssn" -> if (Regex("[^Xx*0-9]").replace(input, "").length == 9) null else context.getString(R.string.invalid_ssn)
            else -> null
        }
    }

    companion object {
        /** Shows currency and percentage values with grouping and up to three decimals. */
        fun formatter(): NumberFormat = DecimalFormat("#,##0.###")
    }
}
