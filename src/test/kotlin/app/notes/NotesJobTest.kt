package app.notes

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The loan officer's note on a loan application, from the settings of the officer's 1003
 * flow: with no note yet the Notes screen offers to add one; the saved note reaches the server and
 * is shown. Saving it again unchanged sends nothing.
 */
@RunWith(AppTestRunner::class)
class NotesJobTest : JobTest() {
    @Test
    fun officerAddsANoteToTheLoanApp() {
        Screens.signIn("officer@example.com", "password2")
        // The intent the loan app's sheet (LoanAppBottomSheet.openLo1003) builds for stored loan app app-1.
        val flow = Screens.start(Intent(app, LO1003WebActivity::class.java).apply {
            putExtra("abstract_loan_id", Loan(LoanType.LOAN_APP, "app-1"))
            putExtra("LO1003_BORROWER", "Jamie Rivera")
        })
        // The toolbar's overflow (the rightmost button without text) opens the borrower's settings.
        Screens.tap(Screens.nodes(flow, merged = true).filter { SemanticsActions.OnClick in it.config && Screens.texts(it).isEmpty() }.maxBy { it.boundsInRoot.right })
        Screens.tap(flow, "Notes")
        assertTrue("shown: ${Screens.texts(flow)}", "No notes yet" in Screens.texts(flow))
        // The toolbar's exit button shows its icon, read out as "Close".
        assertTrue(Screens.nodes(flow, merged = true).any { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") })
        // The "Add note" button shows whole, its label on it, inside the window.
        val button = Screens.nodes(flow, merged = true).single { "Add note" in Screens.texts(it) }.boundsInRoot
        assertTrue("$button", button.height >= 48 * app.resources.displayMetrics.density && button.bottom <= flow.window.decorView.height)

        Screens.tap(flow, "Add note")
        val field = Screens.nodes(flow).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Call Jamie about the appraisal"))
        Screens.tap(flow, "Save")
        Screens.settleUntil { "Call Jamie about the appraisal" in Screens.texts(flow) && "Save" !in Screens.texts(flow) }
        assertTrue("shown: ${Screens.texts(flow)}", "Call Jamie about the appraisal" in Screens.texts(flow))
        assertEquals("Call Jamie about the appraisal", note().str("note"))

        // Opening the note and saving it unchanged goes back to the list without a call to the server.
        backend.store.update("loan_apps", mapOf("user_loan_app_note" to JsonObject(note() + ("updated_at" to JsonPrimitive("2026-01-01T00:00:00Z"))))) { it.str("guid") == "app-1" }
        Screens.tap(flow, "Call Jamie about the appraisal")
        Screens.tap(flow, "Save")
        assertTrue("shown: ${Screens.texts(flow)}", "Save" !in Screens.texts(flow))
        assertEquals("2026-01-01T00:00:00Z", note().str("updated_at"))
    }

    private fun note() = backend.store.findBy("loan_apps", "guid", "app-1")!!["user_loan_app_note"] as JsonObject
}
