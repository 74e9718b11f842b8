package com.ralmetia.borrower.obsaFen.controllers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.recyclerview.widget.RecyclerView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import app.loan.LoanDoc
import app.nav.NavItem
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.loans.client.R
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.TEMPpdfViewerActivity
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The borrower dashboard: the signed-in borrower's home shows their task cards and loan
 * status from the server, and a task card opens the borrower task screen on that task.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp") // a tall screen: the dashboard list composes only the rows in view

class DashboardJobTest : JobTest() {
    @Test
    fun borrowerSeesTheirTasksAndOpensOne() {
        val dashboard = openDashboard()
        val texts = Screens.texts(dashboard)
        // stubs/backend/seed.json dashboard_items of loan-1 (the borrower's loan: one of their borrower contexts), under the greeting.
        assertTrue("shown: $texts", texts.containsAll(listOf("Welcome, Robin", "Your tasks", "Upload your W-2s", "Answer a few questions", "Loan progress")))

        // "See all steps" shows the loan's steps (the store's loan_progress).
        Screens.tap(dashboard, "See all steps")
        Screens.settleUntil { "Welcome, Robin" !in Screens.texts(dashboard) && "Closing" in Screens.texts(dashboard) }
        assertTrue("shown: ${Screens.texts(dashboard)}", Screens.texts(dashboard).containsAll(listOf("Where your loan stands", "Application", "Processing", "Closing")))
        dashboard.onBackPressed()
        // An upload task's folder shows the document already stored in it.
        Screens.tap(dashboard, "Upload your W-2s")
        Screens.settleUntil { "W-2 2025" in Screens.texts(dashboard) }
        assertTrue("shown: ${Screens.texts(dashboard)}", Screens.texts(dashboard).containsAll(listOf("W-2s", "W-2 2025", "Rejected: page 2 missing")))
        // The document opens in the viewer as the folder's W-2 (loan-1's doc-3), its page shown.
        Screens.tap(dashboard, "W-2 2025")
        val viewer = Screens.started(dashboard) as TEMPpdfViewerActivity
        assertEquals("doc-3", viewer.intent.getParcelableExtra<LoanDoc>("loan_doc")!!.guid)
        val pages = viewer.findViewById<RecyclerView>(R.id.pdf_pages)
        Screens.settleUntil { pages.adapter?.itemCount == 1 }
        assertTrue(pages.getChildAt(0).isShown)
        dashboard.onBackPressed()

        Screens.tap(dashboard, "Answer a few questions")
        val task = Screens.next(dashboard) as BorrowerTaskActivity
        assertEquals("{\"path\":\"/tasks/task-1\"}", task.intent.getStringExtra("route"))
        // The task screen is the server's borrower task page, opened with the borrower's session.
        val page = shadowOf(task.borrowerTaskWebView as WebView)
        assertEquals("http://localhost:3000/borrower/task?fromMobile=true", page.lastLoadedUrl)
        assertTrue(page.lastAdditionalHttpHeaders["Authorization"].orEmpty().startsWith("Token token="))

        // The header folded by a swipe up, its small avatar opens the loan team sheet, whose row shows
        // the loan officer's initials (no picture in the store).
        val root = dashboard.window.decorView
        fun swipe(action: Int, dy: Int) = root.dispatchTouchEvent(MotionEvent.obtain(0, dy * 2L, action, root.width / 2f, root.height / 2f - dy, 0))
        swipe(MotionEvent.ACTION_DOWN, 0); (40..400 step 40).forEach { swipe(MotionEvent.ACTION_MOVE, it) }; swipe(MotionEvent.ACTION_UP, 400)
        Screens.settle()
        Screens.tap(Screens.nodes(dashboard).first { it.config.getOrNull(SemanticsProperties.TestTag) == "Avatar Image 0" })
        Screens.settleUntil { "Contact Sam" in Screens.texts(dashboard) }
        assertEquals(listOf("SL", "Contact Sam"), Screens.texts(Screens.nodes(dashboard, merged = true).first { "Contact Sam" in Screens.texts(it) }))
    }

    /** The "All tasks" button (action view_all_tasks) opens the all-tasks screen on its to-do tab. */
    @Test
    fun allTasksButtonOpensTheAllTasksScreen() {
        val dashboard = openDashboard()
        Screens.tap(dashboard, "All tasks")
        val texts = Screens.texts(dashboard)
        assertTrue("shown: $texts", "You'd be viewing: TODO" in texts)
    }

