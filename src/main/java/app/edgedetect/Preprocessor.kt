package app.edgedetect

import app.edgedetect.DebugUtil.DebugWatch.DebugType
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Turns a camera frame or picture, in place, into a one-channel edge map for [ContourFinder]:
 * grey, blurred, Canny edges, then dilated so that the document's border closes.
 */
internal class Preprocessor(private val debugUtil: DebugUtil) {

    /**
     * @param foreground noise level of the document (0..1): edges weaker than (1 - foreground)
     * of full contrast need a strong neighbour to count.
     * @param background noise level of the background (0..1): edges weaker than that are dropped.
     * @param previousOutline the outline of the previous frames, drawn on the debug image.
     */
    fun process(img: Mat, foreground: Double, background: Double, previousOutline: DetectionResult?) {
        when (img.channels()) {
            4 -> Imgproc.cvtColor(img, img, Imgproc.COLOR_RGBA2GRAY)
            3 -> Imgproc.cvtColor(img, img, Imgproc.COLOR_RGB2GRAY)
        }
        Imgproc.GaussianBlur(img, img, Size(5.0, 5.0), 0.0)
        Imgproc.Canny(img, img, 255 * background, 255 * (1 - foreground))
        Imgproc.dilate(img, img, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(3.0, 3.0)))

        debugUtil.record({ img.copyTo(it) }, DebugType.TYPE_PREPROCESSED)
        debugUtil.drawDebug({ mat ->
            previousOutline?.points?.let { pts ->
                for (i in pts.indices) {
                    Imgproc.line(mat, pts[i], pts[(i + 1) % pts.size], DebugUtil.resultColor(), debugUtil.lineWidth())
                }
            }
        }, DebugType.TYPE_PREPROCESSED)
    }
}
