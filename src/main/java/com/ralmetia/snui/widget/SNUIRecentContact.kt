/*
 * Contact tile made of an avatar image and a text label. It is inflated without a parent and added
 * as this layout's only child, then styled by setDefault. The avatar gets a background, an accent
 * tint on its current drawable and clicks. The label gets the primary colour.
 */
package com.ralmetia.snui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.drawing.show
import res.ColorPalette
import app.resources2.DrawableResourceIds
import databinding.RecentContactBinding

@SuppressLint("ViewConstructor")
class SNUIRecentContact @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
):LinearLayout(context, attributeSet, defAttr) {
    private var binding = RecentContactBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        setDefault()
    }

    /**
     * Starts with the text the label holds after inflation.
     */
    var label: CharSequence? = binding.labelText.text
        set(value) {
            field = value
            binding.labelText.text = value
        }

    fun setDefault() {
        binding.avatar.background = resources.getDrawable(DrawableResourceIds.recentContactBackground, null)
        binding.labelText.setTextColor(ResourcesCompat.getColor(resources, ColorPalette.colorPrimary, null))
        binding.avatar.drawable?.setTint(ResourcesCompat.getColor(resources, ColorPalette.colorAccent, null))
        binding.avatar.isClickable = true
    }

    /**
     * A drawable set here is not tinted until setDefault runs again.
     */
    fun setImageDrawable(drawable: Drawable?) {
        binding.avatar.show()
        binding.avatar.setImageDrawable(drawable)
    }

    /**
     * Clicks are taken by the avatar only, not by the label or this layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.avatar.setOnClickListener(l)
    }
}
