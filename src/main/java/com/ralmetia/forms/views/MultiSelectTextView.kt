/*
 * Text view that shows the chosen values of a multi-select field as one comma-separated line,
 * styled like a tappable spinner. Each constructor calls initStyle, and setSelected stores the
 * array that getSelected returns and updates the shown text.
 */
package com.ralmetia.forms.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.drawing.DimensionUtils
import ui.ResourceHelper
import app.drawing.StringUtils
import com.ralmetia.loans.client.AppResources.R

class MultiSelectTextView : AppCompatTextView {

    private var selected: Array<String> = arrayOf()

    companion object {}

    constructor(context: Context) : super(context) {
        initStyle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initStyle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initStyle()
    }

    /**
     * Padding is 20, 10, 40 and 10 dp for left, top, right and bottom; setTextAppearance runs
     * after textSize, so a size in that style can replace the 18.
     */
    fun initStyle() {

        //-- setups widget looks ---
        textSize = 18f
        val resources = resources
        val px1 = DimensionUtils.dpToPx(20f, resources)
        val px2 = DimensionUtils.dpToPx(10f, resources)
        val px3 = DimensionUtils.dpToPx(40f, resources)
        val px4 = DimensionUtils.dpToPx(10f, resources)
        setPadding(px1, px2, px3, px4)

        background = ResourceHelper.resolveDrawable(context, R.drawable.spinner_background)
        setTextColor(ResourceHelper.resolveColor(context, R.color.clickable_blue))
        setTextAppearance(R.style.TextAppearanceMedium)
    }

    fun setSelected(values: Array<String>) {
        selected = values

        val join = values.joinToString(separator = ", ")


        // An empty array, or values that join to only blanks, shows the none-selected text in
        // italics; only the non-blank case clears an error shown on the view.
        if ( StringUtils.isBlank(join)) {
            super.setText(context.getString(R.string.none_selected))
            setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        } else {
            super.setText(join)
            setTypeface(Typeface.SANS_SERIF)
            error = null
        }

    }

    fun getSelected(): Array<String> = selected
}
