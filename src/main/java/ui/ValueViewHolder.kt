package ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that is a single value view, built in code. */
class ValueViewHolder(val view: View) : RecyclerView.ViewHolder(view)
