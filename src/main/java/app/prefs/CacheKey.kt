package app.prefs

/**
 * Every entry here takes the default keepAcrossSessions of false, so keepAcrossSessions reports
 * false for all of them unless an entry passes true.
 */
enum class CacheKey constructor(override val key: String, override val keepAcrossSessions: Boolean = false) : PrefKey {

    /**
     * Store all screenshots captured by user
     */
    SCREENSHOT_LIST("screenshot_list"),
    /**
     * A list of keys that refer to the cached profile
     */
    CACHED_PROFILE_KEYS("cached_profiles"),
    /**
     * A list of keys that refer to a cached list of LOs contacts
     */
    CONTACTS_META_KEYS("contacts_meta_keys"),
    /**
     * A list of keys that refer to a list of Loans
     */
    LOANS_META_KEYS("loans_meta_keys"),
    /**
     * A list of keys that refer to the last update for each link
     */
    LAST_LINKS_UPDATE_KEYS("last_links_update_keys");
}
