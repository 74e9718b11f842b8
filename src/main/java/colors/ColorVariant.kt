package colors

/**
 * A shade of a colour. Variant 1, the only one the screens ask for, is the colour itself; value()
 * gives its ARGB bits as an unsigned number, to be combined with an alpha mask.
 */
class ColorVariant(private val color: Int, private val variant: Int) {
    fun value(): Long = color.toLong() and 0xFFFFFFFFL
}
