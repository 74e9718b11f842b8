/*
 * Canvas, point, drawable and lazy resource-loading helpers. drawPolyline rebuilds a Path owned by
 * the caller on each call, so one Path can be reused across draws. The getDrawableLazy variants
 * take a context from their receiver and load the drawable on first access through lazyFromOp,
 * which is not thread-safe.
 */
package app.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

fun Canvas.drawPolyline(path: Path, paint: Paint, isClosed: Boolean, vararg points: PointF) {
    // Fewer than two points cannot form a segment, so nothing is drawn.
    if (points.size < 2) return

    path.run {
        // Clearing the caller's path stops segments from earlier calls from piling up.
        reset()
        moveTo(points.first().x, points.first().y)
        points.forEach {
            lineTo(it.x, it.y)
        }
        // Closing adds a segment from the last point back to the first.
        if (isClosed) close()
    }

    drawPath(path, paint)
}

fun PointF.transformPoint(transform: Matrix): PointF {
    val input = floatArrayOf(x, y)
    // mapPoints writes the transformed coordinates back into the same array, so no second buffer
    // is needed.
    transform.mapPoints(input, input)
    return PointF(input[0], input[1])
}

fun Context.getDrawableLazy(@DrawableRes id: Int) = lazyFromOp { loadDrawable(this, id) }

/**
 * requireContext runs at first access, not at creation, so the fragment must be attached by then.
 */
fun Fragment.getDrawableLazy(@DrawableRes id: Int) = lazyFromOp { loadDrawable(requireContext(), id) }

fun RecyclerView.ViewHolder.getDrawableLazy(@DrawableRes id: Int) =
    lazyFromOp { loadDrawable(itemView.context, id) }

fun Drawable.applyColorFilter(@ColorInt color: Int, mode: BlendModeCompat) =
    setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode))

/**
 * The result is nullable, so each lazy yields Drawable?.
 */
private fun loadDrawable(ctx: Context, id: Int): Drawable? = ContextCompat.getDrawable(ctx, id)
