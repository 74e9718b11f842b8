/*
 * Displays a PDF file one page at a time, reading its options (pagination, sharing, accept/reject,
 * start page) from the fragment arguments in onViewCreated. A PdfRenderer is opened once from a
 * temp file path and kept in pdfRenderer. showPage clamps and stores currentPageIndex, draws that
 * page and refreshes the prev/next buttons and page label. Page changes come from button clicks or
 * from horizontal flings routed through the gesture detector. Sharing goes through the hosting
 * PdfViewerActivity, printing through the system PrintManager, and accept/reject end the activity
 * with result code 200 or 400; onDestroy closes the renderer.
 */
package com.ralmetia.pdf

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.print.PrintManager
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast

import androidx.core.view.GestureDetectorCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.fragments.DocHandlerFragment

import contacts.Link

import app.binding.PdfShareBinding
import app.di.ScreenVisitor
import app.drawing.getBooleanOrDefault
import app.drawing.getIntOrDefault
import app.drawing.getStringOrEmpty
import app.drawing.makeInvisible
import app.drawing.openLinkFromModel
import app.drawing.show
import app.loan2.FabHelper

import pdf.document.PdfPrintAdapter
import document.PdfRenderer

import java.io.File
import java.io.IOException

import kotlin.math.abs

// Shows a PDF one page at a time, with optional sharing, printing and accept/reject actions.
class PdfViewerFragment : DocHandlerFragment(), View.OnClickListener, View.OnTouchListener {
private lateinit var binding: PdfShareBinding
private var pdfRenderer: PdfRenderer? = null
/**
 * Holds -1 until the first showPage call; onSaveInstanceState skips saving while it is still -1.
 */
private var currentPageIndex = -1
private var gestureDetector: GestureDetectorCompat? = null
private fun showPage(index: Int) {
// Does nothing when the document could not be opened.
val renderer = pdfRenderer ?: return
var idx = index
// Clamps into range, so with 5 pages an index of 7 becomes 4 and -2 becomes 0.
if (idx >= renderer.pageCount) idx = renderer.pageCount - 1 else if (idx < 0) idx = 0
currentPageIndex = idx
binding.pdfImageView.setPdf(renderer, idx) {
binding.progressBar?.let { it.makeInvisible() }
}
updatePageIndicator()
}
private fun updatePageIndicator() {
// Only reached from showPage after it has checked that the renderer is non-null.
val renderer = pdfRenderer!!
val current = currentPageIndex
val total = renderer.pageCount
// With 3 pages and index 2, prev is shown, next is hidden because 3 < 3 is false, and the label
// gets 3 and 3.
setButtonVisible(binding.pdfPrevButton, current != 0)
setButtonVisible(binding.pdfNextButton, current + 1 < total)
binding.pdfPageIndex.text = getString(R.string.page_index, current + 1, total)
binding.pdfPageIndex.visibility = View.VISIBLE
// The completion callback passed to setPdf in showPage hides this progress bar again.
binding.progressBar.show()
}
private fun setButtonVisible(button: Button?, visible: Boolean) {
button?.isEnabled = visible
// INVISIBLE rather than GONE, so the toolbar layout keeps its space when a button is hidden.
button?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
private fun closeDocument() {
pdfRenderer?.close()
pdfRenderer = null
}
private fun shareAsHtml() {
binding.sharePdfFab.close(true)
val shareIntent = Intent(Intent.ACTION_SEND)
.setType("text/html")
.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
val pdfViewerActivity = activity as? PdfViewerActivity ?: return
// The intent is only used to ask whether any app accepts an HTML send; the activity does the
// actual sharing.
if (pdfViewerActivity.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_ALL).size > 0) {
if (isPrequalOrPreApproval()) {
pdfViewerActivity.shareHtmlForPrequal()
} else {
pdfViewerActivity.shareHtml()
}
} else {
pdfViewerActivity.showNoAppDialog()
}
}
private fun shareAsPdf() {
binding.sharePdfFab.close(true)
val shareIntent = Intent(Intent.ACTION_SEND)
.setType("application/pdf")
.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
val pdfViewerActivity = activity as PdfViewerActivity? ?: return
// Same check as shareAsHtml, but for PDF senders.
if (pdfViewerActivity.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_ALL).size > 0) {
pdfViewerActivity.sharePdf()
} else {
pdfViewerActivity.showNoAppDialog()
}
}
// Opens the PDF file. On failure it opens the original URL if one was passed, otherwise it
// logs and shows an error; either way the activity finishes.
private fun openPdfDocument(context: Context, tempPdfFilename: String?): PdfRenderer? {
var renderer: PdfRenderer? = null
try {
renderer = PdfRenderer.open(context, File(tempPdfFilename!!))
} catch (e: IOException) {
val originalUrl = arguments?.getString("ORIGINAL_URL", "")
if (originalUrl.isNullOrBlank()) {
e.printStackTrace()
logUtils.recordError(e)
Toast.makeText(context, getString(R.string.error_opening_document), Toast.LENGTH_SHORT).show()
} else {
openLinkFromModel(requireActivity(), Link(linkUrl = originalUrl), true)
}
requireActivity().finish()
}
// Null when opening failed, in which case the activity has already been told to finish.
return renderer
}
private fun isPrequalOrPreApproval(): Boolean {
val shouldSendThroughSN = userPermissions.hasPermission("allow_sending_prequal_and_preapp_through_ralmetia")
val letterType = activity?.intent?.getStringExtra("letter_type")
// Both the permission and a prequal or pre_approval letter type are needed.
return shouldSendThroughSN && (letterType == "prequal" || letterType == "pre_approval")
}
private fun previousPage() {
val currentIndex = currentPageIndex
if (currentIndex > 0) showPage(currentIndex - 1)
}
private fun nextPage() {
val currentIndex = currentPageIndex
val renderer = pdfRenderer!!
// Stops at the last page, so nextPage never asks showPage to clamp.
if (currentIndex < renderer.pageCount - 1) showPage(currentIndex + 1)
}
override fun onClick(view: View) {
when (view.id) {
R.id.pdf_next -> nextPage()
R.id.pdf_prev -> previousPage()
}
}
override fun onTouch(view: View, event: MotionEvent): Boolean =
gestureDetector?.onTouchEvent(event) == true
inner class FlingGestureListener : GestureDetector.SimpleOnGestureListener() {
override fun onFling(e1: MotionEvent, e2: MotionEvent, vX: Float, vY: Float): Boolean {
// Swipe is suppressed when the page is zoomed.
if (binding.pdfImageView.isZoomed) return false
var result = false
try {
val diffY = e2.y - e1.y
val diffX = e2.x - e1.x
// For a drag of 150 px right and 20 px down at 500 px/s, the horizontal move dominates and passes
// both thresholds, so diffX > 0 turns to the previous page.
if (abs(diffX) > abs(diffY)
&& abs(diffX) > PAGE_SWIPE_THRESHOLD && abs(vX) > PAGE_SWIPE_VELOCITY
) {
if (diffX > 0) previousPage() else nextPage()
}
// A fling counts as handled even when it was too short or slow to change the page.
result = true
} catch (exception: Exception) {
exception.printStackTrace()
}
return result
}
}
private fun printDocument(docName: String, tempPdfFilename: String) {
binding.sharePdfFab.close(true)
val context = activity ?: return
val pm = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
val printAdapter = PdfPrintAdapter(
context,
tempPdfFilename,
docName,
pdfRenderer?.pageCount ?: 0,
{ activity?.setResult(200) }
)
pm.print(docName, printAdapter, null)
}
override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
inflater.inflate(R.layout.pdf_viewer_fragment, container, false)
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
super.onViewCreated(view, savedInstanceState)
binding = PdfShareBinding.bind(view)
val withPagination = arguments.getBooleanOrDefault("with_pagination", true)
val allowShare = arguments.getBooleanOrDefault("allow_share", false)
val acceptable = arguments.getBooleanOrDefault("ACCEPTABLE", false)
val rejectable = arguments.getBooleanOrDefault("REJECTABLE", false)
val activityFeed = arguments.getBooleanOrDefault("from_activity_feed", false)
val docName = arguments.getStringOrEmpty("DOC_NAME").ifEmpty {
getString(R.string.unknown_document)
}
val tempPdfFilename = arguments.getStringOrEmpty("temp_pdf_filename")
// Without pagination, no touch or click listeners are attached, so the page cannot change.
if (withPagination) {
gestureDetector = GestureDetectorCompat(view.context, FlingGestureListener())
binding.pdfImageView.setOnTouchListener(this)
binding.pdfNextButton.setOnClickListener(this)
binding.pdfPrevButton.setOnClickListener(this)
} else {
binding.pdfImageView.isEnabled = false
binding.pdfToolbar.visibility = View.GONE
}
if (allowShare) {
binding.sharePdfFab.visibility = View.VISIBLE
// Swaps the FAB icon between send and close.
FabHelper.animateIconToggle(
binding.sharePdfFab,
R.drawable.ic_send_white_24dp,
R.drawable.ic_close_white_18dp
)
binding.emailPdfButton.setOnClickListener {
shareAsHtml()
}
binding.uploadPdfButton.setOnClickListener {
shareAsPdf()
}
binding.printPdfButton.setOnClickListener { printDocument(docName, tempPdfFilename) }
} else {
// Print and Share are disabled and screenshots are prevented.
binding.sharePdfFab.visibility = View.GONE
activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
if (rejectable) {
binding.rejectButton.visibility = View.VISIBLE
binding.rejectButton.setOnClickListener {
if (!activityFeed) {
// Hands the launching intent back with result 400.
activity?.setResult(400, activity?.intent)
activity?.finish()
} else {
// Tell the activity feed that the document was rejected.
val intent = Intent("sn_activity_feed")
intent.putExtra("FROM", "pdfViewer")
intent.putExtra("reject", true)
intent.putExtra("LOAN_DOC_ID", activity?.intent?.getStringExtra("LOAN_DOC_ID"))
LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
activity?.finish()
}
}
(activity as? PdfViewerActivity)?.run {
val loanDocGuid = intent?.getStringExtra("LOAN_DOC_GUID")
if (!loanDocGuid.isNullOrBlank()) {
// Registered only when the launching intent carries a non-blank LOAN_DOC_GUID; the callback
// rereads the GUID and asks the fragment to confirm deletion.
runWithLoanDocGuid {
val guid = activity?.intent?.getStringExtra("LOAN_DOC_GUID") ?: ""
this@PdfViewerFragment.confirmDelete(guid)
}
}
}
} else {
binding.rejectButton.visibility = View.GONE
}
if (acceptable) {
binding.acceptButton.visibility = View.VISIBLE
binding.acceptButton.setOnClickListener {
activity?.setResult(200)
activity?.finish()
}
// Replaces any reject listener set above, so with ACCEPTABLE the reject button returns 400 without
// the activity-feed broadcast.
binding.rejectButton.visibility = View.VISIBLE
binding.rejectButton.setOnClickListener {
activity?.setResult(400)
activity?.finish()
}
} else {
binding.acceptButton.visibility = View.GONE
if (!rejectable) {
binding.rejectButton.visibility = View.GONE
}
}
// Skipped when the fragment instance already holds an open renderer.
if (pdfRenderer == null) pdfRenderer = openPdfDocument(view.context, tempPdfFilename)
// Start at the saved page, else the one passed in the arguments, else the first.
val argsIndex = arguments.getIntOrDefault("current_page_index", -1)
val savedIndex = savedInstanceState.getIntOrDefault("current_page_index", -1)
showPage(when {
savedIndex >= 0 -> savedIndex
argsIndex >= 0 -> argsIndex
else -> 0
})
}
/**
 * Intentionally empty; this screen shows no loading state of its own.
 */
override fun onLoadingStateChanged(loading: Boolean) {
}
override fun injectComponent(appComponent: ScreenVisitor) {
appComponent.visit(this)
}
override fun onSaveInstanceState(outState: Bundle) {
super.onSaveInstanceState(outState)
val page = currentPageIndex
// Uses the same key that onViewCreated reads back from savedInstanceState.
if (page != -1) outState.putInt("current_page_index", page)
}
override fun onDestroy() {
try {
// A failure while closing is logged, and super.onDestroy still runs.
closeDocument()
} catch (e: IOException) {
e.printStackTrace()
logUtils.recordError(e)
}
super.onDestroy()
}
companion object {
/**
 * Distance in pixels, compared with the fling's x difference.
 */
private const val PAGE_SWIPE_THRESHOLD = 100
/**
 * Velocity in pixels per second, compared with the fling's x velocity.
 */
private const val PAGE_SWIPE_VELOCITY = 100
}
}
