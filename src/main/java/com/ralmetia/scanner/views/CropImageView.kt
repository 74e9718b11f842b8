/*
 * Keeps the four crop corners in picture pixels and maps them through TouchImageView's imageMatrix
 * into view pixels for drawing and hit testing, so the corners stay on the same picture spot while
 * the user zooms or pans. A touch down within touchRadius of the nearest corner claims the
 * gesture. Each move maps the finger back into picture pixels, clamps it and stores it, and up or
 * cancel releases the corner. A touch that grabs no corner goes to TouchImageView. The magnifier
 * is optional: without setMagnifierView, corners still drag.
 */
package com.ralmetia.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ortiz.touchview.TouchImageView
import kotlin.math.hypot

/**
 * The crop screen's picture with the four corners of the part to keep (top-left, top-right,
 * bottom-right, bottom-left, in picture pixels, as a CropPolygon holds them). Dragging a corner
 * moves it within the picture and shows the spot under the finger in the magnifier; a touch away
 * from the corners zooms the picture.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TouchImageView(context, attrs, defStyleAttr) {

    /** The corners in picture pixels. */
    val cropHandles: Array<PointF> = Array(4) { PointF() }

    /** True once the user has moved a corner. */
    var hasBeenMoved = false
        private set

    /**
     * Null until setMagnifierView; showMagnifier returns early while it is null.
     */
    private var magnifier: MagnifierView? = null
    /**
     * Index 0..3 into cropHandles of the corner being dragged, or -1 when none; it decides whether
     * later MOVE and UP events are handled here or passed to super.
     */
    private var activeHandle = -1

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x21, 0x96, 0xF3)
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x21, 0x96, 0xF3)
        style = Paint.Style.FILL
    }
    private val handleRadius = 12 * resources.displayMetrics.density
    /**
     * The grab radius is three times the drawn dot, for example 108 px against 36 px on a
     * density-3 screen.
     */
    private val touchRadius = 36 * resources.displayMetrics.density

    fun setMagnifierView(view: MagnifierView?) {
        magnifier = view
        // Hidden at first; only a corner drag makes it visible.
        view?.visibility = View.INVISIBLE
    }

    /** A new picture starts with its corners on the picture's corners. */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // A null bitmap gives 0 by 0, so all four corners collapse onto (0, 0).
        val w = (bm?.width ?: 0).toFloat()
        val h = (bm?.height ?: 0).toFloat()
        cropHandles[0].set(0f, 0f)
        cropHandles[1].set(w, 0f)
        cropHandles[2].set(w, h)
        cropHandles[3].set(0f, h)
        hasBeenMoved = false
        invalidate()
    }

    /**
     * imageMatrix holds the current zoom and pan, so the result moves with them; this is used by
     * both drawing and hit testing.
     */
    private fun toView(p: PointF): PointF {
        val pts = floatArrayOf(p.x, p.y)
        imageMatrix.mapPoints(pts)
        return PointF(pts[0], pts[1])
    }

    /**
     * Reverses imageMatrix: at zoom 2 with no pan, a touch at (200, 100) becomes picture point
     * (100, 50).
     */
    private fun toPicture(x: Float, y: Float): PointF {
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        val pts = floatArrayOf(x, y)
        inverse.mapPoints(pts)
        return PointF(pts[0], pts[1])
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable == null) return
        // The corners are mapped again on each draw so the outline follows the current zoom.
        val corners = cropHandles.map { toView(it) }
        val path = Path().apply {
            moveTo(corners[0].x, corners[0].y)
            // The edges go 0→1→2→3 and close back to 0, so the outline depends on the corners
            // keeping their clockwise order.
            for (i in 1 until corners.size) lineTo(corners[i].x, corners[i].y)
            close()
        }
        canvas.drawPath(path, linePaint)
        corners.forEach { canvas.drawCircle(it.x, it.y, handleRadius, handlePaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a drawable every touch goes to TouchImageView; with one, d also gives the bounds
        // for clamping.
        val d = drawable ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Finds the nearest corner by view distance and keeps it only if it lies within
                // touchRadius. On a tie the first index wins. With distances 20 px and 50 px and a
                // radius of 108 px, the 20 px corner is taken.
                activeHandle = cropHandles.indices.minByOrNull { i ->
                    val v = toView(cropHandles[i])
                    hypot(v.x - event.x, v.y - event.y)
                }?.takeIf { i ->
                    val v = toView(cropHandles[i])
                    hypot(v.x - event.x, v.y - event.y) <= touchRadius
                } ?: -1
                // A miss passes the down to TouchImageView so its zoom and pan gestures can start.
                if (activeHandle < 0) return super.onTouchEvent(event)
                showMagnifier(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeHandle < 0) return super.onTouchEvent(event)
                val p = toPicture(event.x, event.y)
                // Clamps to the drawable's intrinsic size: dragging to x = 1200 on a picture 1000
                // wide stores 1000.
                cropHandles[activeHandle].set(
                    p.x.coerceIn(0f, d.intrinsicWidth.toFloat()),
                    p.y.coerceIn(0f, d.intrinsicHeight.toFloat())
                )
                // This is set on any move of a grabbed corner, even when clamping leaves the point
                // unchanged.
                hasBeenMoved = true
                showMagnifier(event)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (activeHandle < 0) return super.onTouchEvent(event)
                // Resetting makes the next down hit-test the corners afresh.
                activeHandle = -1
                magnifier?.visibility = View.INVISIBLE
                return true
            }
        }
        // Actions not listed above, such as a second finger going down, go to TouchImageView.
        return super.onTouchEvent(event)
    }

    private fun showMagnifier(event: MotionEvent) {
        val m = magnifier ?: return
        // Adding this view's left and top moves the touch point from this view's coordinates into
        // its parent's.
        m.magnifyPosition = PointF(event.x + left, event.y + top)
        m.visibility = View.VISIBLE
        m.invalidate()
    }
}
