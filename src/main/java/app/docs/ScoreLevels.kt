/*
 * Restricts an annotated Int to 5 down to 1 for source checks, and repeats those values in
 * descending order.
 */
package app.docs

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE

@IntDef(5, 4, 3, 2, 1)
@Retention(SOURCE)
annotation class ScoreLevels {
    companion object {
        val values = intArrayOf(5, 4, 3, 2, 1)
    }
}
