/*
 * Binds a LinearLayout root holding a toolbar and a FrameLayout container; bind resolves the
 * toolbar into its own nested binding, which in turn binds the included menu button layout, and
 * inflate builds temp_pdf_viewer and passes its root to bind.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of temp_pdf_viewer.xml, the layout of TEMPpdfViewerActivity: a toolbar over the PDF fragment's container. */
class TempPdfViewerBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val fragmentContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The toolbar row: back button, title and the included menu button layout. */
    class Toolbar(private val rootView: LinearLayout) : ViewBinding {
        /**
         * Properties initialize in declaration order when Toolbar is constructed, so a missing
         * back button throws NullPointerException from !! before the title or the included layout
         * is looked up.
         */
        val backButton: ImageButton = rootView.findViewById(R.id.back_button)!!
        val titleText: TextView = rootView.findViewById(R.id.title_text)!!
        val includedLayout: MenuButtonLayoutBinding = MenuButtonLayoutBinding.bind(rootView.findViewById(R.id.included_layout)!!)
        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        /**
         * attachToParent true with a null parent does not throw here: the safe call skips addView
         * and the view stays detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.temp_pdf_viewer, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(root: View) = TempPdfViewerBinding(
            root as LinearLayout,
            Toolbar(root.findViewById(R.id.toolbar)!!),
            root.findViewById(R.id.fragment_container)!!,
        )
    }
}
