/*
 * Draws one filled shape in the theme colour on each onDraw, either a band across the top or
 * bottom edge or a triangle in one corner. orientation picks the edge or corner, shape picks
 * triangle or band, and shapeScaleX and shapeScaleY set the size as fractions of the view's width
 * and height. The path is rebuilt from the current size on every draw, so changes to these fields
 * show on the next redraw.
 */
package com.ralmetia.auth.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.loan2.FabHelper
import com.ralmetia.loans.client.AppResources.R

/**
 * Fills a themed band or corner triangle along one edge of the view
 */
class ThemedSplashView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    /**
     * The path is reused across draws, and each build method resets it first.
     */
    private val path = Path()
    private val paint = Paint()
    // 1: top left, 2: top right, 3: bottom right, 4: bottom left
    internal var orientation = 2
    // 100: corner triangle, 101: rectangle band
    internal var shape = 101
    /**
     * Both scales start at 0, which draws nothing until a caller sets them; bands use only
     * shapeScaleY.
     */
    var shapeScaleX = 0f
    var shapeScaleY = 0f

    companion object {}

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // The stroke width has no visible effect because the style is FILL.
        paint.strokeWidth = 40f
        paint.color = FabHelper.resolveColor(context, R.color.theme_color)
    }

    private fun buildRectanglePath() {
        val h = height.toFloat()
        val w = width.toFloat()
        // For example, a view 400 high with shapeScaleY 0.25 gets a band 100 high at the top for
        // orientations 1 and 2, or at the bottom for 3 and 4.
        val shapeHeight = h * shapeScaleY
        path.reset()
        val topBand =
            (orientation == 1) || (orientation == 2)
        if (topBand) { /*--  draw band along the top edge --*/
            path.moveTo(0f, 0f)
            path.lineTo(0f, shapeHeight)
            path.lineTo(w, shapeHeight)
            path.lineTo(w, 0f)
        }
        val bottomBand =
            (orientation == 3) || (orientation == 4)
        if (bottomBand) {  /*-- draw band along the bottom edge --*/
            path.moveTo(0f, h)
            path.lineTo(0f, h - shapeHeight)
            path.lineTo(w, h - shapeHeight)
            path.lineTo(w, h)
        }
    }

    private fun buildCornerPath() {
        val h = height.toFloat()
        val w = width.toFloat()
        val shapeWidth = w * shapeScaleX
        val shapeHeight = h * shapeScaleY
        path.reset()
        /*-- draw top corners --*/if (orientation == 1) {
            // The triangle joins the corner to a point shapeHeight along the side edge and
            // shapeWidth along the top or bottom; filling closes the path.
            path.moveTo(0f, 0f) // top left corner
            path.lineTo(0f, shapeHeight)
            path.lineTo(shapeWidth, 0f)
        } else if (orientation == 2) {
            path.moveTo(w - shapeWidth, 0f) // top right corner
            path.lineTo(w, shapeHeight)
            path.lineTo(w, 0f)
        }
        /*--  draw bottom corners  */if (orientation == 3) {
            path.moveTo(w - shapeWidth, h) // bottom right corner
            path.lineTo(w, h - shapeHeight)
            path.lineTo(w, h)
        } else if (orientation == 4) {
            path.moveTo(0f, h) // bottom left corner
            path.lineTo(0f, h - shapeHeight)
            path.lineTo(shapeWidth, h)
        }
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A shape other than 100 or 101 leaves the path as it was last built, and it starts out
        // empty.
        when (shape) {
            100 -> buildCornerPath()
            101 -> buildRectanglePath()
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Returning true tells the framework that the view applies alpha itself, here through the
     * paint, instead of through a layer.
     */
    override fun onSetAlpha(alpha: Int): Boolean {
        paint.alpha = alpha
        return true
    }

    /**
     * The colour resource id is resolved the same way as in init, and the new colour is used on
     * the next draw.
     */
    internal fun setColor(id: Int, context: Context) {
        paint.color = FabHelper.resolveColor(context, id)
    }
}
