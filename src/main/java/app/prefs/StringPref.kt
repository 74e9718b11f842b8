/*
 * Declares the string keys AppPrefs reads through getString, which falls back to defaultValue, and
 * writes through setString, which removes the key for null or, when allowEmpty is false, for an
 * empty string; clearAll removes entries lacking keepAcrossSessions.
 */
package app.prefs

/**
 * String-valued prefs with default value, empty-string policy, and session retention.
 */
enum class StringPref(
  override val key: String,
  val defaultValue: String? = null,
  /**
   * When false, empty strings are treated as removal rather than persisted values.
   */
  val allowEmpty: Boolean = true,
  override val keepAcrossSessions: Boolean = false,
) : PrefKey {

  /**
   * Survives clearAll; setting "" removes it.
   */
  ENV("SN_ENV", allowEmpty = false, keepAcrossSessions = true),
  FEATURE_ENV("SN_FEATURE_ENV", allowEmpty = false, keepAcrossSessions = true),
  AUTH_GUID("auth_guid", allowEmpty = false),
  ACTIVATION_CODE("access_code", keepAcrossSessions = true),
  REGISTRATION_ACTIVATION_CODE("temp_activation_code"),
  /**
   * With defaultValue "", getString returns "" rather than null when unset.
   */
  DEFAULT_LO_STATE("default_lo_state", defaultValue = ""),
  /**
   * deviceId replaces a blank stored value with a new random UUID written here; retention keeps it
   * through clearAll.
   */
  DEVICE_ID("device_id", allowEmpty = false, keepAcrossSessions = true),
  COUNTY("user_location_county", allowEmpty = false),
  STATE("user_location_state", allowEmpty = false),
  LAST_LOAN_GUID("last_loan_guid"),
  CONTACTS_CACHE("contacts_cache"),
  PROFILE_VERSION("profile_version"),

  // Loan filters
  CUSTOM_LOAN_FILTERS("custom_loan_filters"),
  CUSTOM_LOAN_FILTER_VALUES("custom_loan_filter_values"),
  CUSTOM_LOAN_APP_FILTER_VALUES("custom_loan_app_filter_values"),

  TWO_FACTOR_AUTH_TOKEN("two_factor_auth_token", defaultValue = ""),
  CURRENT_DOC_UPLOAD_EVENT("current_doc_upload_event"),

  /**
   * setMyLoanScreenTitle stores "res:nav_loans" for two or more loans, otherwise
   * "res:nav_my_loan".
   */
  MY_LOAN_SCREEN_TITLE("my_loan_screen_title"),

  // Feedback
  WOOTRICS_CLIENT_ID("wootrics_client_id"),
  WOOTTRICS_ACCOUNT_TOKEN("wootrics_account_token"),
  WOOTRICS_MESSAGE("wootrics_message"),

  // Pricing Vendor Configuration
  PRICING_VENDOR("pricing_vendor"),

  // Borrower app context
  BORROWER_APP_CONTEXT_GUID("borrower_app_context_guid"),
  BORROWER_APP_CONTEXT_TYPE("borrower_app_context_type"),

  // Feedback flow
  SEEN_IN_APP_FEEDBACK_LINK("seen_in_app_feedback_link", defaultValue = ""),

  DOCMAGIC_TASK_GUID("doc_magic_task_guid", defaultValue = ""),
  ;
}