    /**
     * The bottom navigation's "Documents" opens the documents portal (ValvoRioActivity) on the borrower's folders
     * (on a 320dp wide screen, where its label shows whole); a folder shows its documents, and a document's card opens it.
     */
    @Test
    @Config(qualifiers = "w320dp-h1400dp")
    fun documentsOpenTheDocumentPortal() {
        // A card slider whose card list is null shows as its title, empty, below the folders (its last card was looked up: a crash).
        backend.store.insert("dashboard_items", buildJsonObject { put("screen", "document_portal"); put("loan_guid", "loan-1"); put("item", buildJsonObject {
            put("__typename", "CardSlider"); put("cards", JsonNull); put("sliderTitle", buildJsonObject { put("__typename", "Title"); put("title", "Shared folders"); put("headingLevel", "sn-title-2"); put("count", 0); put("countColor", JsonNull) }) }) })
        val dashboard = openDashboard()
        Screens.tap(dashboard, "Documents")
        val portal = Screens.next(dashboard) as ValvoRioActivity
        Screens.settleUntil { "W-2s" in Screens.texts(portal) }
        assertTrue("shown: ${Screens.texts(portal)}", Screens.texts(portal).containsAll(listOf("Documents", "W-2s", "2 needed", "Shared folders")))
        // The folder card is as wide as its texts: its status shows whole, on one line.
        assertEquals(1, Screens.views(portal.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "2 needed" }.layout.lineCount)
        // The main page holds no folder's documents, and (a main screen) no back arrow.
        assertFalse("shown: ${Screens.texts(portal)}", "W-2 2025" in Screens.texts(portal))
        assertNoBackArrow(portal)
        // The bottom navigation's "Documents" label shows whole, on one line.
        val labels = Screens.nodes(portal).filter { "Documents" in Screens.texts(it) }.flatMap { n ->
            mutableListOf<TextLayoutResult>().also { n.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(it) }
        }
        assertTrue(labels.isNotEmpty() && labels.all { it.lineCount == 1 })

        Screens.tap(portal, "W-2s")
        Screens.settleUntil { "W-2 2025" in Screens.texts(portal) }
        // The folder's document card: its title, then its status under it.
        assertTrue(rect(portal, "W-2 2025").bottom <= rect(portal, "Rejected: page 2 missing").top)
        // The card opens its document in the viewer (loan-1's doc-3), its page shown.
        Screens.tap(portal, "W-2 2025")
        val viewer = Screens.started(portal) as TEMPpdfViewerActivity
        assertEquals("doc-3", viewer.intent.getParcelableExtra<LoanDoc>("loan_doc")!!.guid)
        val pages = viewer.findViewById<RecyclerView>(R.id.pdf_pages)
        Screens.settleUntil { pages.adapter?.itemCount == 1 }
        assertTrue(pages.getChildAt(0).isShown)

        // A document with no file yet (loan-1's October statement) opens the viewer too; its retry (the
        // document fetched again) is bound on the main thread, and the missing file is answered with the error message.
        portal.onBackPressed()
        Screens.tap(portal, "Bank Statements")
        Screens.settleUntil { "October statement" in Screens.texts(portal) }
        Screens.tap(portal, "October statement")
        assertTrue(Screens.started(portal) is TEMPpdfViewerActivity)
        Screens.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.there_was_an_error), ShadowToast.getTextOfLatestToast())
    }

    /** A feed card whose row holds a quick link beside its tidbit shows with the tasks (the row was cast whole to tidbits). */
    @Test
    @Config(qualifiers = "h3000dp")
    fun aFeedCardShowsItsTidbitBesideAQuickLink() {
        backend.store.insert("dashboard_items", buildJsonObject {
            put("screen", "main"); put("loan_guid", "loan-1")
            put("item", buildJsonObject {
                put("__typename", "DashboardFeedCard"); put("title", "Your rate")
                put("content", buildJsonArray { add(buildJsonObject {
                    put("__typename", "FlexRow")
                    put("content", buildJsonArray {
                        add(buildJsonObject { put("__typename", "Tidbit"); put("key", "Rate"); put("value", "6.125%"); put("size", "half") })
                        add(buildJsonObject { put("__typename", "QuickLink"); put("title", "Lock your rate"); put("action", "rateLock"); put("actionUrl", JsonNull); put("launchBrowser", JsonNull) })
                    })
                }) })
            })
        })
        val dashboard = openDashboard()
        Screens.settleUntil { "6.125%" in Screens.texts(dashboard) }
        assertTrue("shown: ${Screens.texts(dashboard)}", Screens.texts(dashboard).containsAll(listOf("Your tasks", "Your rate", "Rate", "6.125%")))
    }

    /** A disclosure task with two actions opens its sheet, whose "view" action opens the assignment's document in the viewer (the fragment's provider was never injected). */
    @Test
    @Config(qualifiers = "h3000dp")
    fun aDisclosureTaskViewsItsDocument() {
        backend.store.insert("dashboard_items", buildJsonObject {
            put("screen", "main"); put("loan_guid", "loan-1"); put("item", buildJsonObject {
                put("__typename", "TaskCard"); put("title", "Review your disclosures"); put("subtitle", "Initial Disclosures")
                put("taskCardFragmentIcon", "sn-icon-document-e-sign"); put("accentColor", "#EC7000"); put("action", "startDisclosureAssignment")
                put("taskCardFragmentActionIcon", "sn-icon-chevron-right"); put("guid", "asg-2"); put("guidType", "DisclosureAssignment")
                put("taskDetail", buildJsonObject {
                    put("__typename", "DisclosureAssignment"); put("disclosuresGuid", "asg-2"); put("disclosuresCompleted", false)
                    put("disclosuresUserAssignments", buildJsonArray {
                        listOf("view", "print").forEach { add(buildJsonObject { put("assignmentType", it); put("assignmentLabel", "$it the Loan Estimate"); put("assignmentStyle", "primary") }) }
                    })
                })
            }) })
        val dashboard = openDashboard()
        Screens.tap(dashboard, "Review your disclosures")
        Screens.settleUntil { "view the Loan Estimate" in Screens.texts(dashboard) }
        Screens.tap(dashboard, "view the Loan Estimate")
        Screens.settleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        val viewer = shadowOf(dashboard).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("http://localhost:3000/esign/asg-2", viewer.getStringExtra("URL_EXTRA"))
    }

    /** A folder whose answer holds no header shows its documents (the missing header was cast to one, so the folder showed an error). */
    @Test
    fun aFolderWithoutAHeaderShowsItsDocuments() {
        backend.store.delete("dashboard_items") { it["folder_guid"] == JsonPrimitive("folder-w2") && (it["item"] as JsonObject)["__typename"] == JsonPrimitive("FolderHeader") }
        val dashboard = openDashboard()
        Screens.tap(dashboard, "Upload your W-2s")
        Screens.settleUntil { "W-2 2025" in Screens.texts(dashboard) }
        assertTrue("shown: ${Screens.texts(dashboard)}", Screens.texts(dashboard).containsAll(listOf("W-2 2025", "Rejected: page 2 missing")))
    }

    /** With the company's compose home off, the home screen's "My Loan" opens the older dashboard (TalreDorActivity) on the borrower's loan. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myLoanOpensTheOlderDashboard() {
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("borrower_dashboard_as_mobile_home_screen" to JsonPrimitive(false))))) { true }
        // A card of the loan's tidbits: a full-width one, then two half-width ones.
        fun tidbit(key: String, value: String, size: String) = buildJsonObject { put("__typename", "Tidbit"); put("key", key); put("value", value); put("size", size) }
        backend.store.insert("dashboard_items", buildJsonObject {
            put("screen", "main"); put("loan_guid", "loan-1")
            put("item", buildJsonObject {
                put("__typename", "ExpansionPanel"); put("style", JsonNull); put("panelTitle", JsonNull)
                put("cards", buildJsonArray { add(buildJsonObject {
                    put("__typename", "ExpansionCard"); put("cardTitle", JsonNull); put("footerAction", JsonNull); put("footerText", JsonNull)
                    put("items", buildJsonArray { add(tidbit("Property", "31 Heron Way", "full")); add(tidbit("Interest rate", "6.125%", "half")); add(tidbit("Term", "360 months", "half")) })
                }) })
            })
        })
        Screens.signIn("dashboard@example.com", "password4")
        var home = Screens.startLauncher()
        Screens.settleUntil(12) { if (home !is HomeActivity) Screens.next(home)?.let { home = it }; home is HomeActivity }
        NavItem.MyLoanItem.onSelect()
        val dashboard = Screens.next(home) as TalreDorActivity
        Screens.settleUntil { "Upload your W-2s" in Screens.texts(dashboard) }
        assertTrue("shown: ${Screens.texts(dashboard)}", Screens.texts(dashboard).containsAll(listOf("Your tasks", "Upload your W-2s")))
        // Each reads as it is laid out: a heading, then its count beside it; a task's title over its
        // subtitle, beside its icon circle, which lies clear of the accent bar; a card's title over its steps,
        // each step's texts right of its circle. A main screen: no back arrow.
        assertTrue(rect(dashboard, "Your tasks").right <= rect(dashboard, " (2)").left)
        assertTrue(rect(dashboard, "Upload your W-2s").bottom <= rect(dashboard, "Needed for income verification").top)
        val card = generateSequence(view(dashboard, "Upload your W-2s") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.accent_bar) != null }
        assertTrue(Screens.onScreen(card.findViewById(R.id.accent_bar))!!.right <= Screens.onScreen(card.findViewById(R.id.accent_circle))!!.left)
        assertTrue(Screens.onScreen(card.findViewById(R.id.accent_circle))!!.right <= rect(dashboard, "Upload your W-2s").left)
        // The task's icon shows on its circle, and the upcoming step's number on its own: each circle is clear inside.
        assertEquals(Color.TRANSPARENT, middle(card.findViewById(R.id.accent_circle)))
        assertEquals(Color.TRANSPARENT, middle((view(dashboard, "3/3").parent as View).findViewById(R.id.circle)))
        assertTrue(rect(dashboard, "Where your loan stands").bottom <= rect(dashboard, "Application").top)
        assertTrue(rect(dashboard, "Application").left >= rect(dashboard, "2/3").right)
        assertNoBackArrow(dashboard)
        // The tidbits read alike, each label over its value: the full-width one above the half-width pair, which stand side by side.
        assertTrue(rect(dashboard, "Property").bottom <= rect(dashboard, "31 Heron Way").top && rect(dashboard, "31 Heron Way").bottom <= rect(dashboard, "Interest rate").top)
        assertEquals(rect(dashboard, "Property").left, rect(dashboard, "Interest rate").left)
        assertEquals(rect(dashboard, "Interest rate").top, rect(dashboard, "Term").top)
        assertTrue(rect(dashboard, "Interest rate").right <= rect(dashboard, "Term").left && rect(dashboard, "Term").bottom <= rect(dashboard, "360 months").top)

        // "See all steps" shows the loan's steps.
        Screens.tap(dashboard, "See all steps")
        Screens.settleUntil { "Closing" in Screens.texts(dashboard) && "Your tasks" !in Screens.texts(dashboard) }
        assertTrue("shown: ${Screens.texts(dashboard)}", Screens.texts(dashboard).containsAll(listOf("Progress", "Application", "Processing", "Closing")))
        dashboard.onBackPressed()
        Screens.settle()

        // An upload task opens the loan's screen on its folder, which lists the document stored in it.
        Screens.tap(dashboard, "Upload your W-2s")
        val loan = Screens.next(dashboard) as NewMyLoanActivity
        Screens.settleUntil { "W-2 2025" in Screens.texts(loan) }
        assertTrue("shown: ${Screens.texts(loan)}", Screens.texts(loan).containsAll(listOf("Upload your W-2s", "W-2 2025")))

        // With the company's several-document upload on (its synced setting), the task opens the dashboard's own folder,
        // and its rejected document the embedded viewer: the document's name, then why it was rejected, its page, then "Resubmit".
        val synced = backend.store.all("settings").single()["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(synced + ("borrower_multiple_doc_upload_enabled" to JsonPrimitive(true))))) { true }
        var loaded = false
        component.settingsSync.loadSettings().subscribe { loaded = true }
        Screens.settleUntil { loaded }
        Screens.tap(dashboard, "Upload your W-2s")
        Screens.tap(dashboard, "W-2 2025")
        fun pages() = dashboard.findViewById<RecyclerView>(R.id.pdf_pages)?.adapter?.itemCount ?: 0
        Screens.settleUntil { pages() > 0 }
        assertEquals(1, pages())
        val viewer = listOf(R.id.pdf_title, R.id.pdf_rejection_reason, R.id.pdf_pages, R.id.fix_button).map { dashboard.findViewById<View>(it) }
        assertEquals(listOf("W-2 2025", "Rejected: page 2 missing", "Resubmit"), listOf(viewer[0], viewer[1], viewer[3]).map { (it as TextView).text.toString() })
        val order = Screens.views(dashboard.window.decorView)
        assertEquals(viewer, viewer.sortedBy { order.indexOf(it) })
        assertTrue(listOf(R.id.take_picture, R.id.send_file).all { dashboard.findViewById<ImageView>(it).drawable != null })
    }

    private fun view(activity: Activity, text: String): TextView =
        Screens.views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    private fun rect(activity: Activity, text: String): Rect = Screens.onScreen(view(activity, text))!!

    /** The colour [view] alone draws at its middle. */
    private fun middle(view: View): Int =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    /** The screen's toolbar shows no back arrow: neither its own back button nor a toolbar's navigation icon. */
    private fun assertNoBackArrow(activity: Activity) {
        assertFalse(activity.findViewById<View>(R.id.goBackButton).isShown)
        assertTrue(Screens.views(activity.window.decorView).filterIsInstance<Toolbar>().all { it.navigationIcon == null })
    }

    /** Signs in as the borrower with the full (multi-loan) dashboard and opens the app from its launcher. */
    private fun openDashboard(): Activity {
        Screens.signIn("dashboard@example.com", "password4")
        var activity = Screens.startLauncher()
        Screens.settleUntil(12) { if (activity !is TalreDorComposeActivity) Screens.next(activity)?.let { activity = it }; activity is TalreDorComposeActivity }
        Screens.settleUntil(12) { "Your tasks" in Screens.texts(activity) }
        return activity
    }
}
