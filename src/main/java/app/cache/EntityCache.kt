/*
 * Keeps recently used CacheKeyed objects in an LRU map with a set entry count, filing each under
 * its own cacheKey so callers pass no id. Lookups cast the stored value back to T.
 */
package app.cache

import android.util.LruCache

abstract class EntityCache<T: CacheKeyed>(size: Int) {

    // Every entry counts as one unit, so the size is a maximum entry count.
    class EntityLruCache(size: Int) : LruCache<String, CacheKeyed>(size) {
        override fun sizeOf(key: String, value: CacheKeyed): Int {
            return 1
        }
    }

    private val cache: EntityLruCache = EntityLruCache(size)
    /**
     * Passing null stores and removes nothing; otherwise any old entry under the same key is
     * dropped first.
     */
    fun put(obj: T?) {
        remove(obj?.cacheKey)
        obj?.cacheKey?.let {
            cache.put(obj.cacheKey, obj)
        }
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
