package delegates

import kotlin.reflect.KProperty

/**
 * Implements the core logic of a property delegate for a read/write property that calls callback
 * functions on changes.
 *
 * @param initialValue the initial value of the property.
 */
public abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    /**
     * Holds initialValue until the first accepted set; no callback runs for the initial value.
     */
    private var value = initialValue

    /**
     * The callback which is called before the property's value is changed.
     *
     * @param property the property whose value is about to change.
     * @param oldValue the property's value before the change.
     * @param newValue the value about to be set.
     * @return `true` if the value of the property can be changed to [newValue], `false` if the change is vetoed.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the property's value is changed.
     *
     * @param property the property for which the value has changed.
     * @param oldValue the property's value before the change.
     * @param newValue the property's new value.
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {}

    /**
     * Returns the value of the property.
     *
     * @param thisRef the object that owns the property.
     * @param property the property being accessed.
     * @return the current value of the property.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * Sets the value of the property.
     *
     * Calls [beforeChange]; unless it vetoes the change, sets the new value
     * and then calls [afterChange].
     *
     * @param thisRef the object that owns the property.
     * @param property the property being modified.
     * @param value the new value of the property.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before beforeChange runs, so both callbacks receive the same old value.
        val oldValue = this.value
        // A veto leaves the stored value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // Stored before afterChange, so reading the property inside afterChange yields the new
        // value.
        this.value = value
        afterChange(property, oldValue, value)
    }
}
