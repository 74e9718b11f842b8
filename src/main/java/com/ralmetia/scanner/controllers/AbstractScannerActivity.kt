/*
 * Base screen that shows the scanner layout, reads page and document state from its launching
 * intent and passes captured image bytes to scannerUtils. Subclasses wire the capture, secondary
 * and flash buttons through the protected setters. onCreate inflates the binding and sets up the
 * views before init reads scanData and docData and fills the labels. onNewIntent swaps in the new
 * intent and runs init again. A successful capture forwards the returned pair to the crop or tips
 * screen and finishes this activity.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.utils.ScannerUtils
import app.docs.DocData
import app.docs.ScanData
import app.binding.ScannerBinding
import javax.inject.Inject
import app.prefs.AppPrefs
import app.prefs.FlagPref
import dialogs.LoadingDialog
import app.drawing.showShortToast

/**
 * Base Scanner screen. Allows for injection of custom behavior/layout
 */
abstract class AbstractScannerActivity : SNAppCompatActivity() {

    /**
     * Assigned in onCreate; every view helper dereferences it, so none may run before that.
     */
    lateinit var binding: ScannerBinding

    // region Injected Deps

    @Inject
    lateinit var prefs: AppPrefs
    @Inject
    lateinit var scannerUtils: ScannerUtils

    // endregion

    private var scanData: ScanData? = null
    private var docData: DocData? = null

    protected var progressDialog: LoadingDialog? = null

    private fun init() {
        // Re-read on each init, so a new intent replaces both values.
        scanData = ScanData.fromBundle(intent.extras)
        docData = DocData.fromBundle(intent.extras)
        setLabels()
    }

    private fun setupViews() {
        updateFlashButton()
        setupTipsButton()
    }

    private fun updateFlashButton() {
        binding.flashButton.visibility = if (hasCameraFlash) View.VISIBLE else View.INVISIBLE

        // The icon follows the stored SCANNER_FLASH_ON flag here; after a click, setFlashListener
        // sets it from the listener's result instead.
        binding.flashButton.setImageResource(
            if (prefs.getFlag(FlagPref.SCANNER_FLASH_ON)) {
                R.drawable.ic_flash_on_white_48dp
            } else {
                R.drawable.ic_flash_off_white_48dp
            }
        )
    }

    /**
     * The defaults come from scanData, e.g. page 2 of 5 gives page_index formatted with 2 and 5,
     * and a counter of "2". When scanData is null, the counter text is "null".
     */
    private fun setLabels(
        pageNumber: String = getString(
            R.string.page_index,
            scanData?.pageNumber,
            scanData?.totalPages
        ),
        imageCounter: String = scanData?.pageNumber.toString()
    ) {
        binding.pageIndexText.text = pageNumber
        binding.imageCountText.text = imageCounter
    }

    private fun setupTipsButton() {
        binding.tipsButton.setOnClickListener {
            openScannerTips()
        }
    }

    private fun openScannerTips() {
        // Clearing this flag makes onCaptureSuccess route later captures to the tips screen until
        // the flag is set again.
        prefs.setFlag(FlagPref.HAS_SEEN_SCANNER_TIPS, false)
        Intent(this@AbstractScannerActivity, ScannerTipsActivity::class.java)
            .putExtra("tip_step", 0)
            .also {
                // The current state travels with the intent, and this screen finishes.
                scanData?.putInIntent(it)
                docData?.putInIntent(it)
                startActivity(it)
                finish()
            }
    }

    private val hasCameraFlash
        get() = applicationContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    /**
     * Initialize and set up the primary button - usually the camera
     */
    protected fun setCaptureClickListener(listener: (View) -> Unit) {
        // The capture button only becomes clickable and visible once a subclass supplies its
        // listener.
        binding.captureButton.run {
            setOnClickListener { listener(it) }
            isClickable = true
            visibility = View.VISIBLE
        }
    }

    protected fun setSecondaryClickListener(listener: (View) -> Unit) {
        binding.secondaryButton.setOnClickListener { listener(it) }
    }

    /**
     * Set up the button responsible for setting camera image flash state
     * @param listener the click listener
     */
    protected fun setFlashListener(listener: (ImageView) -> Boolean) {
        binding.flashButton.setOnClickListener { view ->
            logUtils.logEvent("SCAN_camera_flash_toggled")

            // The listener performs the toggle and returns the new flash state, which picks the
            // icon.
            val flashOn = listener(view as ImageButton)

            view.setImageResource(
                if (flashOn) {
                    R.drawable.ic_flash_on_white_48dp
                } else {
                    R.drawable.ic_flash_off_white_48dp
                }
            )
        }
    }

    protected fun hideBottomButton() {
        binding.bottomButton.apply {
            isClickable = false
            visibility = View.INVISIBLE
        }
    }

    protected fun dismissProgress3() {
        // Only a dialog that is currently showing gets dismissed.
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgress3()
    }

    /**
     * Throws IllegalArgumentException when init has not produced both scanData and docData.
     */
    @Throws(IllegalArgumentException::class)
    protected fun captureImage(img: ByteArray) {
        logUtils.logEvent("SCAN_camera_capture")

        val data = scanData
        val doc = docData
        if (data != null && doc != null) {
            // The subscription is passed to addDisposable; the result pair goes to
            // onCaptureSuccess and any error to onCaptureError.
            addDisposable(
                scannerUtils
                    .processNewImage(data, doc, img)
                    .subscribe({
                        onCaptureSuccess(it)
                    }, {
                        onCaptureError(it)
                    })
            )
        } else {
            throw IllegalArgumentException()
        }
    }

    private fun onCaptureError(e: Throwable) {
        dismissProgress3()
        e.printStackTrace()
        logUtils.recordError(e)
        showShortToast(
            getString(R.string.scanner_save_image_error)
        )
    }

    private fun onCaptureSuccess(pair: Pair<DocData, ScanData>) {
        // If the tips have been seen, the capture opens CropActivity with from_camera true;
        // otherwise it opens the tips screen at tip_step 10.
        val intent = if (prefs.getFlag(FlagPref.HAS_SEEN_SCANNER_TIPS)) {
            Intent(this@AbstractScannerActivity, CropActivity::class.java)
                .also {
                    it.putExtra("from_camera", true)
                }
        } else {
            Intent(this@AbstractScannerActivity, ScannerTipsActivity::class.java)
                .also {
                    it.putExtra("tip_step", 10)
                }
        }

        // The updated objects from the pair are forwarded, not the fields of this activity.
        pair.first.putInIntent(intent)

        pair.second.putInIntent(intent)

        startActivity(intent)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScannerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        logUtils.logEvent("SCAN_start_camera")

        setupViews()

        init()
    }

    override fun onNewIntent(
        intent: Intent
    ) {
        super.onNewIntent(intent)
        // setIntent must come before init, since init reads intent.extras; without it, the old
        // extras would be read.
        setIntent(intent)
        init()
    }

    companion object {
        /**
         * Names CameraActivity as the concrete scanner screen to launch.
         */
        fun getCameraActivityClass(): Class<out AbstractScannerActivity> =
            CameraActivity::class.java
    }
}
