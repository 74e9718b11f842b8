package app.di.scanner

import org.opencv.core.Point

/**
 * The four corners of the part of a picture to keep, in picture pixels: top-left, top-right,
 * bottom-right, bottom-left. The crop screen moves them; [EdgeDetector.cropMat] cuts along them.
 */
class CropPolygon {
    var points: Array<Point> = Array(4) { Point() }
}
