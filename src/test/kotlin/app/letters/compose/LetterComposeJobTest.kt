package app.letters.compose

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Issue 13: the letters screen of the officer's 1003 flow. From the loan application's settings
 * (the toolbar's overflow) the officer opens Letters, which shows when the pre-qual letter was last
 * sent (the server's loan app), and sends a new one: the letter form opens with the application's
 * amounts.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(AppTestRunner::class)
class LetterComposeJobTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun officerSendsThePreQualLetterOfTheLoanApp() {
        Screens.setUp(RuntimeEnvironment.getApplication())
        Screens.signIn("officer@example.com", "password2")
        // The intent the loan app's sheet (LoanAppBottomSheet.openLo1003) builds for stored loan app app-1.
        val flow = Screens.start(Intent(RuntimeEnvironment.getApplication(), LO1003WebActivity::class.java).apply {
            putExtra("abstract_loan_id", Loan(LoanType.LOAN_APP, "app-1"))
            putExtra("LO1003_BORROWER", "Jamie Rivera")
            putExtra("LO1003_PREQUAL_ENABLED", true)
            putExtra("LO1003_PREAPP_ENABLED", false)
        })
        // The toolbar's overflow (the rightmost button without text) opens the borrower's settings.
        val overflow = nodes(flow).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && label(it).isEmpty() }
            .maxBy { it.boundsInRoot.right }
        overflow.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
        click(flow, "Letters")

        assertTrue("shown: ${texts(flow)}", texts(flow).containsAll(listOf("Send Pre-Qual", "Last sent 03/14/2026")))
        click(flow, "Send Pre-Qual")
        val letter = Screens.next(flow)!!
        assertEquals(LetterGenerationMainActivity::class.java, letter.javaClass)
        val shown = Screens.views(letter.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue("shown: $shown", shown.any { it.contains("275,000") })
    }

    /** The compose roots' nodes, laid out first (Robolectric runs no layout pass by itself). */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        Screens.views(activity.window.decorView).filterIsInstance<RootForTest>()
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun label(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable node that shows [text]. */
    private fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no '$text' in ${texts(activity)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
    }
}
