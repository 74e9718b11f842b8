/*
 * Builds a spinner dialog in code: a white, padded vertical panel with an indeterminate
 * ProgressBar above a message TextView, in a window with no title and a transparent background.
 * The init block assembles the view, then routes the constructor's message through setMessage,
 * which callers can use later to change or hide the text. Every companion factory and
 * Builder.create ends in the companion's show.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A modal progress dialog: a spinner with an optional message. The constructors only build it;
 * the companion's show, create, build and newInstance build it and show it.
 */
class LoadingDialog(context: Context, message: CharSequence? = null) : Dialog(context) {

    constructor(context: Context, @StringRes message: Int) : this(context, context.getString(message))

    /**
     * Declared above init so it is already built when init adds it and calls setMessage. Property
     * initializers and init blocks run in source order.
     */
    private val messageView = TextView(context).apply {
        setTextColor(Color.parseColor("#1F1F1F"))
        textSize = 16f
        // 16dp converted to pixels. At density 2.625 that is 42.
        setPadding(0, (16 * context.resources.displayMetrics.density).toInt(), 0, 0)
    }

    init {
        // Must come before setContentView, or the feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not close it. Only dismiss does.
        setCancelable(false)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            addView(ProgressBar(context).apply { isIndeterminate = true })
            addView(messageView)
        })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setMessage(message)
    }

    /** Null or blank hides the message line. */
    fun setMessage(message: CharSequence?) {
        messageView.text = message
        // A blank message is still stored as text, but GONE removes the line from layout, so the
        // spinner sits alone.
        messageView.visibility = if (message.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
    }

    companion object {
        fun show(context: Context, message: CharSequence? = null): LoadingDialog =
            LoadingDialog(context, message).also { it.show() }

        fun show(context: Context, @StringRes message: Int): LoadingDialog = show(context, context.getString(message))

        fun create(context: Context): LoadingDialog = show(context)
        fun create(context: Context, @StringRes message: Int): LoadingDialog = show(context, message)
        fun build(context: Context, @StringRes message: Int): LoadingDialog = show(context, message)
        fun newInstance(context: Context, @StringRes message: Int): LoadingDialog = show(context, message)
        fun showWithMessage(context: Context, message: CharSequence?): LoadingDialog = show(context, message)
        fun showLoading(context: Context): LoadingDialog = show(context)

        /** Dismisses the dialog if it is showing; null does nothing. */
        fun dismiss(dialog: Dialog?) {
            if (dialog?.isShowing == true) dialog.dismiss()
        }
    }

    object Builder {
        fun create(context: Context, @StringRes message: Int): LoadingDialog = show(context, message)
    }
}
