package imaging

import org.opencv.core.CvType

/** Mat depths that the scanner's filters convert to and from. */
object CvConstants {
    /** Signed working depth, so that subtracting a background can go below zero. */
    const val CONVERT_TO_GRAY = CvType.CV_32F
    const val CONVERT_BACK = CvType.CV_8U
    /** Core.LUT takes an 8-bit lookup table. */
    const val LUT_TYPE = CvType.CV_8U
}
