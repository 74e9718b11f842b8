/*
 * Binds the circular button layout: a FrameLayout container, an icon, an inner text and a label
 * under a LinearLayout root. inflate builds that root, adds it to parent when asked, then calls
 * bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of snui_circular_button.xml. */
class SNUICircularButtonBinding private constructor(
    private val rootView: LinearLayout,
    val container: FrameLayout,
    val icon: ImageView,
    val innerText: TextView,
    val label: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.snui_circular_button, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Also accepts a root inflated elsewhere, as long as it is a LinearLayout holding all four
         * ids. Otherwise the cast or one of the !! lookups throws.
         */
        fun bind(root: View) = SNUICircularButtonBinding(
            root as LinearLayout,
            root.findViewById<FrameLayout>(R.id.container)!!,
            root.findViewById<ImageView>(R.id.icon)!!,
            root.findViewById<TextView>(R.id.innerText)!!,
            root.findViewById<TextView>(R.id.label)!!,
        )
    }
}
