/*
 * Lists the activity-feed visibility settings as constants, each paired with the exact string used
 * on the wire, plus a catch-all UNKNOWN__. Every constant except UNKNOWN__ belongs to one of seven
 * pairs, made of a base name and the same name with _for_servicer_profiles appended.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class ActivityFeedSettingEnum(val rawValue: String) {
  loan_app_submitted_visibility("loan_app_submitted_visibility"), 
  loan_app_submitted_visibility_for_servicer_profiles("loan_app_submitted_visibility_for_servicer_profiles"), 
  doc_uploaded_visibility("doc_uploaded_visibility"), 
  doc_uploaded_visibility_for_servicer_profiles("doc_uploaded_visibility_for_servicer_profiles"), 
  voa_report_to_review_visibility("voa_report_to_review_visibility"), 
  voa_report_to_review_visibility_for_servicer_profiles("voa_report_to_review_visibility_for_servicer_profiles"), 
  disclosure_assignment_assigned_to_servicer_visibility("disclosure_assignment_assigned_to_servicer_visibility")
      , 
  disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles("disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles")
      , 
  credit_report_ready_visibility("credit_report_ready_visibility"), 
  credit_report_ready_visibility_for_servicer_profiles("credit_report_ready_visibility_for_servicer_profiles")
      , 
  credit_authorization_received_visibility("credit_authorization_received_visibility"), 
  credit_authorization_received_visibility_for_servicer_profiles("credit_authorization_received_visibility_for_servicer_profiles")
      , 
  appraisal_ready_visibility("appraisal_ready_visibility"), 
  appraisal_ready_visibility_for_servicer_profiles("appraisal_ready_visibility_for_servicer_profiles"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Carries the schema enum name that Apollo uses to describe this type.
     */
    val type: EnumType = EnumType(name = "ActivityFeedSettingEnum")

    /**
     * Scans values() in declaration order for an exact, case-sensitive rawValue match. Any string
     * with no match, such as "DOC_UPLOADED_VISIBILITY", maps to UNKNOWN__ instead of throwing.
     */
    fun fromRawValue(rawValue: kotlin.String): ActivityFeedSettingEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
