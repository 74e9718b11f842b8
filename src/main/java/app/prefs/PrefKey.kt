package app.prefs

/**
 * Metadata for SharedPreferences keys to centralize naming and behavior.
 *
 * Use enum implementations to enumerate keys and policy in one place.
 */
interface PrefKey {
  /**
   * Persisted SharedPreferences name; changing it orphans stored values.
   */
  val key: String
  /**
   * When true, this key survives a session wipe.
   */
  val keepAcrossSessions: Boolean
}
