/*
 * Evens out background lighting. The converted copy minus its 151x151 Gaussian blur keeps local
 * detail, which is offset, scaled by grams and converted back with CvConstants.CONVERT_BACK.
 */
package app.di.scanner

import app.edgedetect.DebugUtil
import imaging.CvConstants
import org.opencv.core.Size as Size2
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import kotlin.math.min

class ThresholdFilter {

    private val pipeline = DebugUtil()

    fun thresholdScan(src: Mat): Mat {

        val tmp = Mat()
        val mask = Mat()
        src.copyTo(tmp)

        tmp.convertTo(tmp, CvConstants.CONVERT_TO_GRAY)
        val result = Mat()
        tmp.copyTo(result)
        tmp.copyTo(mask)

        // computed but not used; the blur below uses a fixed kernel size
        val blurParity = (min(src.cols(), src.rows()) * 0.1).toInt() % 2
        Imgproc.GaussianBlur(tmp, tmp, Size2(151.0, 151.0), 0.0)

        Core.subtract(mask, tmp, result)
        // A difference d becomes 2 * (d + 128), so d = 0 gives 256 and d = -64 gives 128, before
        // any clamping by the Mat's depth.
        result.convertTo(result, -1, 1.0, 128.0)

        val grams = 2.0
        result.convertTo(result, -1, grams, 0.0)

        tmp.release()
        mask.release()

        result.convertTo(result, CvConstants.CONVERT_BACK)

        pipeline.record({ result.copyTo(it) }, DebugUtil.DebugWatch.DebugType.TYPE_RESULT)
        return result
    }
}
