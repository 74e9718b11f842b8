/*
 * Backs a form spinner whose entries come from the options when any are given, else from plain
 * choices. The closed view shows the selected label, or a dimmed "None selected" for a blank
 * label. That placeholder is styled as an error when the field is required and highlightSelected
 * is set. Drop-down rows are indented by their level. getItem returns either the option object or
 * the label string, matching the source used for labels.
 */
package ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.binding.SpinnerItemBinding
import app.customform.CustomFormFieldOptions
import app.drawing.dpToPx
import app.drawing.getDrawableLazy
import app.drawing.lazyColor
import com.ralmetia.loans.client.AppResources.R

class SpinnerAdapter2(private val context: Context, choices: List<String>?,
                      private val options: List<CustomFormFieldOptions>?, private val required: Boolean,
                      private val indentations: List<Int>? = null
) : BaseAdapter() {
    /**
     * Non-empty options win, and a null option label becomes "". Otherwise the choices are copied,
     * and null choices give an empty list.
     */
    private val labels: List<String> = if (options.isNullOrEmpty()) choices?.toList()
        ?: emptyList() else options.map { it.label ?: "" }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Colors and drawables are resolved lazily on first use.
     */
    private val errorColor by lazyColor(context, R.color.error_red)
    private val errorBackground by context.getDrawableLazy(R.drawable.spinner_background_error)

    private val textColor by lazyColor(context, R.color.main_fg)

    private val background by context.getDrawableLazy(R.drawable.spinner_background)

    var highlightSelected = false

    private fun applyStyle(view: TextView, isError: Boolean) {
        if (isError) {
            view.setTextColor(errorColor)
            view.setBackground(errorBackground)
        } else {
            view.setTextColor(textColor)
            view.setBackground(background)
        }
    }

    fun indexOfOption(s: String): Int {
        // Matches option values when options exist, labels otherwise. Returns -1 when not found.
        val list = if (options.isNullOrEmpty()) labels else options.map { it.value }

        return list.indexOf(s)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val listRowView = convertView ?: inflater.inflate(R.layout.custom_form_spinner_item, parent, false)
        val binding = SpinnerItemBinding.bind(listRowView)
        binding.label.text = labels[position]
        // Reassigning layoutParams applies the new width. Rows without a positive level are reset
        // to 0, so recycled rows lose an old indent.
        binding.indentView.layoutParams = binding.indentView.layoutParams.also {
            // Level times 20dp converted to pixels: level 2 is 40dp. Levels that are missing, zero
            // or negative give no indent.
            it.width = if (indentations != null && position < indentations.size && indentations[position] > 0) indentations[position].times(
                20F
            ).dpToPx(context.resources) else 0
        }

        return listRowView
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val listRowView = view
            ?: inflater.inflate(R.layout.custom_form_spinner_header, parent, false)

        val text = listRowView.findViewById<TextView>(R.id.text)
        val stringVal: String
        // Blank labels include "" from options with a null label.
        if (labels[position].isNullOrBlank()) {
            text.alpha = 0.5F
            applyStyle(text, required && highlightSelected)
            stringVal = "None selected"
        } else {
            stringVal = labels[position]
            text.alpha = 1F
            // Resets to normal style, which a recycled view may need after an earlier error bind.
            applyStyle(text, false)
        }
        text.text = stringVal
        return listRowView
    }

    override fun getCount(): Int {
        return labels.size
    }

    override fun getItem(position: Int): Any {
        // With options present, this indexes options, which has the same size and order as labels.
        return if (options.isNullOrEmpty()) labels[position] else options[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
