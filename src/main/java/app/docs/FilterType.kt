package app.docs

/** The filters a scanned page can take (ImageFilter.filter): 1 color, 2 gray, 3 black and white. */
object FilterType {
    const val COLOR = 1
    const val GRAY = 2
    const val BLACK_AND_WHITE = 3

    fun allTypes(): List<Int> = listOf(COLOR, GRAY, BLACK_AND_WHITE)
}
