package app.activityfeed.utils

import androidx.recyclerview.widget.RecyclerView

/** Drops the list's empty-state decorations (EmptyStateDecorations), once the list has rows again. */
fun RecyclerView.removeDecorations() {
    for (i in itemDecorationCount - 1 downTo 0) {
        if (getItemDecorationAt(i) is EmptyStateDecorations) removeItemDecorationAt(i)
    }
}

/** Redraws the list's decorations after its rows changed; with no empty state shown, its empty-state decorations go. */
fun RecyclerView.updateDecorations(emptyStateShown: Boolean) {
    if (!emptyStateShown) removeDecorations()
    invalidateItemDecorations()
}
