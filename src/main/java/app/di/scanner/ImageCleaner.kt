/*
 * Repaints the edge band of a scan. cleanScan pads the image, asks maskBorders for a mask of the
 * pixels to repaint, inpaints them with the Telea method and crops back to the input size.
 * maskBorders combines binarize's thresholded copy with a solid rounded frame from drawFrame, then
 * reshapes the result by dilation and erosion.
 */
package app.di.scanner

import app.edgedetect.DebugUtil
import org.opencv.core.Scalar as Color2
import org.opencv.core.Point as Point2
import org.opencv.core.Rect as Rect2
import org.opencv.core.Size as Size2
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.photo.Photo
import kotlin.math.max

/**
 * Cleans the margins of a scanned image by inpainting them.
 */

class ImageCleaner {

    private val pipeline = DebugUtil()

    fun cleanScan(src: Mat, maxBorderPercent: Double = 0.012): Mat {
        val dst = Mat()

        // The size follows the longer side: a 1000x800 input with the default 0.012 gives 12.0,
        // which is also the inpaint radius and the kernel size.
        val maxBorderSize = maxBorderPercent * max(src.cols(), src.rows())

        // This is half the border size (6 in that example), added on every side, so the crop at
        // the end starts at (6, 6).
        val cropAmount = (0.5 * maxBorderSize).toInt()
        Core.copyMakeBorder(
            src,
            dst,
            cropAmount,
            cropAmount,
            cropAmount,
            cropAmount,
            Core.BORDER_CONSTANT
        )

        pipeline.logSize(dst.size())

        val inpaintMask = maskBorders(dst, maxBorderSize, outerBorder = cropAmount.toDouble())
        val inpainted = Mat()
        Photo.inpaint(dst, inpaintMask, inpainted, maxBorderSize, Photo.INPAINT_TELEA)

        // The ROI constructor shares inpainted's data rather than copying it, so ret stays valid
        // after inpainted is released below.
        val r = Rect2(Point2(cropAmount.toDouble(), cropAmount.toDouble()), src.size())
        val ret = Mat(inpainted, r)
        pipeline.record({ ret.copyTo(it) }, DebugUtil.DebugWatch.DebugType.TYPE_RESULT)
        inpainted.release()
        inpaintMask.release()
        dst.release()

        return ret
    }

    private fun maskBorders(src: Mat, maxBorderSize: Double, outerBorder: Double, invert: Boolean = false): Mat {
        val inpaintMask = binarize(src)

        // draw the outer margin
        val marginLineThickness = maxBorderSize
        // The frame starts a full maxBorderSize inside the padding. With the example numbers it
        // spans (18, 18) to (994, 794) of the 1012x812 padded image, with a corner radius of 24.
        val margin = outerBorder + marginLineThickness
        drawFrame(inpaintMask,
            Point2(margin, margin),
            Point2(src.width() - margin, src.height() - margin),
            (2 * marginLineThickness).toInt(), Color2(255.0))

        Imgproc.dilate(
            inpaintMask,
            inpaintMask,
            Imgproc.getStructuringElement(0, Size2(maxBorderSize * 0.5, maxBorderSize * 0.5))
        )
        Imgproc.erode(
            inpaintMask,
            inpaintMask,
            Imgproc.getStructuringElement(0, Size2(maxBorderSize, maxBorderSize)))


        // Inverting turns the filled interior to zero, so inpaint only touches pixels outside the
        // frame that the threshold left at zero.
        if(!invert) {
            Core.bitwise_not(inpaintMask, inpaintMask)
        }

        pipeline.record({ inpaintMask.copyTo(it) }, DebugUtil.DebugWatch.DebugType.TYPE_RESULT)

        return inpaintMask
    }

    /**
     * Four filled corner circles and two filled, crossed rectangles together make a solid rounded
     * rectangle from tl to br with a corner radius of thickness.
     */
    private fun drawFrame(mat: Mat, tl: Point2, br: Point2, thickness: Int, color: Color2) {
        Imgproc.circle(mat, Point2(tl.x + thickness, tl.y + thickness),
            thickness, color, -1)
        Imgproc.circle(mat, Point2(br.x - thickness, br.y - thickness),
            thickness, color, -1)
        Imgproc.circle(mat, Point2(br.x - thickness, tl.y + thickness),
            thickness, color, -1)
        Imgproc.circle(mat, Point2(tl.x + thickness, br.y - thickness),
            thickness, color, -1)

        Imgproc.rectangle(mat, Point2(tl.x + thickness, tl.y),
            Point2(br.x - thickness, br.y), color, -1)
        Imgproc.rectangle(mat, Point2(tl.x, tl.y + thickness),
            Point2(br.x, br.y - thickness), color, -1)
    }

    private fun binarize(img: Mat): Mat {
        val ret = Mat()

        Imgproc.cvtColor(img, ret, 6)
        Imgproc.threshold(ret, ret, 128.0, 255.0, 8)

        pipeline.record({ ret.copyTo(it) }, DebugUtil.DebugWatch.DebugType.TYPE_RESULT)
        return ret
    }

}
