package app.drawing

import android.app.Dialog
import android.content.Context
import java.util.Locale

// Calls of the loan screens under the names and forms they use, handed on to ActivityUiKt.

/** The dialog shown when the app's network flag is off: the not-connected dialog. */
fun showFlagOffDialog(context: Context): Dialog = showNotConnectedDialog(context)

fun Context.isAppFlagOn(): Boolean = isAppFlagOn(this)

fun Context.getCompanyName(): String = getCompanyName(this)

/** An amount as a form field holds it: two decimals, a dot, no grouping, e.g. "250000.00". */
fun Double.toAmountString(): String = String.format(Locale.US, "%.2f", this)
