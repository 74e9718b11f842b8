/*
 * Wraps an inflated checkbox layout in a LinearLayout: checked swaps the box background between
 * checked and unchecked drawables, label and description write into the bound text views, and
 * onClick installs one listener on both the container and the box, which by default flips checked.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.SNUICheckboxBinding
import app.drawing.show
import app.resources2.DrawableResourceIds

class SNUICheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent; init adds its root as this layout's child.
     */
    private val binding = SNUICheckboxBinding.inflate(LayoutInflater.from(context))

    var checked = false
        set(value) {
            field = value
            binding.checkbox.background = context.getDrawable(
                if (value) DrawableResourceIds.checkboxChecked else DrawableResourceIds.checkboxUnchecked
            )
        }

    var description = ""
        set(value) {
            field = value
            binding.description.text = value
            // Any assignment, even an empty string, makes the description view visible.
            binding.description.show()
        }

    var label = ""
        set(value) {
            field = value
            binding.label.text = value
        }

    /**
     * A property initializer does not run the setter, so init reassigns onClick to attach this
     * default toggle to the views.
     */
    var onClick: OnClickListener? = OnClickListener { checked = !checked }
        set(value) {
            field = value
            binding.container.setOnClickListener(value)
            binding.checkbox.setOnClickListener(value)
        }

    init {
        addView(binding.root)
        // Runs the setter so the box starts with the unchecked drawable, which the property
        // initializer alone would not apply.
        checked = false
        onClick = onClick
    }
}
