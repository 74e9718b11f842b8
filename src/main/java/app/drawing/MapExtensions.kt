/*
 * Returns the stored value whenever the key exists, even null; otherwise returns the default.
 */
package app.drawing

fun <K, V> Map<K, V>.getOrDefaultValue(key: K, defaultValue: V): V {
    return when {
        this.containsKey(key) -> this.getValue(key)
        else -> defaultValue
    }
}
