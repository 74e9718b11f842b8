package drawing

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Runs action when the view is tapped. A Group is not drawn itself, so each view it references
 * takes the tap.
 */
fun View.onTap(action: () -> Unit) {
    if (this is Group) {
        val container = parent as? View ?: return
        referencedIds.forEach { id -> container.findViewById<View>(id)?.setOnClickListener { action() } }
    } else {
        setOnClickListener { action() }
    }
}
