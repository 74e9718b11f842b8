/*
 * Binds the radio group layout to its root LinearLayout only. inflate builds it detached and adds
 * it to the parent on request.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of snui_radio_group.xml. */
class RadioGroupBinding private constructor(
    private val rootView: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RadioGroupBinding {
            val root = inflater.inflate(R.layout.snui_radio_group, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * No lookups are made, so bind succeeds for any LinearLayout root and throws
         * ClassCastException for anything else.
         */
        fun bind(root: View) = RadioGroupBinding(
            root as LinearLayout,
        )
    }
}
