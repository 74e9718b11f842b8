package app.di.scanner

import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import kotlin.math.hypot
import kotlin.math.max

/**
 * Cuts a document out of a picture: the quadrilateral of a [CropPolygon] is straightened into an
 * upright rectangle as long and as wide as the polygon's longer opposite sides.
 */
class EdgeDetector(private val openCVLoaderUtil: DefaultSettings) {

    fun cropMat(src: Mat, crop: CropPolygon): Mat {
        openCVLoaderUtil.loadOpenCv()
        val (tl, tr, br, bl) = crop.points
        val width = max(distance(tl, tr), distance(bl, br))
        val height = max(distance(tl, bl), distance(tr, br))
        val from = MatOfPoint2f(tl, tr, br, bl)
        val to = MatOfPoint2f(Point(0.0, 0.0), Point(width - 1, 0.0), Point(width - 1, height - 1), Point(0.0, height - 1))
        val transform = Imgproc.getPerspectiveTransform(from, to)
        val dst = Mat()
        Imgproc.warpPerspective(src, dst, transform, Size(width, height))
        from.release()
        to.release()
        transform.release()
        return dst
    }

    private fun distance(a: Point, b: Point): Double = hypot(b.x - a.x, b.y - a.y)
}
