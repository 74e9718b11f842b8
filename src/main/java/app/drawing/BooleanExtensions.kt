/*
 * Converts a Boolean to an Int, true giving 1 and false 0.
 */
package app.drawing

fun Boolean.toInt(): Int {
    return when {
        this -> 1
        else -> 0
    }
}
