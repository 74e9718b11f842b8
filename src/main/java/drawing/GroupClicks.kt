package drawing

import android.view.View
import androidx.constraintlayout.widget.Group

/** A Group takes no clicks itself: each view it references gets the handler. */
fun Group.setClickHandler(handler: () -> Unit) {
    val layout = parent as? View ?: return
    referencedIds.forEach { id -> layout.findViewById<View>(id)?.setOnClickListener { handler() } }
}
