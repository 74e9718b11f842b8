/*
 * Draws a bitmap in a given background color with up to three uppercase initials, taken from the
 * first, middle and last names. Both colors are passed as resource ids. Text is drawn only when
 * every collected initial is an ASCII letter, digit or '+'; otherwise the bitmap holds just the
 * background. The canvas, paint and bounds Rect are reused and overwritten on every call.
 */
package format.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint

import androidx.core.content.res.ResourcesCompat

import app.resources2.R

class InitialsBitmapRenderer(private val context: Context) {
    private val canvas: Canvas = Canvas()
    private val textPaint: TextPaint = TextPaint().apply {
        this.typeface = ResourcesCompat.getFont(context, R.font.avatar_font)
        this.isAntiAlias = true
        this.textAlign = Paint.Align.CENTER
    }
    private val bounds: Rect = Rect()

    fun createBitmap(first: String, middle: String, last: String, width: Int, height: Int, size: Float, bgColor: Int, textColor: Int): Bitmap {
        textPaint.textSize = size
        textPaint.color = ResourcesCompat.getColor(context.resources, textColor, null)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val initials = buildList {
            // Blank parts are skipped, so "Ann", "", "Lee" yields "AL".
            if (!first.isBlank()) add(first[0].uppercaseChar())
            if (!middle.isBlank()) add(middle[0].uppercaseChar())
            if (!last.isBlank()) add(last[0].uppercaseChar())
        }

        canvas.setBitmap(bitmap)
        canvas.drawColor(ResourcesCompat.getColor(context.resources, bgColor, null))

        // One rejected initial suppresses all text, and all-blank input leaves an empty list, so
        // nothing is drawn.
        if (initials.isNotEmpty() && initials.all { isInitialChar(it) }) {
            val text = initials.toCharArray()
            textPaint.getTextBounds(text, 0, text.size, bounds)
            // Centered horizontally by the paint alignment; the baseline is the vertical middle
            // plus half the measured glyph height.
            canvas.drawText(text, 0, text.size, (width / 2).toFloat(), (height / 2 + (bounds.bottom - bounds.top) / 2).toFloat(), textPaint)
        }

        return bitmap
    }

    private fun isInitialChar(c: Char): Boolean {
        return (c in 'A'..'Z') || (c in 'a'..'z') || (c in '0'..'9') || c == '+'
    }
}
