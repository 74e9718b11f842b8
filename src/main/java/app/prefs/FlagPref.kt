/*
 * Declares the boolean keys AppPrefs reads with getFlag, which falls back to defaultValue when
 * nothing is stored, and writes with setFlag; clearAll removes every flag not marked
 * keepAcrossSessions.
 */
package app.prefs

/**
 * Boolean flags with optional default value and session retention.
 */
enum class FlagPref(
  override val key: String,
  val defaultValue: Boolean = false,
  override val keepAcrossSessions: Boolean = false,
) : PrefKey {
  HAS_SEEN_SCANNER_TIPS("hasSeenScannerTipes"),
  HAS_SEEN_FEEDBACK_BANNER("hasSeenFeedbackBanner"),
  HAS_SEEN_LOAN_CONTEXT_TIP("hasSeenLoanContextTip"),
  SCANNER_FLASH_ON("scannerFlashOn"),
  FORCE_DOCUMENT_REFRESH("force_document_refresh"),
  HAS_SEEN_AF_PRO_TIP("hasSeenAFProTip"),
  /**
   * Reads true while unset, so it returns to true after clearAll.
   */
  CALLER_ID_ENABLED("caller_id_enabled",defaultValue = true),
  DISMISSED_ONBOARDING_CARD("dismissedOnboardingCard"),
  DEV_TOOLS_ENABLED("dev_tools_enabled", keepAcrossSessions = true),
  HEAP_EV_PAIRING_ON("heap_ev_pairing_on", keepAcrossSessions = true),
}
