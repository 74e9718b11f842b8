package app.hermes

import i6.g0_2

/**
 * Only name is required; the other two default to g0_2.a_2.b.
 */
data class CreateLoanDocType(
  val name: String,
  val description: g0_2<String> = g0_2.a_2.b,
  val disclosurePackageGuid: g0_2<String> = g0_2.a_2.b,
)
