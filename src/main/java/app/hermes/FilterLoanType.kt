/*
 * Holds optional filter criteria for a loan query as an Apollo input object, with every field
 * defaulting to Optional.Absent so a caller sets only the criteria it wants to send.
 */
package app.hermes

import com.apollographql.apollo3.api.Optional

public data
/**
 * Optional.Absent leaves a field out of the serialized input. Optional.Present(null) is allowed by
 * the nullable type arguments and sends an explicit null. List fields also accept null elements.
 * As a data class, instances compare by value, and copy() can change single criteria.
 */
class FilterLoanType(
  public val rate_locked: Optional<Boolean?> = Optional.Absent,
  public val completed_milestone: Optional<String?> = Optional.Absent,
  public val completed_milestones: Optional<List<String?>?> = Optional.Absent,
  public val regions: Optional<List<String?>?> = Optional.Absent,
  public val branches: Optional<List<String?>?> = Optional.Absent,
  public val active: Optional<Boolean?> = Optional.Absent,
  public val display: Optional<Boolean?> = Optional.Absent,
  public val is_connected: Optional<Boolean?> = Optional.Absent,
  public val has_voa_reports_to_approve: Optional<Boolean?> = Optional.Absent,
  public val has_loan_docs: Optional<Boolean?> = Optional.Absent,
  public val has_prequal_letter_sent: Optional<Boolean?> = Optional.Absent,
  public val has_pre_approval_letter_sent: Optional<Boolean?> = Optional.Absent,
  public val has_appraisals: Optional<Boolean?> = Optional.Absent,
  public val has_completed_appraisals: Optional<Boolean?> = Optional.Absent,
  public val has_credit_reports: Optional<Boolean?> = Optional.Absent,
  public val loan_folders: Optional<List<String?>?> = Optional.Absent,
  public val loan_type: Optional<List<String?>?> = Optional.Absent,
  public val loan_purpose: Optional<List<String?>?> = Optional.Absent,
  public val loan_property_state: Optional<List<String?>?> = Optional.Absent,
  public val effective_closing_date: Optional<List<String?>?> = Optional.Absent,
)
