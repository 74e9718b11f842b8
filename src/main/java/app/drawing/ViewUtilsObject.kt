package app.drawing

import android.view.View

/** The show and hide helpers of ViewUtilsKt.kt, called with the view as argument. */
object ViewUtils {
    fun show(view: View?) = view.show()
    fun hide(view: View?) = view.hide()
}
