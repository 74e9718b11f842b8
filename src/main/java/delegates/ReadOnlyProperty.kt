package delegates

import kotlin.reflect.KProperty

/** Base interface that can be used for implementing property delegates of read-only properties.
 *
 * @param V the type of the value of the property.
 */
public interface ReadOnlyProperty<in T, out V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     */
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
