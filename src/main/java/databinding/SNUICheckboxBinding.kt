/*
 * Holds typed references to the checkbox layout's inner container, check image, label and
 * description. bind finds them once on a LinearLayout root, which inflate creates and may add to
 * parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of snui_checkbox.xml. */
class SNUICheckboxBinding private constructor(
    private val rootView: LinearLayout,
    val container: LinearLayout,
    val checkbox: ImageView,
    val label: TextView,
    val description: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SNUICheckboxBinding {
            val root = inflater.inflate(R.layout.snui_checkbox, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root cast runs first, so a root that is not a LinearLayout throws ClassCastException
         * before any lookup. After that, a layout lacking any of the four ids fails at its !! with
         * NullPointerException.
         */
        fun bind(root: View) = SNUICheckboxBinding(
            root as LinearLayout,
            root.findViewById<LinearLayout>(R.id.container)!!,
            root.findViewById<ImageView>(R.id.checkbox)!!,
            root.findViewById<TextView>(R.id.label)!!,
            root.findViewById<TextView>(R.id.description)!!,
        )
    }
}
