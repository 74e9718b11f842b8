package com.ralmetia.scanner.controllers

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.di.ScreenVisitor
import app.prefs.AppPrefs
import app.prefs.FlagPref
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.R
import javax.inject.Inject

/**
 * The scanner's tips, shown before the step they explain while the user has not seen them
 * (FlagPref.HAS_SEEN_SCANNER_TIPS): "tip_step" 0 before taking the picture, 10 before cropping,
 * 20 before reviewing the document. Continuing opens that step with the scan and document the
 * intent carries; after the last tip the tips count as seen.
 */
class ScannerTipsActivity : SNAppCompatActivity() {

    @Inject
    lateinit var prefs: AppPrefs

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private val step: Int get() = intent.getIntExtra(TIP_STEP, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scanner_tips)
        findViewById<TextView>(R.id.scanner_tip_text).setText(
            when (step) {
                0 -> R.string.scanner_tip_camera
                10 -> R.string.scanner_tip_crop
                else -> R.string.scanner_tip_review
            }
        )
        findViewById<Button>(R.id.scanner_tip_continue).setOnClickListener { continueToStep() }
    }

    private fun continueToStep() {
        val next = when (step) {
            0 -> Intent(this, AbstractScannerActivity.getCameraActivityClass())
            10 -> Intent(this, CropActivity::class.java).putExtra("from_camera", true)
            else -> {
                prefs.setFlag(FlagPref.HAS_SEEN_SCANNER_TIPS, true)
                Intent(this, DocReviewActivity::class.java).putExtra("FROM_SCANNER", true)
            }
        }
        // The scan and document extras travel on to the next step.
        intent.extras?.let { next.putExtras(it) }
        next.removeExtra(TIP_STEP)
        startActivity(next)
        finish()
    }

    companion object {
        const val TIP_STEP = "tip_step"
    }
}
