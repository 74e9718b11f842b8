/*
 * Exercises DocumentDetector and the scanner's crop and filter on synthetic images. A light convex
 * quadrilateral is painted on a black Mat and detected. The outline found is then either compared
 * with the painted corners or used to crop. OpenCV is loaded through DefaultSettings when the
 * settings field is built, before any Mat exists, and that same settings object is handed to the
 * detector, the EdgeDetector and the ImageFilter.
 */
package app.edgedetect

import app.di.scanner.CropPolygon
import app.di.scanner.DefaultSettings
import app.di.scanner.EdgeDetector
import app.di.scanner.ImageFilter
import app.di.scanner.ThresholdFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgproc.Imgproc
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentDetectorTest {

    private val settings = DefaultSettings().apply { loadOpenCv() }
    private val detector = DocumentDetector().apply { openCVLoaderUtil = settings }

    @Test
    fun findsTheCornersOfAPageOnADarkBackground() {
        val corners = listOf(Point(300.0, 200.0), Point(1000.0, 260.0), Point(950.0, 800.0), Point(250.0, 760.0))
        val picture = Mat.zeros(960, 1280, CvType.CV_8UC4)
        Imgproc.fillConvexPoly(picture, MatOfPoint(*corners.toTypedArray()), Scalar(240.0, 240.0, 240.0, 255.0))

        val outline = detector.detect(picture, ignoreHistoryTrust = true)!!

        assertEquals(4, outline.points.size)
        for (corner in corners) {
            val nearest = outline.points.minOf { Math.hypot(it.x - corner.x, it.y - corner.y) }
            // Each painted corner must have some detected corner within 6 px; the order of the
            // detected points is not checked.
            assert(nearest < 6.0) { "no detected corner near $corner: ${outline.points}" }
        }
    }

    @Test
    fun cropsThePageAlongTheDetectedOutline() {
        val picture = Mat.zeros(960, 1280, CvType.CV_8UC3)
        val page = MatOfPoint(Point(300.0, 200.0), Point(1000.0, 260.0), Point(950.0, 800.0), Point(250.0, 760.0))
        Imgproc.fillConvexPoly(picture, page, Scalar(240.0, 240.0, 240.0))
        val outline = detector.detect(picture, ignoreHistoryTrust = true)!!

        val crop = CropPolygon().apply { points = outline.outline().toTypedArray() }
        val cropped = EdgeDetector(settings).cropMat(picture, crop)

        // Long sides: top 703 px, left 561 px; the cut holds the page, not the dark background.
        assertEquals(703.0, cropped.size().width, 8.0)
        assertEquals(561.0, cropped.size().height, 8.0)
        // A first-channel mean above 200, against the painted 240, shows that little of the black
        // background is left in the crop.
        assert(Core.mean(cropped).`val`[0] > 200.0)
    }

    @Test
    fun findsNoOutlineInAPictureWithoutAPage() {
        // An all-black picture has no page edges, so detect gives null.
        assertNull(detector.detect(Mat.zeros(480, 640, CvType.CV_8UC4), ignoreHistoryTrust = true))
    }

    @Test
    fun filterRejectsAFactorAbove100() {
        val filter = ImageFilter(ThresholdFilter(), settings)
        assertThrows(IllegalArgumentException::class.java) {
            // The factor is capped at 100, so 150 must throw whatever the image is.
            filter.filter(150.0, 1, Mat.zeros(10, 10, CvType.CV_8UC3))
        }
    }
}
