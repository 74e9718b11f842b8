package util

import android.view.View

/** Sets one side of a view's padding and keeps the other three (start and end follow the layout direction). */
object ViewHelper {
    fun setPaddingStart(view: View, padding: Int) =
        view.setPaddingRelative(padding, view.paddingTop, view.paddingEnd, view.paddingBottom)

    fun setPaddingEnd(view: View, padding: Int) =
        view.setPaddingRelative(view.paddingStart, view.paddingTop, padding, view.paddingBottom)

    fun setPaddingTop(view: View, padding: Int) =
        view.setPaddingRelative(view.paddingStart, padding, view.paddingEnd, view.paddingBottom)
}
