package com.ralmetia.snui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import composables.SNUIWebView
import snui.theme.AppTheme

/**
 * Activity wrapper for SNUIWebView.
 *
 * Use this activity to display web content within the SNUI design system.
 *
 * ## Launch via Intent:
 *
 * ```kotlin
 * val intent = Intent(context, SNUIWebViewActivity::class.java)
 * intent.putExtra("webview_url", "https://example.com")
 * startActivity(intent)
 * ```
 *
 * @see composables.SNUIWebView for the composable you can use directly in your own screens
 */
class SNUIWebViewActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key for the web page URL.
         */
        const val EXTRA_WEBVIEW_URL = "webview_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to an empty string, so SNUIWebView always receives a non-null
        // url.
        val url = intent.getStringExtra(EXTRA_WEBVIEW_URL) ?: ""

        setContent {
            AppTheme {
                // Closing the web view finishes this activity, returning to whatever launched it.
                SNUIWebView(
                    linkUrl = url,
                    exitActionCallback = { finish() }
                )
            }
        }
    }
}
