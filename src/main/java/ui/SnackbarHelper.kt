package ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * Builds a [Snackbar] on [view] without showing it: callers add their action and duration and
 * call show(). A given [icon] is drawn before the message.
 */
object SnackbarHelper {

    fun make(
        view: View,
        text: CharSequence,
        icon: Drawable? = null,
        duration: Int = Snackbar.LENGTH_LONG,
    ): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        if (icon != null) {
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let {
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                it.compoundDrawablePadding = (8 * view.resources.displayMetrics.density).toInt()
            }
        }
        return snackbar
    }
}
