/*
 * Applies one of three OpenCV adjustments to a Mat, chosen by an integer type with a strength from
 * 0 to 100 that filter scales to 0..1. Types 1 and 2 scale pixel values with convertTo and then
 * convert color; type 2 converts once more. Type 3 thresholds through ThresholdFilter, converts
 * color, and remaps levels through a table from buildLookupTable whose midpoint drops as strength
 * rises.
 */
package app.di.scanner

import imaging.CvConstants
import org.opencv.core.MatOfInt as IntMat
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import kotlin.math.roundToInt

class ImageFilter(private val shadowRemover: ThresholdFilter, private val openCVLoaderUtil: DefaultSettings) {
    private fun applyShadowRemoval(src: Mat, filterFactor: Double): Mat {
        // The stronger the filter, the lower grayLevel is. For example, filterFactor 40 gives
        // grayLevel 0.6, and input 153 maps to output 128. The result is converted and remapped in
        // place.
        val dst = shadowRemover.thresholdScan(src)
        Imgproc.cvtColor(dst, dst, 6)
        val lut = buildLookupTable(grayLevel = 1 - filterFactor)
        Core.LUT(dst, lut, dst)
        return dst
    }

    private fun applyBlur(src: Mat, filterFactor: Double): Mat {
        val dst = Mat()
        // The gain runs from 0.25 at strength 0 to 1.75 at strength 1; for example, 0.4 gives
        // 0.85. A depth of -1 keeps the source depth.
        src.convertTo(dst, -1, filterFactor * 1.5 + 0.25)
        Imgproc.cvtColor(dst, dst, 4)
        return dst
    }

    private fun applyBlurMedian(src: Mat, filterFactor: Double): Mat {
        val dst = applyBlur(src, filterFactor)
        Imgproc.cvtColor(dst, dst, 6)
        return dst
    }

    /**
     * Applies the selected filter to the image
     * @param filterFactor value between [0, 100]
     * @param filterType 1: applyBlur, 2: applyBlurMedian, 3: applyShadowRemoval
     * @param src input image
     * @return image with selected filter
     */
    fun filter(filterFactor: Double, filterType: Int, src: Mat): Mat {
        require(filterFactor in 0.0..100.0) { "FilterFactor must be in the range [0.0, 1.0]" }
        // Example: filterFactor 40 becomes 0.4.
        val normalizedFactor = (filterFactor - 0) / 100.0
        return when (filterType) {
            1 -> applyBlur(src, normalizedFactor)
            2 -> applyBlurMedian(src, normalizedFactor)
            3 -> applyShadowRemoval(src, normalizedFactor)
            else -> throw IllegalArgumentException(
                "Filter type '" + filterType + "' not implemented"
            )
        }
    }

    // Builds a lookup table by linear interpolation between the input levels and the output levels.
    fun buildLookupTable(blackLevel: Double = 0.0, grayLevel: Double = 0.5, whiteLevel: Double = 1.0, blackOutput: Double = 0.0, whiteOutput: Double = 1.0): Mat {
        // The control points are scaled to 0..255, and the last one is forced to 256. This lets
        // the final segment cover input 255, so the table holds exactly 256 entries.
        val xIn: MutableList<Int> = listOf(0.0, blackLevel, grayLevel, whiteLevel, 1.0)
            .map {
                (it * 255).roundToInt()
            }
            .toMutableList()
        xIn[xIn.size - 1] = 256
        // The gray point maps halfway between blackOutput and whiteOutput, which is 128 with the
        // default outputs (127.5 rounded).
        val yOut = listOf(blackOutput, blackOutput, blackOutput + (whiteOutput - blackOutput) / 2.0, whiteOutput, whiteOutput)
            .map {
                (it * 255).roundToInt()
            }
        var lutArray: MutableList<Int> = mutableListOf()
        for (idx in 1 until xIn.size) {
            val blackLevel8u = xIn[idx - 1]
            val blackOutput8u = xIn[idx]
            val grayOutput8u = yOut[idx - 1]
            val whiteOutput8u = yOut[idx]
            // Each segment fills the inputs from its start up to, but not including, its end.
            // Empty segments, such as 0 to a blackLevel of 0, add nothing, so the divisor is never
            // zero. Integer division truncates: with grayLevel 0.6, input 76 gives 76*128/153 =
            // 63.
            for (i in blackLevel8u until blackOutput8u) {
                lutArray.add((i - blackLevel8u) * (whiteOutput8u - grayOutput8u) / (blackOutput8u - blackLevel8u) + grayOutput8u)
            }
        }
        // Packs the values into an int Mat, then converts it to CvConstants.LUT_TYPE for use with
        // Core.LUT.
        val lutMat = IntMat(*lutArray.toIntArray())
        lutMat.convertTo(lutMat, CvConstants.LUT_TYPE)
        return lutMat
    }

    companion object
}
