package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Base of the SNUI buttons: a subclass names its layout (a button view at the root) and the space
 * between icon and label, and calls [applyAttributes] once both are set, which inflates the layout
 * and applies the XML text, start icon and enabled state.
 */
abstract class AbstractSNUIButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** The layout resource of the button. */
    abstract fun getLayout(): Int

    /** The dimension resource of the space between the icon and the label. */
    abstract fun getDrawablePadding(): Int

    protected fun applyAttributes(attrs: AttributeSet?) {
        val button = LayoutInflater.from(context).inflate(getLayout(), this, false) as TextView
        addView(button)
        // obtainStyledAttributes needs the attributes in ascending id order: enabled, text,
        // drawableStart.
        val values = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.enabled, android.R.attr.text, android.R.attr.drawableStart)
        )
        try {
            button.isEnabled = values.getBoolean(0, true)
            button.text = values.getText(1)
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(values.getDrawable(2), null, null, null)
        } finally {
            values.recycle()
        }
        button.compoundDrawablePadding = resources.getDimensionPixelSize(getDrawablePadding())
    }
}
