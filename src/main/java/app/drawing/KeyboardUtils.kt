/*
 * View helpers for fading in and out, showing and hiding the soft keyboard, setting margins,
 * applying the theme's selectable background, giving one click listener to a constraint Group's
 * views, and showing HTML with tappable links. setHtmlText passes each URLSpan to openLinkSpan.
 * hideKeyboardOnTouch walks a view tree recursively and installs touch listeners as it goes.
 */
package app.drawing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group

/**
 * With references followed, the resolved attribute yields a resource ID, which becomes the
 * background.
 */
fun View.setSelectableBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.setVisibleAnimated(isVisible: Boolean) {
    if (isVisible) {
        fadeIn()
    } else {
        fadeOut()
    }
}

/**
 * Shows the view, then animates alpha to 1; a view already at full alpha appears at once. Clearing
 * the listener drops the one fadeOut left on the view's reused animator.
 */
fun View.fadeIn(duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime)) {
    this.show()
    this.animate()
            .alpha(1.0f)
            .setDuration(duration.toLong())
            .setListener(null)
}

fun View.fadeOut(
        duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime),
        callback: () -> Unit = {}
) {
    this.animate()
            .alpha(0.0f)
            .setDuration(duration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                // The hide and the callback wait until the fade ends; this listener stays on the
                // view's animator until replaced.
                override fun onAnimationEnd(animation: Animator) {
                    this@fadeOut.hide()
                    callback()
                }
            })
}

/**
 * Drops focus, then hides the keyboard for this view's window; exceptions are printed and
 * swallowed.
 */
fun View.hideKeyboard() {
    try {
        this.clearFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Puts a ClickableSpan over the URLSpan's start, end and flags, then removes the URLSpan so only
 * the new span handles taps.
 */
private fun openLinkSpan(spannableString: SpannableStringBuilder, span: URLSpan, context: Context) {
    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Right curly double quotes are stripped from the URL before parsing.
            val uri = Uri.parse(span.url.replace("”", ""))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        }
    }, spannableString.getSpanStart(span), spannableString.getSpanEnd(span), spannableString.getSpanFlags(span))
    spannableString.removeSpan(span)
}

/**
 * Each referenced ID is looked up from the root view; the !! throws if an ID is missing there, and
 * any existing click listener is replaced.
 */
fun Group.setGroupClickListener(listener: (View) -> Unit) {
    referencedIds.forEach { id ->
        this.rootView.findViewById<View>(id)!!.setOnClickListener { view ->
            listener(view)
        }
    }
}

/**
 * Reuses existing layout params, which must be MarginLayoutParams or the cast throws; with none,
 * creates match-parent by wrap-content params. The other margin setters follow the same rule.
 */
fun View.setMarginBottom(bottomMargin: Int) {
    val params = if (this.layoutParams == null) {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    } else {
        this.layoutParams as ViewGroup.MarginLayoutParams
    }

    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
    this.layoutParams = params
}

fun View.setMarginLeft(leftMargin: Int) {
    val params = if (layoutParams == null) {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    } else {
        layoutParams as ViewGroup.MarginLayoutParams
    }

    params.setMargins(leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
    layoutParams = params
}

fun View.setMarginRight(rightMargin: Int) {
    val params = if (layoutParams == null) {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    } else {
        layoutParams as ViewGroup.MarginLayoutParams
    }

    params.setMargins(params.leftMargin, params.topMargin, rightMargin, params.bottomMargin)
    layoutParams = params
}

fun View.setMarginTop(topMargin: Int) {
    val params = if (layoutParams == null) {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    } else {
        layoutParams as ViewGroup.MarginLayoutParams
    }

    params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
    layoutParams = params
}

fun View.setAllMargins(margin: Int) {
    val params = if (layoutParams == null) {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    } else {
        layoutParams as ViewGroup.MarginLayoutParams
    }

    params.setMargins(margin, margin, margin, margin)
    layoutParams = params
}

/**
 * Parses in legacy mode, then swaps every URLSpan for a tap handler.
 */
fun TextView.setHtmlText(html: String) {
    val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    val spannableHtmlString = SpannableStringBuilder(spanned)
    val spans = spannableHtmlString.getSpans(0, spanned.length, URLSpan::class.java)
    spans.forEach { span ->
        openLinkSpan(spannableHtmlString, span, context)
    }

    text = spannableHtmlString
    // ClickableSpans receive taps only with a link movement method set.
    movementMethod = LinkMovementMethod.getInstance()
}

fun View.showKeyboard() {
    try {
        // Focus comes first because showSoftInput works on the focused view; exceptions are
        // swallowed.
        this.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(this, 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun hideKeyboardOnTouch(view: View) {
    // Hide the soft keyboard when any view other than a text field is touched.
    if (view !is EditText) {
        // Replaces any touch listener the view already has.
        view.setOnTouchListener { v: View, _: MotionEvent ->
            KeyboardUtils.hide(v)
            // Returning false leaves the touch unconsumed, so the view still handles it normally.
            false
        }
    }

    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val innerView = view.getChildAt(i)
            hideKeyboardOnTouch(innerView)
        }
    }
}
