/*
 * Element-wise list equality, rotation around an index and second-element access.
 */
package app.drawing

fun <T> List<T>.contentEquals(list: List<T>): Boolean {
    if (this.size != list.size) {
        return false
    } else {
        for (i in 0 until this.size) {
            if (this[i] != list[i]) {
                return false
            }
        }
    }
    return true
}

/**
 * Builds a new list from the tail starting at index, followed by the head: [a, b, c, d] rotated at
 * 1 gives [b, c, d, a]. Any index outside 0 until size throws, so an empty list always throws.
 */
fun <T> List<T>.rotate(index: Int): List<T> {
    var matrix: List<T> = mutableListOf()
    if (index >= 0 && index < this.size) {
        (matrix as MutableList<T>).addAll(this.subList(index, this.size))
        matrix.addAll(this.subList(0, index))
    } else {
        throw IndexOutOfBoundsException()
    }

    return matrix
}

/** The second element, or null when the list has fewer than two. */
fun <T> List<T>.second2(): T? = getOrNull(1)

fun <T> List<T>.second(): T {
    if (this.size < 2) {
        throw NoSuchElementException("Calling second() when list has less than two items")
    }
    return this[1]
}
