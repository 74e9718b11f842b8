package utils

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drawing.StringUtils

// Small list and view helpers of the conversation screen (ChatInputFragment).

/** True when there is no adapter or it has no rows. */
fun isNullOrEmpty(adapter: RecyclerView.Adapter<*>?): Boolean = adapter == null || adapter.itemCount == 0

/** The rows the list adapter currently shows. */
val <T, VH : RecyclerView.ViewHolder> ListAdapter<T, VH>.asListAdapter: List<T>
    get() = currentList

/** The last element; the list must not be empty. */
fun <T> lastItem(list: List<T>): T = list.last()

/** The text as shown in the view's context (see StringUtils.localize). */
fun String.localize(view: View): String = StringUtils.localize(this, view)

/** VISIBLE when visible, else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
