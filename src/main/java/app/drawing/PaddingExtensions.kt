package app.drawing

import android.view.View

/*
 * Padding setters on one side, in the receiver form that the share screens call (the
 * KeyboardUtilsObject members take the view as an argument). Start and end are relative, so
 * they follow the layout direction.
 */

fun View.setPaddingStart(padding: Int) =
    setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingEnd(padding: Int) =
    setPaddingRelative(paddingStart, paddingTop, padding, paddingBottom)

fun View.setPaddingTop(padding: Int) =
    setPaddingRelative(paddingStart, padding, paddingEnd, paddingBottom)
