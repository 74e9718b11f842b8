package com.ralmetia.scanner.controllers

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.DialogInterface
import android.graphics.PixelFormat
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.prefs.FlagPref
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.app.R
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.scanner.ShadowCameraPicture
import contacts.Contact
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The borrower opens the scanner from the app's shortcut, scans a page, reviews it and
 * sends it (the upload reaches the server) or keeps it as a draft. The page is the picture the
 * camera stand-in takes (ShadowCameraPicture).
 */
@RunWith(AppTestRunner::class)
class ScannerJobTest : JobTest() {
    @Test
    fun borrowerScansAPageReviewsItAndSendsItToTheServer() {
        val send = scanAndReviewAPage()

        send.findViewById<EditText>(R.id.docNameTextView).setText("Pay stub")
        send.findViewById<View>(R.id.sendBtn).performClick()
        Screens.settleUntil(12) { backend.store.all("scanned_docs").isNotEmpty() }

        val uploads = backend.store.all("scanned_docs")
        assertEquals(1, uploads.size)
        assertEquals("Pay stub", uploads[0].str("name"))
        assertEquals("user-borrower-1", uploads[0].str("user_guid"))
        assertTrue(uploads[0]["files"].toString(), uploads[0]["files"].toString().contains("Pay stub.jpg"))
    }

    /** A scan saved as a draft is listed under the scanner's drafts, with its name and pages (also once the app goes on in the borrower's loan context). */
    @Test
    fun aScanSavedAsDraftIsListedInTheDrafts() {
        val send = scanAndReviewAPage()
        send.findViewById<EditText>(R.id.docNameTextView).setText("Bank statement")
        send.findViewById<View>(R.id.saveAsDraftBtn).performClick()
        Screens.settle()
        // Opened from the launcher, the app goes on in the context of her loan: its drafts are listed.
        Screens.startLauncher()

        scanner.findViewById<View>(R.id.drafts_button).performClick()
        val drafts = Screens.next(scanner)!!
        assertEquals(DocListActivity::class.java, drafts.javaClass)
        Screens.settleUntil(12) { "Bank statement" in Screens.texts(drafts) }
        val shown = Screens.texts(drafts)
        assertTrue("shown: $shown", "Documents (1)" in shown && "Bank statement" in shown)
        // The bar (back, title) lies above the list; the draft's buttons are on screen, Delete too.
        assertTrue(Screens.onScreen(drafts.findViewById(R.id.screenTitle))!!.bottom <= Screens.onScreen(drafts.findViewById(R.id.doc_container))!!.top)
        listOf(R.id.goBackButton, R.id.doc_data_open, R.id.doc_data_add_page, R.id.doc_data_delete).forEach { assertTrue(Screens.onScreen(drafts.findViewById(it))?.let { r -> r.width() > 0 && r.right <= drafts.window.decorView.width } == true) }
    }

    /** A draft whose only page was deleted opens on the review, and its spinner stops once the (empty) page list is read. */
    @Test
    fun aDraftWithoutPagesOpensOnTheReviewWithoutAnEndlessSpinner() {
        val review = scanAPage()
        val pages = review.findViewById<RecyclerView>(R.id.pages_recycler_view)
        Screens.settleUntil(12) { pages.findViewHolderForAdapterPosition(0) != null }
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.scanned_page_delete).performClick()
        Screens.settleUntil(12) { pages.adapter!!.itemCount == 0 }
        Screens.startLauncher()

