/*
 * Variant of SNProgressBar whose color comes from sn_color_white, resolved against the view's
 * context. Its three constructors forward unchanged so that it can be created both in code and
 * from XML.
 */
package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.ralmetia.loans.client.AppResources.R

open class SNColorWhiteProgressBar : SNProgressBar {
    constructor(context: Context): super(context)
    constructor(context: Context, attributes: AttributeSet): super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyle: Int): super(context, attributes, defStyle)
    override fun getProgressBarColor(): Int {
        return ContextCompat.getColor(context, R.color.sn_color_white)
    }
}
