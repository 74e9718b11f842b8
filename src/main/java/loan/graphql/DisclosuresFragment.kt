package loan.graphql

import java.util.Date

/**
 * LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion: __typename and, for a
 * DisclosureAssignment, its fields (read by DisclosureAdapter under their disclosures... aliases).
 * Read and written by DisclosureAssignmentAdapter.
 */
data class DisclosuresFragment(
  val typeName: String,
  val onDisclosureAssignment: DisclosureNode?
) {
  /** The `... on DisclosureAssignment` fields; only guid and completed are required. */
  data class DisclosureNode(
    val guid: String,
    val name: String?,
    val completed: Boolean,
    val actionType: String?,
    val sublabel: String?,
    val dueAt: Date?,
    val completedAt: Date?,
    val startedAt: Date?,
    val status: String?,
    val disclosuresPackage: DisclosurePackageRef?,
    val userAssignments: List<DisclosuresUserAssignment?>?,
    val entity: Entity2?,
    val assignee: AssigneeContactData?
  )

  /** disclosuresPackage: `{ disclosurePackageLoanGuid: loan_guid }` (DisclosurePackageAdapter). */
  data class DisclosurePackageRef(
    val loanGuid: String?
  )

  /** disclosuresUserAssignments: `{ assignmentType: type assignmentLabel: label assignmentStyle: style }`. */
  data class DisclosuresUserAssignment(
    val type: String,
    val label: String,
    val style: String
  )

  /** entity: `{ __typename }` (TypenameAdapter2). */
  data class Entity2(
    val typeName: String
  )

  /** assignee: contact_type, full_name, phone, email and guid under assignee... aliases (AssigneeContactAdapter). */
  data class AssigneeContactData(
    val contactType: String?,
    val fullName: String?,
    val phone: String?,
    val email: String?,
    val guid: String
  )
}
