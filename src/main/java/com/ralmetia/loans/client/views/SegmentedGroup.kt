package com.ralmetia.loans.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioGroup
import android.widget.TextView
import com.ralmetia.loans.client.app.R

/**
 * A horizontal row of radio buttons shown as equal segments. Callers add the buttons, then call
 * finishLayout() so that every segment takes an equal share of the width.
 */
class SegmentedGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    init {
        orientation = HORIZONTAL
    }

    fun finishLayout() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            // The checked segment shows filled, so the choice in force reads at a glance.
            child.setBackgroundResource(R.drawable.segmented_item_background)
            (child as? TextView)?.gravity = Gravity.CENTER
        }
        requestLayout()
    }
}
