package app.cache

/** `cache[id]`: the entity kept under [id], or null. */
operator fun <T : CacheKeyed> EntityCache<T>.get(id: String): T? = get(id)
