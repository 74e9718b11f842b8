/*
 * Shows a letter in a WebView held by GlobalApplication, moving that shared view into this
 * screen's layout on creation. Without a network connection the screen closes right away.
 * Otherwise it loads the intent's "route" and wires pull-to-refresh to reload the view's current
 * URL. While online, back navigation runs the page's window.navigateBack() script; offline, it
 * falls to the default back handling.
 */
package com.ralmetia.loans.client.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import app.binding.DynamicLetterWebBinding
import app.di.ScreenVisitor
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.session.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

class DynamicLetterWebViewActivity : SNAppCompatActivity() {

    @Inject lateinit var sessionStorage: SessionStorage

    @Inject lateinit var app: GlobalApplication

    lateinit var binding: DynamicLetterWebBinding

    private fun navigateBack(): Unit =
        app.dynamicLetterWebView.loadUrl("javascript: window.navigateBack()")

    override fun onBackPressed() {
        if (app.isNetworkAvailable()) {
            navigateBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = DynamicLetterWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createChatHelper()
            .setTitleRes(R.string.loan_dynamic_letter_dashboard_title)
            .setBackListener { app.dynamicLetterWebView.loadUrl("javascript: window.navigateBack()") }
            .bind()

        binding.topToolbar.navigationButton.show()

        // Gives light status bar icons against a white bar. API 30 and up use the insets
        // controller; API 26 to 29 also whiten the navigation bar through the older flags, and
        // lower versions keep the default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ (API 30+)
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 - 10 (API 26-29)
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        if (app.isNetworkAvailable()) {
            val webView = app.dynamicLetterWebView

            webView.activity = this

            // A view can have only one parent, so the shared view is detached from its previous
            // layout before it is added here; this removes every child of that old parent, not
            // just the web view.
            if (webView.parent != null) {
                (webView.parent as ViewGroup).removeAllViews()
            }

            binding.webViewLayout.addView(webView)
        } else {
            // Returning here keeps the rest of onCreate from loading into and wiring a view that
            // was never attached.
            finish()
            return
        }

        // A missing extra becomes an empty route rather than null.
        val route = intent.getStringExtra("route") ?: ""
        app.dynamicLetterWebView.loadLetter(route)

        // Pull-to-refresh is enabled only while the page is scrolled to the very top, so swiping
        // down mid-page scrolls instead of reloading.
        app.dynamicLetterWebView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.swipeRefreshLayout.isEnabled = (scrollY == 0)
        }

        binding.swipeRefreshLayout.setColorSchemeDefaults()

        binding.swipeRefreshLayout.setOnRefreshListener {
            val webView = app.dynamicLetterWebView
            // Reloads whatever URL the view now shows; when it has none, nothing is reloaded.
            webView.url?.let { url -> webView.loadLetter(url) }
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
