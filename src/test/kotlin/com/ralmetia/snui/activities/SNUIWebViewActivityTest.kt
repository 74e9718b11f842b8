/*
 * Checks that SNUIWebViewActivity, started with a URL in its intent extra, loads that URL. The
 * test runs the activity through setup, drains the main looper, finds the WebView anywhere in the
 * window's view tree, and then reads the last URL that WebView was given.
 */
package com.ralmetia.snui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opens the SNUI web view screen the way its callers start it and checks that it loads the page. */
@RunWith(RobolectricTestRunner::class)
class SNUIWebViewActivityTest {

    /**
     * Searches depth-first and returns the first WebView in child order. It returns null when the
     * tree holds none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun loadsTheUrlFromTheIntentExtra() {
        val url = "http://localhost:3000/help"
        val intent = Intent(RuntimeEnvironment.getApplication(), SNUIWebViewActivity::class.java)
            .putExtra(SNUIWebViewActivity.EXTRA_WEBVIEW_URL, url)
        val activity = Robolectric.buildActivity(SNUIWebViewActivity::class.java, intent).setup().get()
        // Runs work queued on the main thread during setup, so a posted load has happened before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = findWebView(activity.window.decorView)
        assertNotNull(webView)
        // Robolectric's shadow keeps the last URL passed to the WebView's loadUrl.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
