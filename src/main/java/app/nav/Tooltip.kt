/*
 * Draws a text label inside a speech-bubble outline on a Canvas at a given point. The text size is
 * fixed in init by growing it until the text spans 120 after dpToPxFloat conversion, and the
 * bounds measured then drive every later draw. Setters store padding, margin and tail sizes after
 * the same conversion; all start at 0, so they must be set before draw for any spacing or tail.
 */
package app.nav

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import app.drawing.drawPolyline
import app.drawing.dpToPxFloat as toMultiplier

class Tooltip(private val context: Context, private val text: String) {

    /**
     * paint, path and points are reused on each draw, so draw allocates nothing but changes
     * paint's color on every call.
     */
    private val paint = Paint()
    private val path = Path()
    private val bounds = Rect()
    private val points = arrayOf(PointF(), PointF(), PointF(), PointF(), PointF())

    private var backgroundColor = Color.BLACK
    private var textColor = Color.WHITE
    private var paddingX = 0f
    private var paddingY = 0f
    private var marginX = 0f
    private var marginY = 0f
    private var tailX = 0f
    private var tailY = 0f

    /**
     * fitTextSize must run before getTextBounds, since the bounds are measured at the paint's
     * final text size.
     */
    init {
        paint.textSize = fitTextSize(text, 120f.toMultiplier(context.resources)).toFloat()
        paint.color = Color.WHITE
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.letterSpacing = 0.07f
        paint.getTextBounds(text, 0, text.length, bounds)
    }

    /**
     * The five points trace the outline from the anchor: with margins 0, a box 80 wide and 40 high
     * and tails of 10, x=100 and y=200 give (100,200), (100,150), (20,150), (20,190), (90,190), so
     * the tail tip sits at the anchor below the box's right edge.
     */
    fun draw(canvas: Canvas, x: Float, y: Float) {
        val textHeight = paddingY + bounds.height() + paddingY
        val textWidth = paddingX + bounds.width() + paddingX

        points[0].x = x + marginX
        points[0].y = y - marginY

        points[1].x = points[0].x
        points[1].y = points[0].y - textHeight - tailY

        points[2].x = points[1].x - textWidth
        points[2].y = points[1].y

        points[3].x = points[2].x
        points[3].y = points[2].y + textHeight

        points[4].x = points[3].x + textWidth - tailX
        points[4].y = points[3].y

        paint.color = backgroundColor
        canvas.drawPolyline(path, paint, true, *points)

        paint.color = textColor
        // The text baseline sits paddingY above the box bottom and paddingX in from its left edge.
        canvas.drawText(text, points[3].x + paddingX, points[3].y - paddingY, paint)
    }

    // Grows the text size one step at a time until the text reaches the given width.
    private fun fitTextSize(text: String, maxWidth: Float): Int {
        var textSize = 0
        do {
            textSize++
            paint.textSize = textSize.toFloat()
        } while (paint.measureText(text) < maxWidth)
        return textSize
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setMarginX(value: Float) {
        marginX = value.toMultiplier(context.resources)
    }

    fun setMarginY(value: Float) {
        marginY = value.toMultiplier(context.resources)
    }

    fun setPaddingX(value: Float) {
        paddingX = value.toMultiplier(context.resources)
    }

    fun setPaddingY(value: Float) {
        paddingY = value.toMultiplier(context.resources)
    }

    fun setTailX(value: Float) {
        tailX = value.toMultiplier(context.resources)
    }

    fun setTailY(value: Float) {
        tailY = value.toMultiplier(context.resources)
    }
}
