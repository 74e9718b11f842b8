/*
 * Wraps one mutable value of any type, including null, and passes equality and hashing through to
 * that value.
 */
package app.model3

class ValueHolder<T>(var value: T) {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ValueHolder<*>) return false
        if(value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0 through Kotlin's nullable hashCode extension.
        return value.hashCode()
    }

    override fun toString(): String {
        return "P(value=$value)"
    }
}
