package app.drawing

import android.content.Context

/** showLongToast in the form that takes the context first, as most of its callers call it. */
fun showLongToast(context: Context, text: String) = context.showLongToast(text)

/** showShortToast in the context-first form; without a context (a detached fragment) nothing shows. */
fun showShortToast(context: Context?, text: String) = context?.showShortToast(text)

fun showShortToast(context: Context?, @androidx.annotation.StringRes msg: Int) = context?.showShortToast(msg)

fun showLongToast(context: Context, @androidx.annotation.StringRes msg: Int) = context.showLongToast(msg)
