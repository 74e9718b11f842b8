/*
 * Shows a dialog of checkable choices built from a form field's definition and reports the checked
 * strings back through a callback. newInstance packs the choices, preselected values, title,
 * min/max limits and per-row indentation into the fragment arguments. onCreateDialog reads them
 * back, builds a MultiChoiceAdapter over the list and wires the OK and cancel buttons. The adapter
 * keeps the checked values in a set that every row's checkbox updates. When a min or max is set,
 * it calls a count listener so the dialog can refresh the error text and the OK button's enabled
 * state.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.binding.ChoiceListBinding
import app.binding.IndentedCheckBoxRowBinding
import app.customform.CustomFormField
import app.drawing.DimensionUtils
import com.ralmetia.loans.client.AppResources.R

class MultiSelectDialog :  DialogFragment() {


    /**
     * Receives the checked values when OK is tapped; it lives only in memory and is not part of
     * the arguments bundle.
     */
    private var selectionListener: ((Array<String>) -> Unit)? = null

    // Factory method
    companion object {

        /**
         * The bundle keys written here must match the ones read in onCreateDialog, and the
         * indentations are turned into an IntArray so they fit in the Bundle.
         */
        fun newInstance(fieldDef: CustomFormField, selected: Array<String>): MultiSelectDialog =
            MultiSelectDialog().apply {
                arguments = Bundle().apply {
                    putStringArray("CHOICES", fieldDef.choicesArray)
                    putStringArray("SELECTED", selected)
                    putString("TITLE", fieldDef.title)
                    putInt("MAX", fieldDef.maxChoices)
                    putInt("MIN", fieldDef.minChoices)
                    putIntArray("INDENTATIONS", fieldDef.indentations.toIntArray())
                }
            }

        //--- View Events ---
        private fun onOkClick(dialog: MultiSelectDialog, binding: ChoiceListBinding, view: View) {
            // With no listener set, the selection is discarded and the dialog just closes; the
            // returned array follows the hash set's order, not the order of the choices.
            dialog.selectionListener?.let {
                val adapter = binding.choiceList.adapter as MultiChoiceAdapter
                val selected = adapter.getSelectedValues().toTypedArray()
                it(selected)
            }
            dialog.dismiss()
        }

        private fun onCancelClick(dialog: MultiSelectDialog, view: View) {
            dialog.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Missing arguments fall back to an empty list, an empty title and limits of 0, which
        // getValidationMessage treats as no limit.
        val choices = arguments?.getStringArray("CHOICES") ?: arrayOf()
        val selected = arguments?.getStringArray("SELECTED") ?: arrayOf()
        val title = arguments?.getString("TITLE") ?: ""
        val max = arguments?.getInt("MAX") ?: 0
        val min = arguments?.getInt("MIN") ?: 0
        val indentations = arguments?.getIntArray("INDENTATIONS")?.toList() ?: emptyList()

        val layout =
            LayoutInflater.from(context).inflate(R.layout.multi_select_dialog, null) as LinearLayout

        val binding = ChoiceListBinding.bind(layout)

        //--- Setup - list of choices ---
        val adapter = MultiChoiceAdapter(requireContext(), choices, selected, indentations, min, max)
        binding.choiceList.adapter = adapter


        //--- Ok Button ---
        val okButton: Button = layout.findViewById(R.id.okBtn)
        okButton.setOnClickListener { onOkClick(this, binding, it) }

        //--- Cancel Button ---
        binding.cancelButton.setOnClickListener { onCancelClick(this, it) }

        //--- Display update ---
        val message = adapter.getValidationMessage()
        // Runs once before any tap so preselected values are checked up front; for example, min 2
        // with one preselected value shows the "at least" message and disables OK.
        if (!message.isNullOrEmpty()) {
            binding.errorMessage.text = message
            okButton.isEnabled = false
        } else {
            okButton.isEnabled = true
            binding.errorMessage.text = ""
        }

        //--- Selection status always being updated (if we care - @see MultiChoiceAdapter) ---
        if (max > 0 || min > 0) {
            adapter.setCountListener { _ ->
                val message = adapter.getValidationMessage()
                if (!message.isNullOrEmpty()) {
                    binding.errorMessage.text = message
                    okButton.isEnabled = false
                } else {
                    okButton.isEnabled = true
                    binding.errorMessage.text = ""
                }
            }
        }

        val dialog = AlertDialog.Builder(activity)
            .setView(layout)
            .setTitle(title)
            .create()
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        return dialog
    }

    fun setSelectionListener(listener: (Array<String>) -> Unit) {
        selectionListener = listener
    }

    // Inner class as we need access to resources stored in it's parent!
    inner class MultiChoiceAdapter(
        private val context: Context,
        private val choices: Array<String>,
        selected: Array<String>,
        private val indentations: List<Int>,
        private val min: Int,
        private val max: Int
    ) : BaseAdapter() {

        /**
         * Rows are matched by string, so two identical choices share one entry, and checking
         * either one shows both as checked once they are rebound.
         */
        private val selectedValues: MutableSet<String> = HashSet(choices.size)

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        private var countListener: ((Int) -> Unit)? = null

        /**
         * Preselected values are added even if they are not among the choices; they still count
         * toward the limits and are returned on OK, though no row shows them.
         */
        init {
            (0 until selected.size).forEach { i -> selectedValues.add(selected[i]) }
        }

        private fun onChoiceChanged(choice: String, button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                selectedValues.add(choice)
            } else {
                selectedValues.remove(choice)
            }
            // An exception from the listener is printed and swallowed, so the change to the set
            // above stays in place.
            try { countListener?.invoke(selectedValues.size) }
            catch ( cntListenerException: Exception ) {cntListenerException.printStackTrace()}


        }

        /**
         * The minimum is tested before the maximum; for example, min 1, max 3 and 4 checked values
         * gives the "up to" message with 3.
         */
        fun getValidationMessage(): String? {
            if (min <= 0 && max <= 0) return null // No limits  configured

            when {
                // --- Not enough ---
                min > 0 && getSelectedCount() <  min -> return context.getString(
                    R.string.choose_at_least,
                    min
                )

                // --- Too many ---
                max > 0 && getSelectedCount() > max -> return context.getString(
                    R.string.choose_up_to,
                    max
                )

                else -> return null // Valid - no message
            }
        }

        override fun getCount(): Int = choices.size

        override fun getItem(position: Int): Any = choices[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Rows are recycled, so the checkbox listener is cleared before isChecked is restored;
         * otherwise restoring a reused row would fire onChoiceChanged for the choice it showed
         * before.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: inflater.inflate(R.layout.multi_select_line, parent, false)
            val binding = IndentedCheckBoxRowBinding.bind(view)

            val choice = choices[position]

            // --- Indentation ---
            val spacerLayoutParams = binding.indentationSpacer.getLayoutParams()
            val DEFAULT_INDENT_DP = 20.0F
            // The width is the indentation level times 20 dp, so level 2 gives 40 dp converted to
            // pixels; a missing or non-positive level gives 0.
            spacerLayoutParams.width = if ( position < indentations.size && indentations[position] > 0)
                DimensionUtils.dpToPx(indentations[position].toFloat() * DEFAULT_INDENT_DP, resources)
            else 0

            binding.indentationSpacer.setLayoutParams(spacerLayoutParams)


            // --- setup the text ---
            binding.text.text = choice

            //---- selected to true if previously in array ---
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = selectedValues.contains(choice)

            //--- setup listener (maintain the selected array when toggled on) ---
            binding.checkbox.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
                onChoiceChanged(choice, button, isChecked)
            }

            // Tapping the text toggles the checkbox
            binding.text.setOnClickListener { toggleCheckbox(binding, it) }

            return view
        }

        /**
         * toggle fires the checked-change listener, so tapping the text updates the selected set
         * just as tapping the box does.
         */
        private fun toggleCheckbox(binding: IndentedCheckBoxRowBinding, view: View) {
            binding.checkbox.toggle()
        }

        /**
         * Returns the live set rather than a copy.
         */
        fun getSelectedValues(): Set<String> = selectedValues

        private fun getSelectedCount(): Int = selectedValues.size

        fun setCountListener(listener: (Int) -> Unit) {
            countListener = listener
        }

    }

}
