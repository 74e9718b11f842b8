package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/** The list animator of the quote: RecyclerView's default animations, all of one duration. */
class ItemAnimator : DefaultItemAnimator() {
    fun setDuration(durationMs: Long) {
        addDuration = durationMs
        removeDuration = durationMs
        moveDuration = durationMs
        changeDuration = durationMs
    }
}
