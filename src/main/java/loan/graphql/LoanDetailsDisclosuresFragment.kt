/*
 * Holds one disclosure record as immutable data classes. The outer class carries the type name and
 * an optional assignment, and that assignment nests an optional package, optional user
 * assignments, an entity and an assignee. As data classes, they compare, hash and copy by value.
 */
package loan.graphql

import java.util.Date

data class LoanDetailsDisclosuresFragment(
    val __typename: String,
    val onDisclosureAssignment: OnDisclosureAssignment?
) {
    data class OnDisclosureAssignment(
        val disclosuresGuid: String,
        val disclosuresName: String?,
        val disclosuresCompleted: Boolean,
        val disclosuresActionType: String?,
        val disclosuresSublabel: String?,
        val disclosuresDueAt: Date?,
        val disclosuresCompletedAt: Date?,
        val disclosuresStartedAt: Date?,
        val disclosureStatus: String?,
        val disclosuresPackage: DisclosuresPackage?,
        val disclosuresUserAssignments: List<DisclosuresUserAssignment>?,
        val entity: Entity?,
        val assignee: Assignee?
    )

    data class DisclosuresPackage(
        val disclosurePackageLoanGuid: String?
    )

    /**
     * Every label field here is required, even though the list that holds these entries may be
     * null.
     */
    data class DisclosuresUserAssignment(
        val assignmentType: String,
        val assignmentLabel: String,
        val assignmentStyle: String
    )

    data class Entity(
        val __typename: String
    )

    data class Assignee(
        val assigneeContactType: String?,
        val assigneefullName: String?,
        val assigneePhone: String?,
        val assigneeEmail: String?,
        val assigneeGuid: String
    )
}
