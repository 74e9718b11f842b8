/*
 * Gives view helpers a call form with the view first, KeyboardUtils.x(view, ...), and each member
 * passes the view on to an extension or View method. Keyboard dismissal is wired by
 * hideKeyboardOnTouch under both setupKeyboardDismiss and setupTouch.
 */
package app.drawing

import android.view.View
import android.widget.TextView

/** The view helpers of KeyboardUtils.kt and ViewUtilsKt.kt, called with the view as first argument. */
object KeyboardUtils {
    fun hideKeyboard(view: View) = view.hideKeyboard()
    fun hide(view: View) = view.hideKeyboard()
    fun showKeyboard(view: View) = view.showKeyboard()
    fun fadeIn(view: View) = view.fadeIn()
    fun fadeOut(view: View) = view.fadeOut()
    fun setupKeyboardDismiss(view: View) = hideKeyboardOnTouch(view)
    fun setupTouch(view: View) = hideKeyboardOnTouch(view)
    /**
     * true shows the view and false hides it, through the show and hide extensions.
     */
    fun setVisibleIf(view: View, visible: Boolean) = if (visible) view.show() else view.hide()
    fun setText(view: TextView, html: String) = view.setHtmlText(html)
    fun setLinkedText(view: TextView, html: String) = view.setHtmlText(html)
    fun setMargin(view: View, margin: Int) = view.setAllMargins(margin)
    /**
     * Takes dp and converts it to pixels with the view's resources before setting all four
     * margins; setMargin expects pixels.
     */
    fun setMarginDp(view: View, dp: Int) = view.setAllMargins(dp.toFloat().dpToPx(view.resources))
    fun setMarginTop(view: View, margin: Int) = view.setMarginTop(margin)
    fun setMarginBottom(view: View, margin: Int) = view.setMarginBottom(margin)
    fun setMarginStart(view: View, margin: Int) = view.setMarginLeft(margin)
    fun setMarginEnd(view: View, margin: Int) = view.setMarginRight(margin)
    /**
     * Each padding setter changes one or two relative sides and copies the rest from the view's
     * current padding.
     */
    fun setPaddingStart(view: View, padding: Int) =
        view.setPaddingRelative(padding, view.paddingTop, view.paddingEnd, view.paddingBottom)
    fun setPaddingEnd(view: View, padding: Int) =
        view.setPaddingRelative(view.paddingStart, view.paddingTop, padding, view.paddingBottom)
    fun setPaddingVertical(view: View, padding: Int) =
        view.setPaddingRelative(view.paddingStart, padding, view.paddingEnd, padding)
}
