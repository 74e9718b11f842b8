/*
 * Tints a ProgressBar with a single color when it is built. Each of the three constructors lets
 * the framework build the view, then gets a color from getProgressBarColor and applies it with
 * SRC_IN to whichever of the indeterminate and progress drawables exist. Subclasses change the
 * tint by overriding getProgressBarColor.
 */
package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import app.drawing.applyColorFilter
import com.ralmetia.loans.client.AppResources.R

open class SNProgressBar : ProgressBar {

    constructor(context: Context) : super(context) {
        val color = getProgressBarColor()
        // SRC_IN keeps each drawable's shape and alpha but replaces its colors, and a null
        // drawable is skipped.
        if (indeterminateDrawable != null) {
            indeterminateDrawable.applyColorFilter(color, BlendModeCompat.SRC_IN)
        }
        if (progressDrawable != null) {
            progressDrawable.applyColorFilter(color, BlendModeCompat.SRC_IN)
        }
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        val color = getProgressBarColor()
        if (indeterminateDrawable != null) {
            indeterminateDrawable.applyColorFilter(color, BlendModeCompat.SRC_IN)
        }
        if (progressDrawable != null) {
            progressDrawable.applyColorFilter(color, BlendModeCompat.SRC_IN)
        }
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        val color = getProgressBarColor()
        if (indeterminateDrawable != null) {
            indeterminateDrawable.applyColorFilter(color, BlendModeCompat.SRC_IN)
        }
        if (progressDrawable != null) {
            progressDrawable.applyColorFilter(color, BlendModeCompat.SRC_IN)
        }
    }

    /**
     * This runs inside the constructors, before a subclass's own fields are initialized, so an
     * override must not read them.
     */
    open fun getProgressBarColor(): Int {
        return ContextCompat.getColor(context, R.color.theme_color)
    }
}
