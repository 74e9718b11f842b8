/*
 * Compound button made of a background view, an optional icon and an optional label, switched
 * among four looks: default, enabled, disabled and pressed. Each look method sets the same five
 * things: background drawable, label colour, bold typeface, icon tint and whether the inner button
 * takes clicks. So the last look called wins, whatever came before. Click listeners go to the
 * inner button, not to this layout.
 */
package com.ralmetia.snui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.drawing.show
import res.ColorPalette
import app.resources2.DrawableResourceIds
import databinding.IconButtonBinding

@SuppressLint("ViewConstructor")
class SNUIIconButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
): LinearLayout(context, attributeSet, defAttr) {
    /**
     * Inflated without a parent; init adds its root as this layout's only child, so binding must
     * be declared before the init block.
     */
    private var binding = IconButtonBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        // The button starts black on the normal background and clickable.
        setDefault()
    }

    /**
     * Starts with whatever the label already holds after inflation; setting it also makes the
     * label visible.
     */
    var innerText: CharSequence? = binding.label.text
        set(value) {
            field = value
            binding.label.show()
            binding.label.text = value
        }

    fun setAsEnabled() {
        val textColor = ResourcesCompat.getColor(resources, ColorPalette.colorPrimary, null)
        binding.button.background = resources.getDrawable(DrawableResourceIds.iconButtonBackground, null)
        binding.label.setTextColor(textColor)
        binding.label.setTypeface(binding.label.typeface, Typeface.BOLD)
        // Only the drawable present now is tinted; with no icon drawable the tint is skipped.
        binding.icon.drawable?.setTint(textColor)
        binding.button.isClickable = true
    }

    fun setDefault() {
        binding.button.background = resources.getDrawable(DrawableResourceIds.iconButtonBackground, null)
        binding.label.setTextColor(Color.BLACK)
        binding.label.setTypeface(binding.label.typeface, Typeface.BOLD)
        binding.icon.drawable?.setTint(Color.BLACK)
        binding.button.isClickable = true
    }

    fun setDisabled() {
        val textColor = ResourcesCompat.getColor(resources, ColorPalette.colorDisabled, null)
        binding.button.background = resources.getDrawable(DrawableResourceIds.iconButtonBackgroundDisabled, null)
        binding.label.setTextColor(textColor)
        binding.label.setTypeface(binding.label.typeface, Typeface.BOLD)
        binding.icon.drawable?.setTint(textColor)
        binding.button.isClickable = false
    }

    /**
     * A drawable set after a look method keeps its own colours until a look method runs again,
     * since tinting happens only in those methods.
     */
    fun setImageDrawable(drawable: Drawable?) {
        binding.icon.show()
        binding.icon.setImageDrawable(drawable)
    }

    fun setPressed() {
        binding.button.background = resources.getDrawable(DrawableResourceIds.iconButtonBackgroundPressed, null)
        binding.label.setTextColor(Color.WHITE)
        binding.label.setTypeface(binding.label.typeface, Typeface.BOLD)
        binding.icon.drawable?.setTint(Color.WHITE)
        binding.button.isClickable = true
    }

    /**
     * View.setOnClickListener makes the view clickable, so attaching a listener after setDisabled
     * lets the inner button take clicks again.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.button.setOnClickListener(l)
    }
}
