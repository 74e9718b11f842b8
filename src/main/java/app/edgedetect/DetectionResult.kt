package app.edgedetect

import org.opencv.core.Point

/** A detected document outline: its corners in order around the shape. */
class DetectionResult(val points: List<Point>) {

    /**
     * The corners clockwise (in image coordinates, y down) from the top-left one, the corner
     * nearest the image's origin: top-left, top-right, bottom-right, bottom-left for a page.
     */
    fun corners(): List<Point> {
        val cx = points.sumOf { it.x } / points.size
        val cy = points.sumOf { it.y } / points.size
        val clockwise = points.sortedBy { Math.atan2(it.y - cy, it.x - cx) }
        val start = clockwise.indices.minByOrNull { clockwise[it].x + clockwise[it].y } ?: 0
        return clockwise.indices.map { clockwise[(start + it) % clockwise.size] }
    }

    /**
     * This outline in the scale of the picture it was detected on. DocumentDetector.detect already
     * maps the corners from its downscaled working copy back to that picture, so it is this result.
     */
    fun scaled(): DetectionResult = this

    /** The outline to crop along, as [corners] gives it. */
    fun outline(): List<Point> = corners()

    /** True when every turn around the outline goes the same way. */
    fun isConvex(): Boolean {
        var sign = 0
        for (i in points.indices) {
            val a = points[i]
            val b = points[(i + 1) % points.size]
            val c = points[(i + 2) % points.size]
            val cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x)
            val s = if (cross > 0) 1 else if (cross < 0) -1 else 0
            if (s == 0) return false
            if (sign == 0) sign = s else if (s != sign) return false
        }
        return true
    }

    /** True when the corners are finite numbers and the outline encloses an area. */
    fun isValid(): Boolean {
        if (points.any { it.x.isNaN() || it.y.isNaN() || it.x.isInfinite() || it.y.isInfinite() }) return false
        var area2 = 0.0
        for (i in points.indices) {
            val a = points[i]
            val b = points[(i + 1) % points.size]
            area2 += a.x * b.y - b.x * a.y
        }
        return area2 != 0.0
    }
}
