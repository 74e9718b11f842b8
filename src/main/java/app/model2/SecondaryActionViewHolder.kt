/*
 * Binds one SecondaryAction to an inflated row, showing its label on the button and passing the
 * action to the click handler when tapped.
 */
package app.model2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SecondaryActionBinding

class SecondaryActionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(action: SecondaryAction, clickHandler: (SecondaryAction) -> Unit) {
        val binding = SecondaryActionBinding.bind(view)
        binding.button.text = action.label
        binding.button.setOnClickListener {
            clickHandler(action)
        }
    }
}
