package app.prefs

/**
 * Int-valued prefs with default value (defaults to 0) and session retention (defaults to retained).
 */
enum class IntPref(
  override val key: String,
  val defaultValue: Int = 0,
  override val keepAcrossSessions: Boolean = true,
) : PrefKey {
  /**
   * clearAll never touches IntPref values, so this count persists.
   */
  HOME_SCREEN_VIEW_COUNT("HomeScreenViewCount"),
  ;
}
