package app.credit2

import app.credit.CreditReportStatus
import app.customform.LoanForm
import org.json.JSONObject

// The credit order's status and form under the names the order manager uses.

/** The status is no longer "waiting": the order finished, well or not. */
val CreditReportStatus.completed: Boolean get() = isWaiting

/** Sets the time-based progress shown for this status. */
fun CreditReportStatus.setProgress(value: Int) {
    progress = value
}

/** The form's answers as the order request's JSON. */
fun LoanForm.toJson(): JSONObject = toPayload()
