package app.prefs

/** Prefix groups for dynamic keys to allow bulk clearing. */
enum class PrefixGroup(
  private val prefix: String,
  val keyValuesSet: CacheKey,
) {
  /**
   * qualify joins prefix and key with an underscore, e.g. contacts_meta_42; the linked set tracks
   * those keys for clearPrefix.
   */
  CONTACTS_META("contacts_meta", CacheKey.CONTACTS_META_KEYS),
  LOANS_META("loans_meta", CacheKey.LOANS_META_KEYS),
  CACHED_PROFILE("cached_profile", CacheKey.CACHED_PROFILE_KEYS),
  LAST_LINKS_UPDATE("last_links_update", CacheKey.LAST_LINKS_UPDATE_KEYS),
  ;

  /** Build a fully-qualified key for a prefix group. */
  fun qualify(key: String): String = "${prefix}_$key"
}
