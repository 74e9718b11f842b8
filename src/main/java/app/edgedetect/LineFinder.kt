package app.edgedetect

import org.opencv.core.MatOfPoint2f
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import kotlin.math.min

/**
 * Finds the four main (longest) edges of a document contour, in their order around it.
 */
internal class LineFinder(private val debugUtil: DebugUtil) {

    /**
     * @param contour the document's contour, in the coordinates of an image of [size].
     * @return four edges, each followed by its neighbour around the outline, or `null` when the
     * contour has no four edges of at least 5% of the image's smaller side.
     */
    fun findEdges(contour: MatOfPoint2f, size: Size): List<Edge>? {
        val polygon = MatOfPoint2f()
        // Simplify to the main corners: points within 2% of the perimeter of a side are merged.
        Imgproc.approxPolyDP(contour, polygon, 0.02 * Imgproc.arcLength(contour, true), true)
        val points = polygon.toList()
        polygon.release()
        if (points.size < 4) return null

        val minLength = 0.05 * min(size.width, size.height)
        val edges = points.indices.map { Edge(points[it], points[(it + 1) % points.size]) }
        val main = edges.indices.sortedByDescending { edges[it].length() }.take(4).sorted().map { edges[it] }
        if (main.any { it.length() < minLength }) return null
        return main
    }
}
