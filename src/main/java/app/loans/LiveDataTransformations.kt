package app.loans

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * The `Transformations.map/switchMap(source) { }` call form that the loan lists use. Lifecycle 2.8
 * declares these as LiveData extensions only; this object hands on to them.
 */
object LiveDataTransformations {
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    fun <X, Y> switchMap(source: LiveData<X>, transform: (X) -> LiveData<Y>?): LiveData<Y> =
        source.switchMap(transform)
}
