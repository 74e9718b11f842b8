package app.edgedetect

/**
 * The last [capacity] detection results, null ones included. The history is trusted once it is
 * full and holds no null, i.e. the same kind of result came in for [capacity] frames in a row.
 */
class OutlineHistory<T>(private val capacity: Int) {

    private val items = ArrayDeque<T?>()

    fun add(item: T?) {
        items.addLast(item)
        while (items.size > capacity) items.removeFirst()
    }

    /** The most recent non-null result, or null. */
    fun get(): T? = items.lastOrNull { it != null }

    fun isTrusted(): Boolean = items.size == capacity && items.all { it != null }

    fun clear() {
        items.clear()
    }
}
