/*
 * Gives an object the string key that EntityCache files it under.
 */
package app.cache

interface CacheKeyed {
    val cacheKey: String
}
