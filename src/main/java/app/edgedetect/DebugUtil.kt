package app.edgedetect

import logging.Logger
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import kotlin.math.max

/**
 * Debug drawing and timing for the edge-detection pipeline. While enabled, the steps whose
 * [DebugWatch.DebugType] is the selected one draw into [getDebugMat]; the camera preview shows it.
 */
class DebugUtil {

    class DebugWatch {
        enum class DebugType { TYPE_RESULT, TYPE_PREPROCESSED, TYPE_CONTOURS, TYPE_MAIN_EDGES }

        enum class Watch { WATCH_TOTAL, WATCH_PREPROCESS, WATCH_PROCESS, WATCH_CONTOUR, WATCH_EDGES }

        private var startedAt = 0L
        var elapsedNanos = 0L
            private set

        fun start() {
            startedAt = System.nanoTime()
        }

        fun stop() {
            elapsedNanos = System.nanoTime() - startedAt
        }
    }

    private var enabled = false
    private var debugType = DebugWatch.DebugType.TYPE_RESULT
    private var imageSize = Size()
    private var debugMat: Mat? = null
    private val watches = HashMap<DebugWatch.Watch, DebugWatch>()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    fun setDebugType(type: DebugWatch.DebugType) {
        debugType = type
    }

    fun getDebugType(): DebugWatch.DebugType = debugType

    fun getDebugMat(): Mat? = debugMat

    fun setImageSize(size: Size) {
        imageSize = size
    }

    /** Line thickness for debug drawing: 1 px per 320 px of the larger image side. */
    fun lineWidth(): Int = max(1, (max(imageSize.width, imageSize.height) / 320).toInt())

    fun watch(watch: DebugWatch.Watch): DebugWatch = watches.getOrPut(watch) { DebugWatch() }

    fun logSize(size: Size) {
        if (enabled) Logger.debug("image size: ${size.width.toInt()}x${size.height.toInt()}")
    }

    /** Drops the current debug image; the next step of the selected type draws a new one. */
    fun reset() {
        debugMat?.release()
        debugMat = null
    }

    /** Logs the last timings of the watches. */
    fun refresh() {
        watches.forEach { (watch, w) -> Logger.debug("$watch: ${w.elapsedNanos / 1_000_000} ms") }
    }

    /** Lets [copy] fill the debug image with a step's result when [type] is the selected one. */
    fun record(copy: (Mat) -> Unit, type: DebugWatch.DebugType) {
        if (!enabled || type != debugType) return
        val mat = debugMat ?: Mat().also { debugMat = it }
        copy(mat)
    }

    /**
     * Lets [draw] paint over the debug image when [type] is the selected one; with [src] the
     * drawing starts from a copy of it, else from the image recorded so far (or a blank one).
     */
    fun drawDebug(draw: (Mat) -> Unit, type: DebugWatch.DebugType, src: Mat? = null) {
        if (!enabled || type != debugType) return
        val mat = debugMat ?: Mat.zeros(imageSize, CvType.CV_8UC4).also { debugMat = it }
        src?.copyTo(mat)
        draw(mat)
    }

    companion object {
        fun edgeColors(): List<Scalar> = listOf(
            Scalar(255.0, 0.0, 0.0, 255.0),
            Scalar(0.0, 255.0, 0.0, 255.0),
            Scalar(0.0, 0.0, 255.0, 255.0),
            Scalar(255.0, 255.0, 0.0, 255.0),
        )

        fun resultColor(): Scalar = Scalar(0.0, 255.0, 255.0, 255.0)

        fun contourColor(): Scalar = Scalar(255.0, 0.0, 255.0, 255.0)
    }
}
