/*
 * Wraps any receiver, null included, in an Optional.
 */
package app.nav

fun <T> T.optionalOf(): Optional<T?> {
    return Optional(this)
}
