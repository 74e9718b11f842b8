/*
 * Row holder that shows either a value alone, with the label hidden, or a label and value pair
 * whose label is uppercased in the default locale.
 */
package app.core.injection

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.StandardDataLineBinding

class DataLineViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {
    private val binding = StandardDataLineBinding.bind(mainView)
    private val labelView = binding.label
    private val valueView = binding.value

    fun bindSingle(label: String) {
        valueView.text = label
        labelView.visibility = View.GONE
    }

    fun bindPair(label: String, value: String) {
        labelView.text = label.uppercase(java.util.Locale.getDefault())
        // Holders are recycled, so the label hidden by an earlier bindSingle call must be shown
        // again here.
        labelView.visibility = View.VISIBLE
        valueView.text = value
    }

}
