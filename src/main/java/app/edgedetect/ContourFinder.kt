package app.edgedetect

import app.edgedetect.DebugUtil.DebugWatch.DebugType
import org.opencv.core.Scalar as Color2
import org.opencv.core.MatOfPoint2f as Contour
import org.opencv.core.MatOfPoint as ContourMat
import org.opencv.core.Point as Point2
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * Finds contours in a preprocessed image and approximates them as polygons.
 */
internal class ContourFinder(private val debugUtil: DebugUtil) {

    private fun drawContours(mat: Mat, contour: Contour, color: Color2? = null) {
        val points = contour.toList()
        // A null point list draws nothing.
        if (points != null) for (i in points.indices) {
            val p1 = points[i]
            // The modulo closes the polygon. With 4 points the last segment joins point 3 back to
            // point 0.
            val p2 = points[(i + 1) % points.size]
            Imgproc.line(mat, Point2(p1.x, p1.y), Point2(p2.x, p2.y), color ?: DebugUtil.contourColor(), debugUtil.lineWidth() * 2)
        }
    }

    /**
     * @param src An input image.
     * @param epsilon A poly-line approximation epsilon value used in [Imgproc.approxPolyDP]. Approximation accuracy
     * is calculated as epsilon * [Imgproc.arcLength].
     * @return Contours found in [src] after a poly-line approximation.
     */
    private fun findContours(src: Mat, epsilon: Double): List<Contour> {
        val srcContours = ArrayList<ContourMat>()
        val dstContours = ArrayList<Contour>()
        val hierarchy = Mat()

        // Only outermost contours are kept, so shapes nested inside a document are ignored.
        // Straight runs are compressed to their end points.
        Imgproc.findContours(src, srcContours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
        hierarchy.release()

        for (ct in srcContours) {
            val temp = Contour()
            val approx = Contour()
            ct.convertTo(temp, CvType.CV_32F)
            // Tolerance scales with the closed perimeter. With epsilon 0.001 and a 2000 px
            // perimeter, points within 2 px of a segment are merged.
            Imgproc.approxPolyDP(temp, approx, epsilon * Imgproc.arcLength(temp, true), true)
            temp.release()
            // Keep polygons with at least four vertices and a positive area
            var isValid = approx.height() >= 4 && Imgproc.contourArea(approx) > 0
            if (isValid) {
                dstContours.add(approx)
            } else {
                approx.release()
            }
        }

        debugUtil.drawDebug(
            { mat ->
        for (dstContour in dstContours) {
            drawContours(mat, dstContour)
        }
        }, DebugType.TYPE_CONTOURS)

        for (ct in srcContours) {
            ct.release()
        }
        return dstContours
    }

    /**
     * @param img An input image with a quad shape inside.
     * @return Largest contour found inside the [img] or `null` if nothing is found.
     *
     * @see findContours
     */
    fun findLargestContour(img: Mat): Contour? {
        // Find all contours
        val contours = findContours(img, 0.001)

        // Keep largest contour, discard all other ones
        val largestContour = contours.maxByOrNull { Imgproc.contourArea(it) }
        // With no contours, largestContour is null and null is returned. On equal areas the first
        // contour found is kept.
        for (contour in contours) {
            if (contour != largestContour) {
                contour.release()
            }
        }
        return largestContour
    }

}
