/*
 * Draws an avatar bitmap filled with a background color resource, showing one or two uppercase
 * initials taken from the first and last name. If both names are blank, or either non-blank name
 * starts with something other than an ASCII letter or digit, it draws a tinted placeholder
 * drawable instead. The text or icon color is a readable color that Palette derives from that
 * background. One Canvas, TextPaint, Rect and char buffer belong to the instance, and each call
 * overwrites their state.
 */
package format.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.palette.graphics.Palette

import app.resources2.R

class AvatarIconRenderer(private val context: Context) {
    private val canvas: Canvas = Canvas()
    private val textPaint: TextPaint = TextPaint().apply {
        this.typeface = ResourcesCompat.getFont(context, R.font.avatar_font)
        this.color = Color.WHITE
        this.isAntiAlias = true
        this.textAlign = Paint.Align.CENTER
    }
    private val bounds: Rect = Rect()
    private val initialsBuffer: CharArray = CharArray(2)

    // The derived color is always made fully opaque.
    private fun getTintColor(colorRes: Int): Int {
        // Palette.Swatch computes a body text color that contrasts with the swatch color, so
        // initials and icon stay readable on the background.
        return (Palette.Swatch(ResourcesCompat.getColor(context.resources, colorRes, null), 1).bodyTextColor.toLong() or 0xff000000L).toInt()
    }

    fun createBitmap(first: String, last: String, width: Int, height: Int, size: Float, colorRes: Int): Bitmap {
        textPaint.textSize = size
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The shared canvas is pointed at a fresh bitmap on each call, so the returned bitmaps
        // never share pixels.
        canvas.setBitmap(bitmap)
        canvas.drawColor(ResourcesCompat.getColor(context.resources, colorRes, null))

        when {
            // A single bad initial switches the whole avatar to the placeholder: first "Émile"
            // with last "Roy" gives the icon, because 'É' is outside A..Z.
            first.isBlank() && last.isBlank() || (first.isNotBlank() && !isInitialChar(first[0])) || (last.isNotBlank() && !isInitialChar(last[0])) -> {
                val icon = ContextCompat.getDrawable(context, R.drawable.avatar_placeholder)?.apply {
                    setTint(getTintColor(colorRes))
                }
                // If the drawable cannot be loaded, icon is null and only the background is drawn.
                icon?.apply {
                    // Centers the icon at its intrinsic size: for a width of 100 and an intrinsic
                    // width of 24, x = 50 - 12 = 38.
                    val x = width / 2 - intrinsicWidth / 2
                    val y = height / 2 - intrinsicHeight / 2
                    // The halves are truncated, so an odd intrinsic size of 25 gives a drawn span
                    // of 12 + 12 = 24.
                    setBounds(x, y, x + intrinsicWidth / 2 + intrinsicWidth / 2, y + intrinsicHeight / 2 + intrinsicHeight / 2)
                }
                icon?.draw(canvas)
            }
            else -> {
                textPaint.color = getTintColor(colorRes)
                when {
                    first.isNotBlank() && last.isNotBlank() -> {
                        val firstChar = first[0]
                        val lastChar = last[0]
                        if (isInitialChar(firstChar) && isInitialChar(lastChar)) {
                            initialsBuffer[0] = firstChar.uppercaseChar()
                            initialsBuffer[1] = lastChar.uppercaseChar()
                            textPaint.getTextBounds(initialsBuffer, 0, 2, bounds)
                            // The x value is the center because textAlign is CENTER. The baseline
                            // sits half the glyph height below the middle: for height 100 and
                            // bounds top -30, bottom 0, y = 50 + 15 = 65.
                            canvas.drawText(initialsBuffer, 0, 2, (width / 2).toFloat(), (height / 2 + (bounds.bottom - bounds.top) / 2).toFloat(), textPaint)
                        }
                    }
                    else -> {
                        // Exactly one name is non-blank here, so its first character is the only
                        // initial.
                        val char = if (first.isBlank()) last[0] else first[0]
                        if (isInitialChar(char)) {
                            initialsBuffer[0] = char.uppercaseChar()
                            textPaint.getTextBounds(initialsBuffer, 0, 1, bounds)
                            canvas.drawText(initialsBuffer, 0, 1, (width / 2).toFloat(), (height / 2 + (bounds.bottom - bounds.top) / 2).toFloat(), textPaint)
                        }
                    }
                }
            }
        }

        return bitmap
    }

    private fun isInitialChar(c: Char): Boolean {
        return (c in 'A'..'Z') || (c in 'a'..'z') || (c in '0'..'9')
    }
}
