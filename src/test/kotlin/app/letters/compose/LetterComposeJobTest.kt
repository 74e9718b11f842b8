package app.letters.compose

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The letters screen of the officer's 1003 flow. From the loan application's settings
 * (the toolbar's overflow) the officer opens Letters, which shows when the pre-qual letter was last
 * sent (the server's loan app), and sends a new one: the letter form opens with the application's
 * amounts.
 */
@RunWith(AppTestRunner::class)
class LetterComposeJobTest : JobTest() {
    @Test
    fun officerSendsThePreQualLetterOfTheLoanApp() {
        Screens.signIn("officer@example.com", "password2")
        // The intent the loan app's sheet (LoanAppBottomSheet.openLo1003) builds for stored loan app app-1.
        val flow = Screens.start(Intent(app, LO1003WebActivity::class.java).apply {
            putExtra("abstract_loan_id", Loan(LoanType.LOAN_APP, "app-1"))
            putExtra("LO1003_BORROWER", "Jamie Rivera")
            putExtra("LO1003_PREQUAL_ENABLED", true)
            putExtra("LO1003_PREAPP_ENABLED", false)
        })
        // The toolbar's overflow (the rightmost button without text) opens the borrower's settings.
        Screens.tap(Screens.nodes(flow, merged = true).filter { SemanticsActions.OnClick in it.config && Screens.texts(it).isEmpty() }.maxBy { it.boundsInRoot.right })
        Screens.tap(flow, "Letters")
        // The date comes with the server's loan app (GetLoanAppDataQuery, asked when the screen starts).
        Screens.settleUntil(12) { "Last sent 03/14/2026" in Screens.texts(flow) }

        assertTrue("shown: ${Screens.texts(flow)}", Screens.texts(flow).containsAll(listOf("Send Pre-Qual", "Last sent 03/14/2026")))
        Screens.tap(flow, "Send Pre-Qual")
        val letter = Screens.next(flow)!!
        assertEquals(LetterGenerationMainActivity::class.java, letter.javaClass)
        // The form's amounts come from the server.
        Screens.settleUntil(12) { Screens.texts(letter).any { it.contains("275,000") } }
        val shown = Screens.texts(letter)
        assertTrue("shown: $shown", shown.any { it.contains("275,000") })
    }
}
