/*
 * Binds a suggestion row: a LinearLayout root and the TextView found under it at bind time.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of doc_request_search.xml, one suggestion row of DocRequestActivity's document name field. */
class DocRequestSearchBinding private constructor(
    private val rootView: LinearLayout,
    val docRequestTextView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflated detached, then added to parent only when attachToParent is true and parent is
         * not null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.doc_request_search, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Fails with ClassCastException for a non-LinearLayout root, or NullPointerException when
         * doc_request_text_view is absent.
         */
        fun bind(root: View) = DocRequestSearchBinding(
            root as LinearLayout,
            root.findViewById(R.id.doc_request_text_view)!!,
        )
    }
}
