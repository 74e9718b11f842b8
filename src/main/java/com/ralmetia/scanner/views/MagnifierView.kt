package com.ralmetia.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.View
import kotlin.math.absoluteValue
import kotlin.math.min

class MagnifierView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  // Paints
  private val bitmapPaint: Paint = Paint().apply {
    isAntiAlias = true
    // Used to draw bitmap inside the mask shape
    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
  }

  private val maskPaint = Paint().apply {
    color = Color.WHITE
  }

  private val borderPaint = Paint().apply {
    color = Color.DKGRAY
    style = Paint.Style.STROKE
    strokeWidth = DEFAULT_STROKE_WIDTH.toFloat()
  }

  // Distance between the magnify point and the edge of the magnifier
  var offset = 150f

  // Magnification ratio
  var magnifierRatio = 1.5

  // Sets the size of the magnifier
  var magnifierSize = 300f
    set(value) {
      field = value
      updateMagnifierBitmap(value.toInt())
    }

  // Horizontal preferred side of the magnifier in relation to the magnifyPosition
  var magnifierPreferredHorizontalSide = HorizontalSide.Middle

  // Vertical preferred side of the magnifier in relation to the magnifyPosition
  var magnifierPreferredVerticalSide = VerticalSide.Top

  // Whether to keep the magnifier on its parent, e.g if the magnifier is dragged out of bounds,
  // should we keep it inside bounds or allow them out
  var keepMagnifierOnParent = true

  // Position to magnify
  var magnifyPosition = PointF()

  // View that is being magnified
  var magnifyView: View? = null
    set(value) {
      field = value
      // Before layout the view is 0x0, so no source bitmap is made here and draw() retries while
      // it is null.
      ensureSourceBitmap()
    }

  // Should the MagnifyView draw a circle
  var circle = true

  // Temporary bitmaps & canvases
  private var sourceBitmap: Bitmap? = null
  private var sourceCanvas: Canvas? = null

  private var magnifierBitmap: Bitmap? = null
  private var magnifierCanvas: Canvas? = null

  init {
    // Property initializers skip the custom setter, so the first magnifier bitmap is allocated
    // here.
    updateMagnifierBitmap(magnifierSize.toInt())
  }

  /**
   * Internal to calculate anchor point from the magnify point and also the offsets such as
   * magnifier offset, horizontal and vertical preference
   */
  private fun computeAnchorPoint(h: Int, v: Int): Point {
    val dx: Double
    val dy: Double

    // Diagonal placement scales both axes by cos(45°)
    if (h.absoluteValue == 1 && v.absoluteValue == 1) {
      // Worked example: size 300 and offset 150 give a 300 px reach, so a diagonal side moves
      // about 212 px on each axis, keeping the straight-line distance near 300.
      dx = (magnifierSize / 2.0 + offset) * h * 0.707106
      dy = (magnifierSize / 2.0 + offset) * v * 0.707106 + magnifyPosition.y
    } else {
      dx = (magnifierSize / 2.0 + offset) * h * 1.0
      dy = (magnifierSize / 2.0 + offset) * v * 1.0 + magnifyPosition.y
    }

    // Only x still needs magnifyPosition added here; dy already includes magnifyPosition.y.
    return Point(
      (dx + magnifyPosition.x).toInt(),
      (dy).toInt()
    )
  }

  /**
   * Internal to calculate clamped anchor position, that is if the anchor window goes beyond its
   * parent, then it makes sure that it fix the position to its parent bounds
   */
  private fun computeClampedOffset(): Point {
    // Requires the view to be attached to a View parent, or the cast throws.
    val parentSize = Size(
      (parent as View).width,
      (parent as View).height
    )
    val halfSize = magnifierSize / 2

    val offset = computeAnchorPoint(
      magnifierPreferredHorizontalSide.offset,
      magnifierPreferredVerticalSide.offset
    )

    // Each min term is non-zero only when an edge overflows. Anchor x 100 with halfSize 150 puts
    // the left edge at -50, giving +50 to push it back inside.
    val left = (-min(0f, offset.x - halfSize)
      + min(0f, parentSize.width - (offset.x + halfSize))).toInt()
    val top = (-min(0f, offset.y - halfSize)
      + min(0f, parentSize.height - (offset.y + halfSize))).toInt()

    return Point(left, top)
  }

  private fun recreateBitmap(bmp: Bitmap?, width: Int, height: Int): Bitmap? {
    // A non-positive size returns null and leaves bmp unrecycled, so callers keep the old bitmap
    // through the elvis fallback.
    if (width <= 0 || height <= 0) return null
    bmp?.let {
      if (!it.isRecycled) {
        // The old bitmap is freed before its replacement exists, so nothing may draw it after this
        // call.
        it.recycle()
      }
    }
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
  }

  private fun ensureSourceBitmap() {
    magnifyView?.let { view ->
      sourceBitmap = recreateBitmap(sourceBitmap, view.width, view.height) ?: (sourceBitmap)
    }
  }

  private fun updateMagnifierBitmap(size: Int) {
    magnifierBitmap = recreateBitmap(magnifierBitmap, size, size) ?: magnifierBitmap

    // The canvas is rebuilt to wrap the new bitmap, so it never points at a recycled one.
    magnifierCanvas = magnifierBitmap?.let { bmp -> Canvas(bmp) }
  }

  override fun draw(canvas: Canvas?) {
    super.draw(canvas)

    magnifyView?.let { view ->
      if (sourceBitmap == null) {
        ensureSourceBitmap()
      }

      // Cache view to bitmap
      sourceBitmap?.let { bmp ->
        sourceCanvas = Canvas(bmp).apply {
          // White fill shows transparent areas of the magnified view as white instead of last
          // frame's pixels.
          drawColor(Color.WHITE)
          view.draw(this)
        }

        // Draw to the window canvas
        canvas?.let { wc ->
          magnifierCanvas?.let { mc ->
            magnifierBitmap?.let { mbmp ->
              mc.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)

              // Mask bitmap and apply border
              if (circle) {
                // Uses this view's width and height, which setMagnifyPosition sets to
                // magnifierSize.
                mc.drawCircle(
                  width / 2f, height / 2f, width / 2f,
                  maskPaint
                )
              } else {
                mc.drawRect(
                  0f, 0f,
                  width.toFloat(), height.toFloat(), maskPaint
                )
              }


              // Half-extent of the source region. Width 300 at ratio 1.5 gives 100, so a 200 px
              // square around the point is stretched to 300 px.
              val left = (width / magnifierRatio / 2.0).toInt()
              val top = (height / magnifierRatio / 2.0).toInt()

              mc.drawBitmap(
                bmp,
                Rect(
                  magnifyPosition.x.toInt() - left, magnifyPosition.y.toInt() - top,
                  magnifyPosition.x.toInt() + left, magnifyPosition.y.toInt() + top
                ),
                Rect(0, 0, width, height),
                bitmapPaint
              )

              if (circle) {
                // Inset by half the stroke, since a stroke is centred on the path and would
                // otherwise be clipped at the bitmap edge.
                mc.drawCircle(
                  width / 2f, height / 2f, width / 2f - DEFAULT_STROKE_WIDTH / 2, borderPaint
                )
              } else {
                val strokeWidth = DEFAULT_STROKE_WIDTH / 2
                mc.drawRect(
                  (0f + strokeWidth),
                  (0f + strokeWidth),
                  (width.toFloat() - strokeWidth),
                  (height.toFloat() - strokeWidth),
                  borderPaint
                )
              }

              // Finally translate bitmap to canvas
              wc.drawBitmap(
                mbmp,
                0f,
                0f, null
              )
            }
          }
        }
      }
    }
  }

  /**
   * Update the magnify position
   *
   *  @param x X coordinate of magnify
   *  @param y Y coordinate of magnify
   */
  fun setMagnifyPosition(x: Float, y: Float) {
    magnifyPosition = PointF(x, y)

    // Clamp to the parent bound
    val clampedOffset = if (keepMagnifierOnParent) {
      computeClampedOffset()
    } else {
      Point(0, 0)
    }

    // Get position of the window
    val offset = computeAnchorPoint(
      magnifierPreferredHorizontalSide.offset,
      magnifierPreferredVerticalSide.offset
    )

    // Layout bounds are set directly, giving a magnifierSize square around the anchor that is
    // shifted by the clamp amount.
    left = (offset.x - magnifierSize / 2.0).toInt() + clampedOffset.x
    top = (offset.y - magnifierSize / 2.0).toInt() + clampedOffset.y
    right = (offset.x + magnifierSize / 2.0).toInt() + clampedOffset.x
    bottom = (offset.y + magnifierSize / 2.0).toInt() + clampedOffset.y
  }

  /**
   * Offsets are multiplied with the reach distance, so -1 places the magnifier left of or above
   * the point and 0 keeps it centred.
   */
  enum class HorizontalSide(val offset: Int) {
    Left(-1),
    Middle(0),
    Right(1)
  }

  enum class VerticalSide(val offset: Int) {
    Top(-1),
    Middle(0),
    Bottom(1)
  }

  companion object {
    const val DEFAULT_STROKE_WIDTH = 8
  }
}
