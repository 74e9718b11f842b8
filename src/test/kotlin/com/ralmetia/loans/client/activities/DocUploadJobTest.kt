package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.scanner.controllers.DocSendActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The officer uploads a file into one of a loan's requested-document folders (the loan's
 * sheet, Requested Documents, the folder, Upload File). A password-protected PDF is refused; a plain
 * one goes on to the send screen under the folder's name.
 */
@RunWith(AppTestRunner::class)
class DocUploadJobTest : JobTest() {

    @Test
    fun aPickedPdfGoesToTheSendScreenButALockedOneIsRefused() {
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        Screens.tap(sheet.requireView().findViewById(R.id.requested_docs_action))
        val docs = Screens.next(sheet.requireActivity())!!
        Screens.tap(docs, "Pay Stubs")

        pick(docs, pdf("locked.pdf", "<< /Encrypt 5 0 R >>")) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.cant_send_locked_doc), ShadowToast.getTextOfLatestToast())

        pick(docs, pdf("paystub.pdf", "<< /Type /Catalog >>")) { shadowOf(docs).peekNextStartedActivity() != null }
        val send = Screens.next(docs)!!
        assertEquals(DocSendActivity::class.java, send.javaClass)
        // The send screen shows the document once it has read it back from the device's store (in the background).
        Screens.settleUntil { "Pay Stubs" in Screens.texts(send) }
        assertTrue("shown: ${Screens.texts(send)}", "Pay Stubs" in Screens.texts(send))
    }

    /** Taps the folder's Upload File and hands the file picker's answer [file] back; the file is read in the background until [done]. */
    private fun pick(docs: Activity, file: File, done: () -> Boolean) {
        // The folder's rows (its Upload File among them) come with the server's answer; the round button (labelled "Upload File") takes the tap.
        Screens.settleUntil { docs.findViewById<android.view.View>(R.id.upload_doc_action) != null }
        Screens.views(docs.findViewById(R.id.upload_doc_action)).first { it.hasOnClickListeners() }.performClick()
        val picker = shadowOf(docs).nextStartedActivityForResult
        shadowOf(docs).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screens.settleUntil(12, done)
    }

    private fun pdf(name: String, body: String) = File(app.cacheDir, name).apply { writeText("%PDF-1.4\n1 0 obj $body endobj\n%%EOF\n") }
}
