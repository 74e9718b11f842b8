/*
 * Display-style AbstractSNUIButton: the constructor stores the display layout and drawable-padding
 * resource ids, then calls applyAttributes, and getLayout and getDrawablePadding hand those ids
 * back to the base class.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import app.resources2.LayoutRes
import app.resources2.ResourceIdConstants

class SNUIButtonDisplay: AbstractSNUIButton {

    private  val layoutId: Int
    private  val drawablePaddingRes: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutId = LayoutRes.buttonDisplay
        drawablePaddingRes = ResourceIdConstants.displayButtonDrawablePadding
        // The ids are assigned first, so any override call applyAttributes makes sees them rather
        // than zero.
        applyAttributes(attrs)
    }

    override fun getLayout(): Int {
        return layoutId
    }

    override fun getDrawablePadding(): Int {
        return drawablePaddingRes
    }
}
