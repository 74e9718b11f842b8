/*
 * Screen that shows a LoanDoc PDF by hosting PdfViewerFragmentNew. The document comes from the
 * "loan_doc" intent extra and the title from "toolbar_title_text". onCreate inflates the binding
 * and sets up a toolbar with only a back button. It then makes the system bars white with dark
 * icons, choosing the method by API level, and either adds the fragment or leaves the screen.
 */
package com.ralmetia.pdf

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.TempPdfViewerBinding
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import app.loan.LoanDoc
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R

class TEMPpdfViewerActivity : SNAppCompatActivity() {

    private lateinit var binding: TempPdfViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TempPdfViewerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        createChatHelper().dismissProgress()
        binding.toolbar.includedLayout.root.hide()
        binding.toolbar.backButton.show()
        binding.toolbar.backButton.setOnClickListener { onBackPressed() }

        // API 30+ sets the light status bar via insetsController. API 26–29 uses
        // systemUiVisibility flags and also whitens the navigation bar. Below 26, bar styling is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.apply {
                statusBarColor = ContextCompat.getColor(this@TEMPpdfViewerActivity, R.color.sn_color_white)
                insetsController?.setSystemBarsAppearance(LIGHT_STATUS_APPEARANCE, LIGHT_STATUS_APPEARANCE)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.apply {
                statusBarColor = ContextCompat.getColor(this@TEMPpdfViewerActivity, R.color.sn_color_white)
                navigationBarColor = ContextCompat.getColor(this@TEMPpdfViewerActivity, R.color.sn_color_white)
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        // A missing title extra gives an empty toolbar title.
        binding.toolbar.titleText.text = intent.getStringExtra("toolbar_title_text") ?: ""

        val doc = intent.getParcelableExtra<LoanDoc>("loan_doc")
        // Without a LoanDoc no fragment is added, and onBackPressed closes the screen.
        if (doc != null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, PdfViewerFragmentNew.newInstance(doc))
                .commit()
        }
        else onBackPressed()

    }

    override fun initData(appComponent: ScreenVisitor) = appComponent.visit(this)

    companion object {
        // Same value as WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS. It is passed as both
        // value and mask, so only the light-status-bar flag is changed.
        const val LIGHT_STATUS_APPEARANCE = 0x00000008
    }
}
