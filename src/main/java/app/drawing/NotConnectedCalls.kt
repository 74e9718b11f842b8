package app.drawing

import android.app.Dialog
import android.content.Context

/** showNotConnectedDialog in the receiver form that the web screens call. */
fun Context.showNotConnectedDialog(onDismiss: (() -> Unit)? = null): Dialog = showNotConnectedDialog(this, onDismiss)

/** The dialog shown in place of a screen whose app flag is off. */
fun Context.showAppFlagDialog(): Dialog = showFlagOffDialog(this)
