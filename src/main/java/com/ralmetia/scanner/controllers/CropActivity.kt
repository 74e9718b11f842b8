/*
 * Shows a captured page in a crop view, lets the user adjust its corner handles, then crops the
 * page and opens the next screen. onCreate builds the layout, wires the buttons and links the crop
 * view and magnifier. It then calls init, which reads the page and document from the intent and
 * starts outline detection on the page file. showCropResult loads the bitmap and the detected
 * polygon into the handles and reveals Continue. Continue copies the handles into a CropPolygon
 * and runs cropScan, and navigateNext picks the following screen; the shared progressDialog field
 * is closed on every result or error.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.utils.ScannerUtils
import databinding.FragmentContent
import dialogs.LoadingDialog
import app.docs.Document
import app.docs.id
import app.docs.ScanPage
import app.di.scanner.CropPolygon
import app.di.ScreenVisitor
import javax.inject.Inject
import app.prefs.AppPrefs
import app.prefs.FlagPref

/** Crop tool */
public class CropActivity : SNAppCompatActivity() {
    private var pageData: ScanPage? = null
    private var sessionData: Document? = null
    private var pageIndexView: TextView? = null
    private var progressDialog: LoadingDialog? = null
    /**
     * Set only from the launching intent; true makes Retake reopen the scanner, false makes it
     * just close this screen.
     */
    private var fromCamera: Boolean = false
    private var allowCropEdit: Boolean = true

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var scannerUtils: ScannerUtils

    private lateinit var binding: FragmentContent

    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        // Kept in a field so dismissCropProgress can close it once detection succeeds or fails.
        progressDialog = LoadingDialog.create(this, R.string.progress_detect_page)

        binding = FragmentContent.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        pageIndexView = findViewById<View>(R.id.scanner_page_index) as TextView

        binding.retakeButton.setOnClickListener { onRetakeClick(it) }
        binding.continueButton.setOnClickListener { onContinueClick(it) }
        // Stays hidden until showCropResult has placed the handles, so a crop cannot start before
        // an image is loaded.
        binding.continueButton.visibility = View.INVISIBLE

        binding.tipsButton.setOnClickListener { onTipsClick(it) }

        val cropView = binding.cropView
        // The crop view and magnifier each hold a reference to the other.
        cropView.setMagnifierView(binding.magnifier)

        val magnifierView = binding.magnifier
        magnifierView.setMagnifyView(binding.cropView)

