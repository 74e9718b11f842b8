/*
 * Builds one tappable action row: it inflates the item layout, adds a black right chevron at the
 * end of the row, shows the title as the label and sends taps to the given listener.
 */
package contacts

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.binding.ItemActionBinding
import com.ralmetia.loans.client.AppResources.R

class ActionItem(val action: View.OnClickListener, val title: String, val type: ActionItemType) : ViewFactory() {
    enum class ActionItemType {
        SHARE, PRICING, LINK, LICENSES, EXPORT
    }

    override fun createView(context: Context): View {
        val binding = ItemActionBinding.inflate(LayoutInflater.from(context))
        // mutate() gives this row its own drawable state, so setting the tint does not recolour
        // the shared chevron used elsewhere.
        val chevron = context.resources.getDrawable(R.drawable.sn_icon_chevron_right, null).mutate()
        chevron.setTint(Color.BLACK)

        binding.root.setCompoundDrawablesWithIntrinsicBounds(
                null, null, chevron, null
        )
        binding.label.setText(title)
        binding.root.setOnClickListener(action)
        return binding.root
    }
}
