package app.cache

import android.util.LruCache

abstract class AbstractCache<T>(size: Int) {

    // Every entry counts as one unit, so the size is a maximum entry count.
    class StringLruCache(size: Int) : LruCache<String, Any?>(size) {
        override fun sizeOf(key: String, value: Any?): Int {
            return 1
        }
    }

    private val cache: StringLruCache = StringLruCache(size)
    fun put(id: String?, obj: T) {
        // Removing first means a null obj or id leaves nothing stored, so put(id, null) acts as a
        // delete.
        remove(id)
        if (obj != null && id != null)
        cache.put(id, obj)
    }

    @Suppress("UNCHECKED_CAST")
    fun get(id: String): T? {
        return cache.get(id) as T?
    }

    fun remove(id: String?) {
        id?.let { cache.remove(id) }
    }

    fun clear() {
        cache.evictAll()
    }
}
