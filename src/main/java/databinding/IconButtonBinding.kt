/*
 * Binds the icon button layout: a LinearLayout root holding a FrameLayout button area, an icon
 * image and a text label, all looked up once in bind.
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

/** View binding of snui_icon_button.xml. */
class IconButtonBinding private constructor(
    private val rootView: LinearLayout,
    val button: FrameLayout,
    val icon: ImageView,
    val label: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): IconButtonBinding {
            val root = inflater.inflate(R.layout.snui_icon_button, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Casts the root to LinearLayout and requires all three ids; if any one is missing, bind
         * throws NullPointerException.
         */
        fun bind(root: View) = IconButtonBinding(
            root as LinearLayout,
            root.findViewById<FrameLayout>(R.id.button)!!,
            root.findViewById<ImageView>(R.id.icon)!!,
            root.findViewById<TextView>(R.id.label)!!,
        )
    }
}
