/*
 * Extension helpers on Context, views and Bundles: finding the hosting activity, inflating,
 * posting work to the application's shared handler and null-tolerant defaults. Every toast helper
 * goes through runDelayed.
 */
package app.drawing

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R

/**
 * Unwraps ContextWrapper layers through baseContext; a plain Activity or the application context
 * ends at a non-wrapper base and yields null.
 */
fun Context.findActivity(): AppCompatActivity? {
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * With attachToRoot true and a parent, inflate returns the parent, so the generated id lands on
 * the parent.
 */
fun Context.inflateWithId(@LayoutRes layoutResId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false, generateId: Boolean = false): View {
    val view = LayoutInflater.from(this).inflate(layoutResId, parent, attachToRoot)
    if (generateId) {
        view.id = View.generateViewId()
    }
    return view
}

/**
 * Posts even when delay is 0, so the code runs later, not inline; if the application isn't a
 * GlobalApplication the code is dropped.
 */
fun Context.runDelayed(delay: Long = 0L, codeToRun: () -> Unit) {
    if (applicationContext !is GlobalApplication) {
        return
    }

    (this.applicationContext as GlobalApplication).globalHandler.postDelayed({ codeToRun() }, delay)
}

/**
 * Null, empty and whitespace-only text fall back to R.string.default_name.
 */
infix fun TextView.setTextOrDefault(text: String?) {
    if (text == null || text.isBlank()) {
        setText(R.string.default_name)
    } else {
        this.text = text
    }
}

fun Context.showSnackbar(view: View, text: String) {
    Snackbar.make(view, text, 3000).show()
}

/**
 * Null when there is no primary navigation fragment or its child manager holds no fragments.
 */
fun FragmentManager.topFragment(): Fragment? {
    return primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()
}

/**
 * Luminance runs from 0 to 1; below 0.5 counts as dark.
 */
fun Context.isAccentColorDark(): Boolean {
    return ColorUtils.calculateLuminance(ResourcesCompat.getColor(resources, R.color.sn_color_accent, null)) < 0.5
}

fun Bundle?.getBooleanOrDefault(key: String, boolean: Boolean): Boolean = this?.getBoolean(key, boolean) ?: boolean

fun Bundle?.getIntOrDefault(key: String, int: Int): Int = this?.getInt(key, int) ?: int

fun Bundle?.getStringOrEmpty(key: String): String = this?.getString(key, "") ?: ""

fun TextView.setAdditionalBorrowersText(size: Int) {
   text = resources.getString(R.string.loan_bottom_sheet_additional_borrowers, size)
}

fun Context.showShortToast(@StringRes msg: Int) {
    runDelayed { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
}

fun Context.showShortToast(text: String) {
    runDelayed { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
}

fun Context.showLongToast(@StringRes msg: Int) {
    runDelayed { Toast.makeText(this, msg, Toast.LENGTH_LONG).show() }
}
fun Context.showLongToast(text: String) {
    runDelayed { Toast.makeText(this, text, Toast.LENGTH_LONG).show() }
}
