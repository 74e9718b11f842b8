/*
 * Shows user messages as toasts on the application context; showToast and showStatus use long
 * toasts, showAlert a short one.
 */
package app.nav

import app.drawing.showLongToast
import app.drawing.showShortToast
import com.ralmetia.GlobalApplication

class MessagePresenter(private val application: GlobalApplication) {

    fun showToast(message: String) {
        showLongToast(application, message)
    }

    fun showAlert(message: String) {
        application.showShortToast(message)
    }

    /**
     * Reads notConnectedMessage at call time.
     */
    fun showStatus() {
        // The text comes from the application's component instance.
        showLongToast(application, application.componentInstance.notConnectedMessage)
    }

}
