package app.drawing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

// Inflates a list row from [layout] for [parent] without attaching it, as a RecyclerView adapter needs.
fun inflate(parent: ViewGroup, layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)

/** The same inflation under the name that the partner-link and loan sheet adapters call. */
object ViewInflater {
    fun inflate(parent: ViewGroup, layout: Int): View = app.drawing.inflate(parent, layout)
}
