/*
 * A round button whose container shows either an icon or inner text, never both, plus a label.
 * setDefault, setAsEnabled, setDisabled and setPressed each restyle the container background, text
 * colors, icon tint and clickability, and depressed switches between the pressed and default
 * looks. Tint is applied to the icon drawable present at that moment, so a style call must follow
 * setImageDrawable for a new icon to be tinted. Click listeners go to the container rather than
 * the outer layout.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import databinding.SNUICircularButtonBinding
import app.drawing.hide
import app.drawing.show
import res.ColorPalette
import app.resources2.DrawableResourceIds

class SNUICircularButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = SNUICircularButtonBinding.inflate(LayoutInflater.from(context))

    var depressed = false
        set(value) {
            field = value
            // Setting false always goes back to setDefault, even if setAsEnabled or setDisabled
            // was applied earlier.
            if (value) setPressed() else setDefault()
        }

    /**
     * Starts with whatever text the inflated layout holds.
     */
    var label: CharSequence? = binding.label.text
        set(value) {
            field = value
            binding.label.text = value
        }

    var innerText: CharSequence? = binding.innerText.text
        set(value) {
            // Switches the content to text mode; setImageDrawable switches it back.
            field = value
            binding.icon.hide()
            binding.innerText.show()
            binding.innerText.text = value
        }

    init {
        addView(binding.root)
        // The initial look is the default black style.
        setDefault()
    }

    fun setAsEnabled() = run {
        val color = ResourcesCompat.getColor(resources, ColorPalette.colorEnabled, null)

        binding.container.background = resources.getDrawable(DrawableResourceIds.circularButtonBackground, null)
        binding.innerText.setTextColor(color)
        binding.label.setTextColor(color)
        binding.icon.drawable?.setTint(color)
        binding.container.isClickable = true
        Unit
    }

    fun setDefault() = run {
        binding.container.background = resources.getDrawable(DrawableResourceIds.circularButtonBackground, null)
        binding.innerText.setTextColor(Color.BLACK)
        binding.label.setTextColor(Color.BLACK)
        binding.icon.drawable?.setTint(Color.BLACK)
        binding.container.isClickable = true
        Unit
    }

    fun setDisabled() = run {
        val color = ResourcesCompat.getColor(resources, ColorPalette.colorDisabled, null)

        binding.container.background = resources.getDrawable(DrawableResourceIds.circularButtonDisabledBackground, null)
        binding.innerText.setTextColor(color)
        binding.label.setTextColor(color)
        binding.icon.drawable?.setTint(color)
        // View.setOnClickListener makes a view clickable again, so setDisabled should come after
        // any listener is attached.
        binding.container.isClickable = false
        Unit
    }

    /** The icon, as the share and profile screens set it; setting it calls setImageDrawable. */
    var imageDrawable: Drawable?
        @JvmName("getIconDrawable") get() = binding.icon.drawable
        /**
         * The JVM names differ so this setter does not clash with the setImageDrawable function of
         * the same signature.
         */
        @JvmName("setIconDrawable") set(value) = setImageDrawable(value)

    fun setImageDrawable(drawable: Drawable?) {
        binding.innerText.hide()
        binding.icon.show()
        binding.icon.setImageDrawable(drawable)
    }

    fun setPressed() = run {
        binding.container.background = resources.getDrawable(DrawableResourceIds.circularButtonPressedBackground, null)
        binding.innerText.setTextColor(Color.WHITE)
        binding.label.setTextColor(Color.BLACK)
        // Icon tint follows the palette background's luminance: white below 0.5, black otherwise;
        // the inner text is white either way.
        binding.icon.drawable?.setTint( if (ContextCompat.getColor(context, ColorPalette.colorBackground).isDarkColor()) { Color.WHITE } else { Color.BLACK })
        binding.container.isClickable = true
        Unit
    }

    fun setSize(size: Int) {
        // size is in dp: 48 at density 2 gives 96 px for the container and 96 * 5/8 = 60 px for
        // the icon.
        val dimen = (size * context.resources.displayMetrics.density).toInt()

        binding.container.layoutParams.let {
            it.height = dimen
            it.width = dimen
        }

        binding.icon.layoutParams.let {
            val contentDimen = (dimen * 5f/8).toInt()
            it.height = contentDimen
            it.width = contentDimen
        }
    }

    /**
     * Luminance runs from 0 (black) to 1 (white).
     */
    private fun Int.isDarkColor() = ColorUtils.calculateLuminance(this) < 0.5

    override fun setOnClickListener(listener: OnClickListener?) {
        // Listeners attach to the container, not to the outer LinearLayout.
        binding.container.setOnClickListener(listener)
    }
}