        scanner.findViewById<View>(R.id.drafts_button).performClick()
        val drafts = Screens.next(scanner)!!
        Screens.settleUntil(12) { drafts.findViewById<View>(R.id.doc_data_open) != null }
        drafts.findViewById<View>(R.id.doc_data_open).performClick()
        val draft = Screens.next(drafts)!!
        assertEquals(DocReviewActivity::class.java, draft.javaClass)
        Screens.settleUntil(12) { draft.findViewById<View>(R.id.progress_bar).visibility != View.VISIBLE }
        assertEquals(View.GONE, draft.findViewById<View>(R.id.progress_bar).visibility)
    }

    /** Back on the review offers to retake the picture; the camera opens for the same page, and refuses a picture it could not take. */
    @Test
    fun backOnTheReviewRetakesThePicture() {
        val review = scanAPage()
        review.findViewById<View>(R.id.back_button).performClick()
        Screens.settleUntil(12) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        choices.listView.performItemClick(null, 1, 1) // "Retake the picture"
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val camera = Screens.next(review)!!
        assertEquals(CameraActivity::class.java, camera.javaClass)
        assertEquals("1", camera.findViewById<TextView>(R.id.image_count_text).text.toString())

        ShadowCameraPicture.picture = ByteArray(0)
        takePicture(camera)
        Screens.settleUntil(12) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.scanner_save_image_error) }
        assertEquals(app.getString(R.string.scanner_save_image_error), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(camera).nextStartedActivity)

        // With a second page added, the first page's retake is cropped as page 1 of 2.
        ShadowCameraPicture.picture = picture()
        review.findViewById<View>(R.id.add_page_button).performClick()
        val twoPages = cropAndReview(Screens.next(review)!!)
        // The review's pages are read back from the scans' store in the background.
        Screens.settleUntil(12) { twoPages.findViewById<RecyclerView>(R.id.pages_recycler_view).findViewHolderForAdapterPosition(0) != null }
        val first = twoPages.findViewById<RecyclerView>(R.id.pages_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        first.findViewById<View>(R.id.scanned_page_retake).performClick()
        val retake = Screens.next(twoPages)!!
        takePicture(retake)
        assertEquals("Page 1 of 2", Screens.started(retake).findViewById<TextView>(R.id.scanner_page_index).text.toString())
    }

    /** A borrower with two loans first chooses the loan, then its document folder; the scan is sent into that folder. */
    @Test
    fun aBorrowerWithTwoLoansChoosesTheLoanAndFolderOfTheScan() {
        val send = scanAndReviewAPage("twoloans@example.com", "password90") {
            val loans = Screens.texts(dialog { it.contains("12 Oak Street") })
            assertEquals(loans.toString(), 2, loans.count { it.contains("12 Oak Street") || it.contains("7 Elm Court") })
            chooseLoanAndFolder("Pay Stubs")
        }
        send.findViewById<View>(R.id.sendBtn).performClick()
        Screens.settleUntil(12) { backend.store.all("scanned_docs").isNotEmpty() }

        val upload = backend.store.all("scanned_docs").single()
        assertEquals("Pay Stubs", upload.str("name"))
        assertEquals("folder-1", upload.str("loan_doc_folder_guid"))
    }

    /**
     * A loan officer (multi-loan documents on) sends a scan to a client picked from his contacts:
     * he chooses which of the client's loans (ListChooser), then its folder; the scan is sent into it.
     */
    @Test
    fun anOfficerSendsAScanIntoTheLoanFolderOfAClientPickedFromHisContacts() {
        val officer = backend.store.findBy("users", "email", "officer@example.com")!!
        backend.store.update("users", mapOf("permissions" to JsonObject(officer["permissions"] as JsonObject + ("hasMultiLoanAndMultiDoc" to JsonPrimitive(true))))) { it == officer }
        val send = scanAndReviewAPage("officer@example.com", "password2")

        send.findViewById<Spinner>(R.id.recipientSpinner).setSelection(1) // "My contacts"
        Screens.settleUntil { shadowOf(send).peekNextStartedActivityForResult() != null } // reported once laid out, as on Android
        val picker = shadowOf(send).nextStartedActivityForResult
        val contacts = Screens.next(send)!!
        assertEquals(TabbedContactsActivity::class.java, contacts.javaClass)
        Screens.tap(contacts, "Lee Moss")
        val loans = Screens.views(dialog { it.startsWith("Loan ") }).filterIsInstance<TextView>().filter { it.text.startsWith("Loan ") }
        assertEquals(loans.map { it.text }.toString(), 2, loans.size)
        Screens.tap(loans.first()) // loan-1, the first of the client's loans
        Screens.settle()
        Screens.tap(dialog { it == "Pay Stubs" }, "Pay Stubs")
        assertTrue(contacts.isFinishing)
        shadowOf(send).receiveResult(picker.intent, shadowOf(contacts).resultCode, shadowOf(contacts).resultIntent)
        // The form is rebuilt with the folder's name and, once his contact is loaded, the client (the recipient row is reset meanwhile).
        Screens.settleUntil(12) { send.findViewById<EditText>(R.id.docNameTextView).text.toString() == "Pay Stubs" && send.findViewById<Spinner>(R.id.recipientSpinner).selectedItem is Contact }

        send.findViewById<View>(R.id.sendBtn).performClick()
        Screens.settleUntil(12) { backend.store.all("scanned_docs").isNotEmpty() }
        val upload = backend.store.all("scanned_docs").single()
        assertEquals(upload.toString(), "folder-1", upload.str("loan_doc_folder_guid"))
        assertTrue(upload.toString(), upload.toString().contains("contact-90"))
    }

    /** A PDF file is sent into the loan folder chosen for it; a locked (encrypted) PDF is refused. */
    @Test
    fun aPdfFileIsSentIntoTheChosenFolderButALockedOneIsRefused() {
        openScanner("twoloans@example.com", "password90")
        sendFile("%PDF-1.4\n1 0 obj << /Encrypt 2 0 R >> endobj\n%%EOF\n")
        Screens.settleUntil(12) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.cant_send_locked_doc) } // the file is read in the background
        assertEquals(app.getString(R.string.cant_send_locked_doc), ShadowToast.getTextOfLatestToast())

        sendFile("%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n%%EOF\n")
        val send = Screens.started(scanner)
        assertEquals(DocSendActivity::class.java, send.javaClass)
        Screens.settleUntil(12) { send.findViewById<View>(R.id.sendBtn).hasOnClickListeners() } // the form is shown once the document is read back
        send.findViewById<View>(R.id.sendBtn).performClick()
        Screens.settleUntil(12) { backend.store.all("scanned_docs").isNotEmpty() }
        val upload = backend.store.all("scanned_docs").single()
        assertEquals("folder-2", upload.str("loan_doc_folder_guid"))
        assertTrue(upload["files"].toString(), upload["files"].toString().contains(".pdf"))
    }

    /** The device turns while the loan chooser shows: the chooser that the framework restores has no callback, so it closes. */
    @Test
    fun aLoanChooserRestoredAfterTheDeviceTurnsCloses() {
        openScanner("twoloans@example.com", "password90")
        scanner.findViewById<View>(R.id.send_file_button).performClick()
        dialog { it.contains("12 Oak Street") }
        scanner.recreate()
        Screens.settle()
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<ScannerMain>().single()
        assertTrue(turned.supportFragmentManager.fragments.none { it is MultiLoanChooser })
    }

    /** "Send file": the loan and folder, then the file picker hands over a file holding [content]. */
    private fun sendFile(content: String) {
        scanner.findViewById<View>(R.id.send_file_button).performClick()
        Screens.settle()
        chooseLoanAndFolder("Bank Statements")
        val picker = shadowOf(scanner).nextStartedActivityForResult
        val file = File(app.cacheDir, "statement.pdf").apply { writeText(content) }
        shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screens.settle()
    }

    /** In the choosers: the loan on 12 Oak Street, then its [folder]. */
    private fun chooseLoanAndFolder(folder: String) {
        Screens.tap(Screens.views(dialog { it.contains("12 Oak Street") }).filterIsInstance<TextView>().single { it.text.contains("12 Oak Street") })
        Screens.settle()
        Screens.tap(dialog { it == folder }, folder)
        Screens.settle()
    }

    /** The latest dialog's window once it shows a text that [shows] accepts (waited for, time-bounded: choosers load their lists). */
    private fun dialog(shows: (String) -> Boolean): View {
        Screens.settleUntil(12) { ShadowDialog.getLatestDialog()?.let { it.isShowing && Screens.texts(it.window!!.decorView).any(shows) } == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private lateinit var scanner: Activity

    /** Signs [email] in and opens the scanner from the launcher's "Scanner" shortcut. */
    private fun openScanner(email: String, password: String) {
        Screens.signIn(email, password)
        component.appPrefs.setFlag(FlagPref.HAS_SEEN_SCANNER_TIPS, true)
        val launcher = Screens.start(Screens.launchIntent().putExtra("APP_SHORTCUT", "SHORTCUT_SCANNER"))
        scanner = Screens.next(launcher)!!
        assertEquals(ScannerMain::class.java, scanner.javaClass)
    }

    /**
     * Signs the borrower in, opens the scanner from the launcher's "Scanner" shortcut, takes a
     * picture with the camera ([choose] answers what the scanner asks first) and crops it; returns the review screen.
     */
    private fun scanAPage(email: String = "borrower@example.com", password: String = "password1", choose: () -> Unit = {}): Activity {
        openScanner(email, password)

        // Take a picture: the filter dialog, then the camera with the new page and document.
        scanner.findViewById<View>(R.id.take_picture_button).performClick()
        Screens.settle()
        choose()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle()
        // The camera (the user allows it) takes a picture of the page; the crop screen follows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCameraPicture.picture = picture()
        return cropAndReview(Screens.next(scanner)!!)
    }

    /** The [camera] takes a picture; the crop screen keeps the detected outline and continues to the review, returned. */
    private fun cropAndReview(camera: Activity): Activity {
        assertEquals(CameraActivity::class.java, camera.javaClass)
        takePicture(camera)
        val cropScreen = Screens.started(camera)
        assertEquals(CropActivity::class.java, cropScreen.javaClass)
        Screens.settleUntil(12) { cropScreen.findViewById<View>(R.id.continueButton).isShown }
        cropScreen.findViewById<View>(R.id.continueButton).let { assertTrue(it.isShown); it.performClick() }
        val review = Screens.started(cropScreen)
        assertEquals(DocReviewActivity::class.java, review.javaClass)
        return review
    }

    /** Scans a page; on the review, done keeps the zoomed page and next goes on to the send screen, returned. */
    private fun scanAndReviewAPage(email: String = "borrower@example.com", password: String = "password1", choose: () -> Unit = {}): Activity {
        val review = scanAPage(email, password, choose)
        // The review opens the new page zoomed once its bitmap is filtered; done saves that page for the upload.
        Screens.settleUntil(12) { review.findViewById<View>(R.id.zoom_done_button).isShown }
        review.findViewById<View>(R.id.zoom_done_button).performClick()
        Screens.settle()
        review.findViewById<View>(R.id.next_button).performClick()
        val send = Screens.next(review)!!
        assertEquals(DocSendActivity::class.java, send.javaClass)
        Screens.settleUntil(12) { send.findViewById<View>(R.id.sendBtn).hasOnClickListeners() } // the form is shown once the document is read back
        return send
    }

    /** The camera's surfaces come up on screen (the preview starts), then the user taps the capture button. */
    private fun takePicture(camera: Activity) {
        Screens.views(camera.window.decorView).filterIsInstance<SurfaceView>().forEach { view ->
            val holder = shadowOf(view).fakeSurfaceHolder
            holder.callbacks.forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, PixelFormat.RGBA_8888, view.width, view.height) }
        }
        camera.findViewById<View>(R.id.capture_button).performClick()
        Screens.settle()
    }

    /** A JPEG of a light page on a dark background, as a phone camera would hand it over. */
    private fun picture(): ByteArray {
        val mat = Mat(960, 1280, CvType.CV_8UC3, Scalar(30.0, 30.0, 30.0))
        val corners = listOf(Point(300.0, 200.0), Point(1000.0, 260.0), Point(950.0, 800.0), Point(250.0, 760.0))
        Imgproc.fillConvexPoly(mat, MatOfPoint(*corners.toTypedArray()), Scalar(240.0, 240.0, 240.0))
        return MatOfByte().also { Imgcodecs.imencode(".jpg", mat, it) }.toArray()
    }
}
