/*
 * Describes one milestone of a remote loan together with an associate's name, email and two phone
 * numbers. It converts between JSON and a map using matching snake_case keys. Absent JSON keys
 * fall back to 0, empty strings or false, which are the same as the constructor defaults.
 * contactNumber is derived on demand from the two number fields rather than stored.
 */
package app.loan

import app.drawing.JsonUtils
import app.drawing.StringUtils
import org.json.JSONObject

class RemoteLoanMilestoneEvent(
  val id: Long = 0,
  val remoteLoanId: Long = 0,
  val eventName: String = "",
  val completed: Boolean = false,
  val associateName: String = "",
  val associateEmail: String = "",
  val associateCell: String = "",
  val associatePhone: String = ""
) {
  // Prefers the cell number, falls back to the phone number
  val contactNumber
    get() =
      if (StringUtils.hasText(associateCell)) associateCell
      else if (StringUtils.hasText(associatePhone)) associatePhone
      else ""

  /**
   * Uses the same keys the parser reads; contactNumber is not written, since it can be recomputed
   * from associateCell and associatePhone.
   */
  fun toSerializedMap() = mapOf(
	"id" to id,
	"remote_loan_id" to remoteLoanId,
	"event_name" to eventName,
	"completed" to completed,
	"associate_name" to associateName,
	"associate_email" to associateEmail,
	"associate_cell" to associateCell,
	"associate_phone" to associatePhone
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoteLoanMilestoneEvent) return false

    if (id != other.id) return false
    if (remoteLoanId != other.remoteLoanId) return false
    if (eventName != other.eventName) return false
    if (completed != other.completed) return false
    if (associateName != other.associateName) return false
    if (associateEmail != other.associateEmail) return false
    if (associateCell != other.associateCell) return false
    if (associatePhone != other.associatePhone) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds all eight stored fields with the 31 multiplier, matching the fields equals compares;
    // completed counts as 1 or 0, and contactNumber is left out because it follows from the
    // others.
    var result = id.hashCode()
    result = 31 * result + remoteLoanId.hashCode()
    result = 31 * result + eventName.hashCode()
    result = 31 * result + (if (completed) 1 else 0)
    result = 31 * result + associateName.hashCode()
    result = 31 * result + associateEmail.hashCode()
    result = 31 * result + associateCell.hashCode()
    result = 31 * result + associatePhone.hashCode()
    return result
  }

  override fun toString(): String {
    return "RemoteLoanMilestoneEvent(id=$id, remoteLoanId=$remoteLoanId, eventName=$eventName, completed=$completed, associateName=$associateName, associateEmail=$associateEmail, associateCell=$associateCell, associatePhone=$associatePhone)"
  }

  companion object {
    /**
     * Public, unlike the other parsers here, so the events response can hand it to
     * JsonUtils.getObjectList to read each array element.
     */
    val parser = { o: JSONObject ->
      RemoteLoanMilestoneEvent(
          id = JsonUtils.getLong(o, "id", 0L),
          remoteLoanId = JsonUtils.getLong(o, "remote_loan_id", 0L),
          eventName = JsonUtils.getString(o, "event_name", ""),
          completed = JsonUtils.getBoolean(o, "completed", false),
          associateName = JsonUtils.getString(o, "associate_name", ""),
          associateEmail = JsonUtils.getString(o, "associate_email", ""),
          associateCell = JsonUtils.getString(o, "associate_cell", ""),
          associatePhone = JsonUtils.getString(o, "associate_phone", "")
      )
    }
  }
}
