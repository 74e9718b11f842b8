package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class ConsentType(
  val rawValue: String
) {
  // Consent to communicate using phone
  PHONE("PHONE"),
  // Consent to communicate face-to-face
  FACE_TO_FACE("FACE_TO_FACE"),
  // Consent to communicate by mail
  MAIL("MAIL"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("ConsentTypeEnum")

    /**
     * Unmatched or differently cased strings give UNKNOWN__ rather than any of the three consent
     * kinds.
     */
    fun fromRawValue(rawValue: String): ConsentType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
