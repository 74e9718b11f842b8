package com.ralmetia.scanner

import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * OpenCV's Mat-to-Bitmap copy is native code built for Android only (libopencv_java4 with
 * jnigraphics); the host's OpenCV (Debian's libopencv406-jni) lacks it. This does the same copy
 * in Java: a 1-, 3- or 4-channel 8-bit Mat read as gray, RGB or RGBA into the bitmap's pixels.
 * Every test has it (src/test/resources/robolectric.properties).
 */
@Implements(Utils::class)
class ShadowOpenCvUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun matToBitmap(mat: Mat, bitmap: Bitmap, @Suppress("UNUSED_PARAMETER") premultiplyAlpha: Boolean) {
            require(mat.depth() == CvType.CV_8U && mat.cols() == bitmap.width && mat.rows() == bitmap.height) { "Mat $mat does not fit $bitmap" }
            val rgba = Mat()
            when (mat.channels()) {
                1 -> Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA)
                3 -> Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA)
                else -> mat.copyTo(rgba)
            }
            val bytes = ByteArray(rgba.cols() * rgba.rows() * 4)
            rgba.get(0, 0, bytes)
            rgba.release()
            val pixels = IntArray(bytes.size / 4) { i ->
                val b = i * 4
                (bytes[b + 3].toInt() and 0xff shl 24) or (bytes[b].toInt() and 0xff shl 16) or
                    (bytes[b + 1].toInt() and 0xff shl 8) or (bytes[b + 2].toInt() and 0xff)
            }
            bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        }
    }
}
