/*
 * Wraps a possibly null value; two Optionals are equal when their values are equal, and an empty
 * one hashes to 0.
 */
package app.nav

class Optional<T>(val value: T?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional(value=$value)"
    }
}