        init()
    }

    private fun init() {
        // Only overwritten when the extra exists, so a later intent without it keeps the previous
        // value.
        if (intent.hasExtra("from_camera")) {
            fromCamera = intent.getBooleanExtra("from_camera", false)
        }

        pageData = ScanPage.fromBundle(intent.extras)
        sessionData = Document.fromBundle(intent.extras)

        pageIndexView?.let {
            // page_index takes the page number, then the total pages.
            it.text = getString(
                    R.string.page_index,
                    pageData?.pageNumber,
                    pageData?.totalPages
            )
        }

        val fileName = pageData?.getFilePath(1) ?: ""
        // The outcome arrives on onCropLoaded or onCropLoadError.
        addDisposable(scannerUtils.detectOutlineFromFile(fileName)
                .subscribe(
                        { onCropLoaded(it) },
                        { onCropLoadError(it) }
                ))
    }

    override fun onStop() {
        super.onStop()
        // Clears the drawable's callback so it no longer points back at the view while the screen
        // is stopped.
        if (binding.cropView != null && binding.cropView.drawable != null) {
            binding.cropView.drawable.callback = null
        }
    }

    @Override
    public override fun onDestroy() {
        super.onDestroy()
        dismissCropProgress()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before init, which reads the activity's intent; without it init would reuse
        // the old extras.
        setIntent(intent)
        init()
    }

    private fun dismissCropProgress() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Prints the stack trace and passes the error to logUtils; no message is shown to the user.
     */
    private fun handleError(error: Throwable) {
        error.printStackTrace()
        logUtils.recordError(error)
    }

    private fun onRetakeClick(view: View?) {
        if (fromCamera) {
            logUtils.logEvent("SCAN_image_retake")

            val intent = Intent(this, AbstractScannerActivity.scannerActivityClass())
            pageData?.writeToIntent(intent)
            sessionData?.putInIntent(intent)
            this.startActivity(intent)
            // Finishing keeps this crop screen off the back stack behind the new scanner screen.
            this.finish()
        } else {
            finish()
        }
    }

    private fun onContinueClick(view: View?) {
        val bundle = Bundle()
        // Logs whether the user moved any handle before continuing.
        bundle.putBoolean("scanner_crop_user_changed", binding.cropView.hasBeenMoved)
        logUtils.logEventWithParams("SCAN_crop", bundle)

        progressDialog = LoadingDialog.create(this, R.string.progress_cropping)
        // Not cancelable, so the user cannot dismiss it while the crop runs.
        progressDialog?.setCancelable(false)

        val cropPolygon = buildCropPoints()

        addDisposable(scannerUtils.cropScan(pageData ?: ScanPage().apply { scannerUtils.scansDirectory }, cropPolygon)
                .subscribe(
                        { navigateNext(it) },
                        { onSaveError(it) }
                ))
    }

    private fun navigateNext(data: ScanPage) {
        val intent: Intent
        // Users who have seen the tips go straight to review; others see the tips screen at step
        // 20, while onTipsClick opens it at step 10.
        if (prefs.getFlag(FlagPref.HAS_SEEN_SCANNER_TIPS)) {
            intent = Intent(this, DocReviewActivity::class.java)
            intent.putExtra("FROM_SCANNER", true)
        } else {
            intent = Intent(this, ScannerTipsActivity::class.java)
            intent.putExtra("tip_step", 20)
        }
        data.writeToIntent(intent)
        sessionData?.putInIntent(intent)
        this.startActivity(intent)
        finish()
    }

    private fun onTipsClick(view: View?) {
        val intent = Intent(this, ScannerTipsActivity::class.java)
        intent.putExtra("tip_step", 10)
        pageData?.writeToIntent(intent)
        sessionData?.putInIntent(intent)
        this.startActivity(intent)
        finish()
    }

    /**
     * Copies handle k into polygon point k, converting float to double; the polygon must hold at
     * least as many points as there are handles or the indexing throws.
     */
    private fun buildCropPoints(): CropPolygon {
        val result = CropPolygon()
        var i = 0
        for (p: PointF in binding.cropView.cropHandles) {
            result.points[i].x = p.x.toDouble()
            result.points[i].y = p.y.toDouble()
            i++
        }
        return result
    }

    private fun onCropLoaded(result: ScannerUtils.ProcessedResult) {
        showCropResult(result)
    }

    private fun onCropLoadError(error: Throwable) {
        handleError(error)
        dismissCropProgress()
    }

    /**
     * Only logs and closes the dialog; the user stays here with Continue still visible and can try
     * again.
     */
    private fun onSaveError(error: Throwable) {
        handleError(error)
        dismissCropProgress()
    }

    private fun showCropResult(result: ScannerUtils.ProcessedResult) {
        val cropView = binding.cropView
        // With no bitmap, a 1×1 ARGB image is set so the view still has something to draw.
        cropView.setImageBitmap(result.bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        allowCropEdit = !result.isDetected
        // With no polygon the handles keep their earlier positions; otherwise point k moves handle
        // k, converted to float.
        result.polygon?.let {
            var i = 0
            for (p in it.points) {
                cropView.cropHandles[i].x = p.x.toFloat()
                cropView.cropHandles[i].y = p.y.toFloat()
                i++
            }
        }
        // Resets the zoom so the new image starts at its base scale.
        cropView.setZoom(1.0f)

        dismissCropProgress()

        binding.continueButton.visibility = View.VISIBLE
    }

    companion object
}
