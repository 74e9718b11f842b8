package app.hermes

import com.apollographql.apollo3.api.Optional

/**
 * Only name is required; the other two default to Optional.Absent.
 */
data class CreateLoanDocType(
  val name: String,
  val description: Optional<String?> = Optional.Absent,
  val disclosurePackageGuid: Optional<String?> = Optional.Absent,
)
