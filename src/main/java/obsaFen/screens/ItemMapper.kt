package obsaFen.screens

/**
 * Adapts an index-based lookup into a callback applied to the matching list entry.
 */
class ItemMapper(
    private val callback: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    /** Applies the callback to the list entry at the given index. */
    fun mapItem(index: Int): Any? = callback(items[index])

    override fun invoke(index: Int): Any? = mapItem(index)
}
