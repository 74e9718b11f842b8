/*
 * Shows one single-choice custom form field as tappable text and keeps the chosen value and the
 * free text of its "other" choice. bind() has to run first, because it stores the field definition
 * and reads both values from the form; before that a tap does nothing. Picking a choice in the
 * dialog selects it at once. The exception is the field's showTextInput choice on a field with
 * hasOtherValue, which first asks for the text and selects only on OK. select() is the one place
 * that sets the label and the selected value.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.customform.CustomFormField
import app.customform.LoanForm
import app.drawing.DimensionUtils
import com.ralmetia.loans.client.AppResources.R

/**
 * A single choice field of a custom form, styled like MultiSelectTextView. A tap opens the
 * choices; picking the field's showTextInput choice asks for the other text as well.
 */
class SingleSelectTextView(context: Context) : AppCompatTextView(context) {

    /**
     * The raw chosen value, "" when nothing is chosen; only select() changes it.
     */
    var selected: String = ""
        private set

    /**
     * Null when the form holds a blank value; askOtherText sets it from the typed text on OK.
     */
    var otherText: String? = null
        private set

    private var def: CustomFormField? = null

    init {
        val px20 = DimensionUtils.dpToPx(20f, resources)
        val px10 = DimensionUtils.dpToPx(10f, resources)
        setPadding(px20, px10, DimensionUtils.dpToPx(40f, resources), px10)
        background = ContextCompat.getDrawable(context, R.drawable.spinner_background)
        setTextColor(ContextCompat.getColor(context, R.color.clickable_blue))
        setTextAppearance(R.style.TextAppearanceMedium)
        setOnClickListener { showChoices() }
    }

    fun bind(def: CustomFormField, form: LoanForm) {
        this.def = def
        isEnabled = def.isEditable
        // A blank stored value becomes null, so select() shows the choice without a ": text"
        // suffix.
        otherText = form.getFormattedValue(def.otherValueKey).ifBlank { null }
        // Runs after otherText is read, so a stored "other" choice is labelled with its text at
        // once.
        select(form.getFormattedValue(def.key))
    }

    /**
     * select() clears this error once a non-blank choice is picked.
     */
    fun setError() {
        error = context.getString(R.string.required)
    }

    private fun select(choice: String) {
        selected = choice
        if (choice.isBlank()) {
            text = context.getString(R.string.none_selected)
            setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        } else {
            // With showTextInput "Other" and otherText "Gift" the label is "Other: Gift". With no
            // other text it is just "Other". The check ignores hasOtherValue.
            text = if (choice == def?.showTextInput && !otherText.isNullOrBlank()) "$choice: $otherText" else choice
            setTypeface(Typeface.SANS_SERIF)
            error = null
        }
    }

    private fun showChoices() {
        // Before bind() there is no definition, so a tap is ignored.
        val field = def ?: return
        // When selected is not among the choices, such as "", indexOf gives -1 and the dialog
        // opens with no item checked.
        val choices = field.choicesArray
        AlertDialog.Builder(context)
            .setTitle(field.title)
            .setSingleChoiceItems(choices, choices.indexOf(selected)) { dialog, which ->
                dialog.dismiss()
                // Without hasOtherValue, the showTextInput choice is selected like any other.
                if (field.hasOtherValue && choices[which] == field.showTextInput) {
                    askOtherText(field, choices[which])
                } else {
                    select(choices[which])
                }
            }
            .show()
    }

    /**
     * Cancel has no listener and only closes the dialog, so the previous choice and text stay. OK
     * stores the typed text, even a blank one, and then selects.
     */
    private fun askOtherText(field: CustomFormField, choice: String) {
        // Prefilled with the current other text so it can be edited.
        val input = EditText(context).apply { setText(otherText.orEmpty()) }
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.custom_form_other_hint, field.showTextInput))
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                otherText = input.text.toString()
                select(choice)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
