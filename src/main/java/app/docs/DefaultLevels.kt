/*
 * Restricts an annotated Int to 1, 2 or 3 for source checks, and repeats those values at runtime.
 */
package app.docs

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE

@IntDef(1, 2, 3)
@Retention(SOURCE)
annotation class DefaultLevels {
    companion object {
        val values = intArrayOf(1, 2, 3)
    }
}
