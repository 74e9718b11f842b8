package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The item animator of the review lists: rows fade in and out as phases expand and collapse; a
 * changed row is rebound in place rather than cross-faded.
 */
class ListItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
