package app.drawing

/** List comparison that ChatInputViewModel.updateCachedMessages calls before replacing its cache. */
object ListUtils {
    /** True when both lists hold equal elements in the same order. */
    fun <T> isSameList(first: List<T>, second: List<T>): Boolean = first.contentEquals(second)
}
