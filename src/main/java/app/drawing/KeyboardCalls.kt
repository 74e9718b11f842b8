package app.drawing

import android.view.View

// The extension form of KeyboardUtils.setupKeyboardDismiss that its callers import from app.drawing.
fun View.setupKeyboardDismiss() = KeyboardUtils.setupKeyboardDismiss(this)
