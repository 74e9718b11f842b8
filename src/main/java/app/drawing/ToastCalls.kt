package app.drawing

import android.content.Context

/** showLongToast in the form that takes the context first, as most of its callers call it. */
fun showLongToast(context: Context, text: String) = context.showLongToast(text)
