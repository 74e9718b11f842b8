/*
 * Gives every view a ConstraintLayout Group references the same click listener; a missing id
 * throws.
 */
package app.drawing

import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.setReferencedClickListener(listener: (View) -> Unit) {
    for (id in this.referencedIds) {
        rootView.findViewById<View>(id)!!.setOnClickListener { view -> listener(view) }
    }
}
