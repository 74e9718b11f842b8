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

/**
 * Opens [url] in the app's web view screen for a result under [requestCode] (a PDF link opens
 * there too); the screen has no title bar of its own, so [title] is not shown.
 */
fun openWebView(activity: android.app.Activity, url: String, title: String?, isPdf: Boolean = false, requestCode: Int) {
    val intent = android.content.Intent(activity, com.ralmetia.snui.activities.SNUIWebViewActivity::class.java)
        .putExtra(com.ralmetia.snui.activities.SNUIWebViewActivity.EXTRA_WEBVIEW_URL, url)
    activity.startActivityForResult(intent, requestCode)
}

/** makeInvisible and setImageResourceById in the form that takes the view first, as the related-contact rows call them. */
fun makeInvisible(view: android.view.View?) = view.makeInvisible()

fun setImageResourceById(view: android.widget.ImageView, resourceId: Int) = view.setImageResourceById(resourceId)

/** A name or "res:" key as the requests list shows it, resolved with the view's resources. */
fun formatName(text: String?, view: android.view.View): String = StringUtils.localize(text, view)
