/*
 * A RecyclerView holder that exposes its wrapped view as a public property.
 */
package app.drawing

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
