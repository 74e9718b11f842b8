package app.loan

import app.drawing.JsonUtils
import org.json.JSONObject

/**
 * Holds one disclosure package of a loan, with assignments split into those of the user and those
 * of others. The count methods below read these two lists.
 */
class DisclosurePackage(
    val guid: String,
    val loanGuid: String,
    private val name: String,
    private val dueAt: String,
    private val startedAt: String,
    val userAssignments: List<Assignment>,
    val otherAssignments: List<Assignment>
) {
    /**
     * Gets the number of user assignments.
     */
    fun getUserAssignmentCount(): Int = userAssignments.size

    /**
     * Gets the number of user assignments that have been completed.
     */
    fun countCompletedUserAssignments(): Int = userAssignments.count { it.isCompleted }

    /**
     * Gets the number of assignments that are not assigned to the user.
     */
    fun getOtherAssignmentCount(): Int = otherAssignments.size

    /**
     * Gets the number of assignments that are not assigned to the user and that have been completed.
     */
    fun countCompletedOtherAssignments(): Int = otherAssignments.count { it.isCompleted }

    /**
     * Converts the DisclosurePackage into a Map for serialization.
     */
    internal fun toSerializedMap(): Map<String, Any> {
        // Keys match those read by DisclosurePackageParser, so a parsed package serializes back
        // under the same names. Assignment lists keep their order.
        return mapOf(
            "guid" to guid,
            "loan_guid" to loanGuid,
            "name" to name,
            "due_at" to dueAt,
            "started_at" to startedAt,
            "user_assignments" to userAssignments.map { it.toMap() },
            "other_assignments" to otherAssignments.map { it.toMap() }
        )
    }

    /**
     * Checks whether the receiver object is equal to the specified object.
     * If other is a DisclosurePackage, they are equal if all properties are identical.
     *
     * @param other The object to compare this one with.
     * @return Whether the receiver object is the same as the other one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisclosurePackage) return false

        if (guid != other.guid) return false
        if (loanGuid != other.loanGuid) return false
        if (name != other.name) return false
        if (dueAt != other.dueAt) return false
        if (startedAt != other.startedAt) return false
        // List equality compares elements pairwise in order, so the same assignments in a
        // different order make two packages unequal.
        if (userAssignments != other.userAssignments) return false
        if (otherAssignments != other.otherAssignments) return false

        return true
    }

    /**
     * Creates a hash code value for the receiver object.
     */
    override fun hashCode(): Int {
        // Uses exactly the fields compared in equals, so equal packages always hash alike.
        var result = guid.hashCode()
        result = 31 * result + loanGuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + dueAt.hashCode()
        result = 31 * result + startedAt.hashCode()
        result = 31 * result + userAssignments.hashCode()
        result = 31 * result + otherAssignments.hashCode()
        return result
    }

    /**
     * Creates a string representation of the receiver object.
     */
    override fun toString(): String {
        // Prints every assignment in full, so the output grows with the length of both lists.
        return "DisclosurePackage(guid=$guid, loanGuid=$loanGuid, name=$name, dueAt=$dueAt, " +
        "startedAt=$startedAt, userAssignments=$userAssignments, otherAssignments=$otherAssignments)"
    }

    /**
     * Holds parsers for the DisclosurePackage object.
     */
    internal companion object Parsers {
        /**
         * Converts a JSON object to a DisclosurePackage.
         */
        internal val DisclosurePackageParser: (JSONObject) -> DisclosurePackage = {
            DisclosurePackage(
                JsonUtils.getString(it, "guid"),
                JsonUtils.getString(it, "loan_guid"),
                JsonUtils.getString(it, "name"),
                JsonUtils.getString(it, "due_at"),
                JsonUtils.getString(it, "started_at"),
                JsonUtils.getObjectList(it, "user_assignments", Assignment.AssignmentParser),
                JsonUtils.getObjectList(it, "other_assignments", Assignment.AssignmentParser)
            )
        }
    }
}
