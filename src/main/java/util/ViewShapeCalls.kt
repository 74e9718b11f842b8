package util

import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

// Small view and text helpers that the contact screens import from this package.

/** Clips the view to a rectangle with corners of [radiusPx] pixels. */
fun View.roundify(radiusPx: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radiusPx.toFloat())
        }
    }
    clipToOutline = true
}

/** Draws a thin grey border with corners of [radiusPx] pixels behind the view's content. */
fun View.outlineify(radiusPx: Int) {
    background = GradientDrawable().apply {
        cornerRadius = radiusPx.toFloat()
        setColor(0xFFFFFFFF.toInt())
        setStroke((resources.displayMetrics.density).toInt().coerceAtLeast(1), 0xFFBDBDBD.toInt())
    }
}

/** The digits of a phone number, without formatting. */
fun unformatPhone(phone: String?): String = phone.orEmpty().filter { it.isDigit() }

/** Whether light content reads better on this colour. */
fun isDarkColor(color: Color): Boolean = color.luminance() < 0.5f
