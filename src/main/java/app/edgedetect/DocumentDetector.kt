package app.edgedetect

import app.di.scanner.DefaultSettings
import app.edgedetect.DebugUtil.DebugWatch.DebugType
import app.edgedetect.DebugUtil.DebugWatch.Watch
import org.opencv.core.Point as Point2
import org.opencv.core.Size as Size2
import kotlin.math.max
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * Detects document outlines in images.
 *
 * Detected document outlines are computed in the coordinate space of input images, and `null`
 * is returned if no outline could be detected.
 */
class DocumentDetector {

    lateinit var openCVLoaderUtil: DefaultSettings
    
    private val debugUtil: DebugUtil =  DebugUtil()
    private val preprocessor = Preprocessor(debugUtil)
    private val contourFinder = ContourFinder(debugUtil)
    private val lineFinder = LineFinder(debugUtil)
    /**
     * Keeps up to 5 recent results, null ones included.
     */
    private val outlineHistory = OutlineHistory<DetectionResult>(5)
    /**
     * Processing caps the larger image dimension at 640.
     */
    private val maxSize: Double = 640.0

    /**
     * Builds a list of edges from a list of main (longest) edges.
     */
    private fun buildEdges(mainEdges: List<Edge>?) : List<Point2> {
        val edges = ArrayList<Point2>()
        if (mainEdges != null) for (i in mainEdges.indices) {
            val e0 = mainEdges[i]
            // Each edge is intersected with the next one, wrapping around. With 4 edges this gives
            // 4 corners, the last from edges 3 and 0, so edges must be ordered around the shape.
            val e1 = mainEdges[(i + 1) % mainEdges.size]
            edges.add(Edge.intersection(e0, e1))
        }
        return edges
    }

    fun clearHistory() {
        outlineHistory.clear()
    }

    fun getDebugUtil(): DebugUtil {
        return debugUtil
    }

    /**
     * Scales outline [corners] detected on a downscaled input image with size [processedSize] to original image size [originalSize].
     */
    private fun scaleOutline(
            originalSize: Size2,
            processedSize: Size2,
            corners: DetectionResult?,
    ) : DetectionResult? = if (corners != null) {
        // One factor serves both axes because preprocess scales both axes by the same k. A 1920
        // wide source processed at 640 gives k = 3, so (100, 50) maps to (300, 150). Without
        // downscaling k is 1.
        val k = originalSize.width / processedSize.width
        val scaledCorners = ArrayList<Point2>()
        for (pt in corners.points) {
            scaledCorners.add(Point2(pt.x * k, pt.y * k))
        }
        DetectionResult(scaledCorners)
    } else {
        null
    }

    /**
     * Scales the image down to [maxSize] if necessary.
     */
    private fun preprocess(src: Mat): Mat {
        val img = Mat()
        val maxImgSize = max(src.cols(), src.rows())
        if (maxImgSize > maxSize) {
            // Downscale the image
            val k = maxSize / maxImgSize
            Imgproc.resize(src, img, Size2(), k, k, Imgproc.INTER_AREA)
        } else {
            src.copyTo(img)
        }
        return img
    }

    /**
     * Finds document outline.
     * @param previousOutline An outline detected on a previous video frame or a camera preview frame, passed to
     * the preprocessor.
     */
    private fun detectOutline(src: Mat, foreground: Double, background: Double, previousOutline: DetectionResult?): DetectionResult? {
        // Work on a copy of the source image
        val img = Mat()
        src.copyTo(img)

        // Find contours
        preprocessor.process(img, foreground, background, previousOutline)
        debugUtil.watch(Watch.WATCH_CONTOUR).start()
        val maxContour = contourFinder.findLargestContour(img)
        debugUtil.watch(Watch.WATCH_CONTOUR).stop()

        // Find document edge lines and intersections of extended edges
        var mainEdges: List<Edge>? = null

        if (maxContour != null) {
            debugUtil.watch(Watch.WATCH_EDGES).start()
            // Edges are found in the processed image's coordinates, not those of src.
            mainEdges = lineFinder.findEdges(maxContour, img.size())
            debugUtil.watch(Watch.WATCH_EDGES).stop()
        }

        val edges = mainEdges?.let { buildEdges(it) }
        val outline = edges?.let { DetectionResult(it) }

        debugUtil.drawDebug({ mat ->
            mainEdges?.forEachIndexed { ix, e -> Imgproc.line(mat, e.start, e.end, DebugUtil.edgeColors()[ix],debugUtil.lineWidth()*4) }
        }, DebugType.TYPE_MAIN_EDGES)
        debugUtil.drawDebug({mat->
            outline?.points?.forEach{ point -> Imgproc.circle(mat, point,
                    debugUtil.lineWidth()*4,DebugUtil.resultColor(),Imgproc.FILLED)
        } }, DebugType.TYPE_RESULT, src)
        img.release()

        // Accept only a valid four-corner outline
        return if (outline != null && outline.points?.size == 4)
            (if (outline.isConvex() && outline.isValid()) outline else null)
        else
            null
    }

    /**
     * Detects a document outline in image [src].
     *
     * @param src An input image.
     * @param ignoreHistoryTrust If `true` detected outline will be returned as is.
     *
     * @return Document outline in coordinate space of [src].
     */
    fun detect(
            src: Mat,
            ignoreHistoryTrust: Boolean = false,
    ): DetectionResult? {
        // openCVLoaderUtil is lateinit, so it must be set before the first detect call; otherwise
        // Kotlin throws UninitializedPropertyAccessException.
        openCVLoaderUtil.load()
        debugUtil.watch(Watch.WATCH_TOTAL).start()
        debugUtil.reset()
        debugUtil.setImageSize(src.size())
        debugUtil.watch(Watch.WATCH_PREPROCESS).start()
        val img = preprocess(src)
        debugUtil.watch(Watch.WATCH_PREPROCESS).stop()
        debugUtil.setImageSize(img.size())
        debugUtil.watch(Watch.WATCH_PROCESS).start()
        // The same value is used for foreground and background.
        val noise = 0.1
        // History is read before this frame's result is added. The previous outline reaches the
        // preprocessor only when history is trusted or trust is ignored.
        var outline: DetectionResult? = detectOutline(img, noise, noise, if (ignoreHistoryTrust || outlineHistory.isTrusted()) outlineHistory.get() else null)
        // Added even when null.
        outlineHistory.add(outline)
        debugUtil.watch(Watch.WATCH_PROCESS).stop()
        // Ignoring trust returns this frame's outline as detected. Otherwise only a trusted
        // history value is returned, and null until then.
        if (ignoreHistoryTrust) {
            // Use the detected outline, regardless of how stable it is
        } else if (outlineHistory.isTrusted()) {
            // Use the trusted outline from history
            outline = outlineHistory.get()
        } else {
            // Detected outline requires more detection iterations for full trust
            outline = null
        }
        // Maps the corners from processed coordinates back to src; a null outline stays null.
        val originalOutline = scaleOutline(src.size(), img.size(), outline)
        img.release()
        debugUtil.watch(Watch.WATCH_TOTAL).stop()
        return originalOutline
    }
}
