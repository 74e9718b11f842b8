package app.edgedetect

import org.opencv.core.Point
import kotlin.math.hypot

/** A straight document edge from [start] to [end]. */
class Edge(val start: Point, val end: Point) {

    fun length(): Double = hypot(end.x - start.x, end.y - start.y)

    companion object {
        /**
         * The crossing of the two edges extended to full lines; for parallel edges the point
         * where [e0] ends.
         */
        fun intersection(e0: Edge, e1: Edge): Point {
            val d0x = e0.end.x - e0.start.x
            val d0y = e0.end.y - e0.start.y
            val d1x = e1.end.x - e1.start.x
            val d1y = e1.end.y - e1.start.y
            val denom = d0x * d1y - d0y * d1x
            if (denom == 0.0) return Point(e0.end.x, e0.end.y)
            val t = ((e1.start.x - e0.start.x) * d1y - (e1.start.y - e0.start.y) * d1x) / denom
            return Point(e0.start.x + t * d0x, e0.start.y + t * d0y)
        }
    }
}
