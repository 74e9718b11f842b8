/*
 * Exposes log and logEvent to JavaScript in a WebView through @JavascriptInterface, forwarding
 * them to Logger and to the injected tracker.
 */
package app.nav

import android.webkit.JavascriptInterface
import app.logging.AnalyticsTracker
import logging.Logger
import com.ralmetia.GlobalApplication
import javax.inject.Inject

@Suppress("unused")
open class JsLogBridge {
    @Inject
    lateinit var logUtils: AnalyticsTracker

    /**
     * Injection runs in init, so logUtils is set before any bridge call or runSafely uses it.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Records and prints any Exception instead of rethrowing it, so a failing call never reaches
     * the JavaScript caller.
     */
    fun runSafely(execute: () -> Unit) {
        try {
            execute.invoke()
        } catch (e: Exception) {
            logUtils.recordError(e)
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun log(message: String) = runSafely {
        Logger.log(message)
    }

    @JavascriptInterface
    fun logEvent(message: String) = runSafely {
        logUtils.trackEvent(message)
    }
}
