/*
 * Declares the long-valued keys AppPrefs reads with getLong, which returns defaultValue when
 * unset, and writes with setLong. No entry overrides the defaults, so each reads 0 until set, and
 * clearAll removes all of them.
 */
package app.prefs

/**
 * Long-valued prefs with default value (defaults to 0) and session retention (defaults to wiped).
 */
enum class LongPref(
  override val key: String,
  val defaultValue: Long = 0L,
  override val keepAcrossSessions: Boolean = false,
) : PrefKey {

  UNSEEN_MESSAGES_TIME("unseenMessagesTime"),
  LAST_CHECKED_MSGS("last_checked_msgs"),
  /**
   * The stored key string differs from the entry name; changing the string would leave already
   * stored values unread.
   */
  LAST_PROFILE_UPDATE("lastUpdate"),
  LAST_GLOSSARY_UPDATE("last_glossary_update"),
  LAST_NEWS_UPDATE("last_news_update"),
  LAST_ARTICLES_UPDATE("last_articles_update"),
  LAST_RECOMMENDATIONS_UPDATE("last_recommendations_update"),

  // Loan Update Trackers
  LAST_LOANS_UPDATE("last_loan_list_update"),
  LAST_LOAN_APPS_UPDATE("last_loan_apps_list_update"),
  LAST_LOAN_FILTERS_UPDATE("last_loan_filters_update"),
  LAST_APP_USER_LOAN_UPDATE("last_app_user_loan_update"),
  LAST_LOAN_STATUS_UPDATE("last_loan_status_update"),

  LAST_CONTACTS_UPDATE("last_contacts_update"),

  // Segment schema timers
  LAST_SEGMENT_SCHEMA_RETRIEVAL("last_segment_schema_retrieval"),
  SEGMENT_SCHEMA_EXPIRATION_TIME("segment_schema_expiration_time"),
  ;
}
