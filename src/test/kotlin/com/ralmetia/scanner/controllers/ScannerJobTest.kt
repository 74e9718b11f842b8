package com.ralmetia.scanner.controllers

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.di.DaggerAppComponent
import app.docs.Document
import app.docs.ScanPage
import app.prefs.FlagPref
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import backend.str
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 9: the borrower opens the scanner from the app's shortcut, scans a page, reviews it and
 * sends it (the upload reaches the server) or keeps it as a draft. There is no camera here: the page comes in where the
 * camera hands its picture to the scanner (ScannerUtils.processNewImage, as CameraActivity's
 * capture does).
 */
@RunWith(AppTestRunner::class)
class ScannerJobTest {
    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()
    private val component get() = GlobalApplication.component as DaggerAppComponent

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.setUp(app)
        // Conceal's native library has no host build: the app's emulator branch keeps files as written.
        ShadowBuild.setHardware("ranchu")
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun borrowerScansAPageReviewsItAndSendsItToTheServer() {
        val send = scanAndReviewAPage()

        send.findViewById<EditText>(R.id.docNameTextView).setText("Pay stub")
        send.findViewById<View>(R.id.sendBtn).performClick()
        repeat(5) { if (backend.store.all("scanned_docs").isEmpty()) Screens.settle() }

        val uploads = backend.store.all("scanned_docs")
        assertEquals(1, uploads.size)
        assertEquals("Pay stub", uploads[0].str("name"))
        assertEquals("user-borrower-1", uploads[0].str("user_guid"))
        assertTrue(uploads[0]["files"].toString(), uploads[0]["files"].toString().contains("Pay stub.jpg"))
    }

    /** Issue 9: a scan saved as a draft is listed under the scanner's drafts, with its name and pages. */
    @Test
    fun aScanSavedAsDraftIsListedInTheDrafts() {
        val send = scanAndReviewAPage()
        send.findViewById<EditText>(R.id.docNameTextView).setText("Bank statement")
        send.findViewById<View>(R.id.saveAsDraftBtn).performClick()
        Screens.settle()

        scanner.findViewById<View>(R.id.drafts_button).performClick()
        val drafts = Screens.next(scanner)!!
        assertEquals(DocListActivity::class.java, drafts.javaClass)
        val shown = Screens.views(drafts.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue("shown: $shown", "Documents (1)" in shown && "Bank statement" in shown)
    }

    private lateinit var scanner: Activity

    /**
     * Signs the borrower in, opens the scanner from the launcher's "Scanner" shortcut, takes a
     * picture, crops and reviews it; returns the send screen that the review goes on to.
     */
    private fun scanAndReviewAPage(): Activity {
        Screens.signIn("borrower@example.com", "password1")
        component.appPrefs.setFlag(FlagPref.HAS_SEEN_SCANNER_TIPS, true)

        val launcher = Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("APP_SHORTCUT", "SHORTCUT_SCANNER"))
        scanner = Screens.next(launcher)!!
        assertEquals(ScannerMain::class.java, scanner.javaClass)

        // Take a picture: the filter dialog, then the camera with the new page and document.
        scanner.findViewById<View>(R.id.take_picture_button).performClick()
        Screens.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle()
        val camera = shadowOf(scanner).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)

        // The camera's picture, handed to the scanner as CameraActivity's capture does; then the crop screen.
        var captured: android.util.Pair<Document, ScanPage>? = null
        component.scannerUtils.processNewImage(ScanPage.fromBundle(camera.extras)!!, Document.fromBundle(camera.extras)!!, picture())
            .subscribe({ captured = it }, { throw it })
        Screens.settle()
        val crop = Intent(app, CropActivity::class.java).putExtra("from_camera", true)
        captured!!.first.putInIntent(crop)
        captured!!.second.writeToIntent(crop)

        // Crop: the detected outline, then continue to the review.
        val cropScreen = Screens.start(crop)
        repeat(3) { if (!cropScreen.findViewById<View>(R.id.continueButton).isShown) Screens.settle() }
        cropScreen.findViewById<View>(R.id.continueButton).let { assertTrue(it.isShown); it.performClick() }
        val review = Screens.next(cropScreen)!!
        assertEquals(DocReviewActivity::class.java, review.javaClass)

        // Review: the page opens zoomed; done keeps it, next goes on to sending.
        review.findViewById<View>(R.id.zoom_done_button).performClick()
        Screens.settle()
        review.findViewById<View>(R.id.next_button).performClick()
        val send = Screens.next(review)!!
        assertEquals(DocSendActivity::class.java, send.javaClass)
        return send
    }

    /** A JPEG of a light page on a dark background, as a phone camera would hand it over. */
    private fun picture(): ByteArray {
        val mat = Mat(960, 1280, CvType.CV_8UC3, Scalar(30.0, 30.0, 30.0))
        val corners = listOf(Point(300.0, 200.0), Point(1000.0, 260.0), Point(950.0, 800.0), Point(250.0, 760.0))
        Imgproc.fillConvexPoly(mat, MatOfPoint(*corners.toTypedArray()), Scalar(240.0, 240.0, 240.0))
        return MatOfByte().also { Imgcodecs.imencode(".jpg", mat, it) }.toArray()
    }
}
