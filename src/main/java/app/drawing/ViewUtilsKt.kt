package app.drawing

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView

/**
 * INVISIBLE counts as not visible, so it becomes VISIBLE. VISIBLE becomes GONE, not INVISIBLE.
 */
fun View.toggleVisibility(): Boolean {
    if (visibility == View.VISIBLE) {
        hide()
    } else {
        show()
    }

    // true if it is now visible, false if it isn't
    return this.visibility == View.VISIBLE
}

/**
 * A null receiver is a no-op, as in makeInvisible and hide.
 */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

// Convert 6dp to pixels and apply it as the view's elevation
fun View.setElevationDp() {
    elevation = DimensionUtils.dpToPxElevation(6.0f, resources)
}

fun CardView.setCardElevationDp() {
    // Uses the same 6dp as setElevationDp.
    cardElevation = DimensionUtils.dpToPxElevation(6.0f, resources)
}

fun ImageView.setImageResourceById(@DrawableRes resourceId: Int) {
    this.setImageDrawable(context.getDrawable(resourceId))
}
