/*
 * Builds, but does not show, a confirmation dialog whose message depends on the drafts count
 * passed in. The inflated layout sits in an AlertDialog with a Material action-bar overlay theme,
 * and the system bars are lightened to suit a white status bar. Close and keep-editing only
 * dismiss; go-to-dashboard also resets the host's unread count and sends a back press. The
 * companion factory delegates to a fresh instance, which keeps no state.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.graphql.ViewIds
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.loans.client.AppResources.R

class ExitDocUploadDialog {

    companion object Factory {
        fun create(activity: Activity, draftsCount: Int): Dialog {
            return ExitDocUploadDialog().create(activity, draftsCount)
        }
    }

    fun create(activity: Activity, draftsCount: Int): Dialog {
        val contentView = activity.layoutInflater.inflate(R.layout.exit_doc_upload_dialog, null)
        // Each call creates a new AlertDialog, so the local click handlers below capture only this
        // dialog and this activity.
        val builder = AlertDialog.Builder(activity, android.R.style.ThemeOverlay_Material_ActionBar).setView(contentView)
        val result = builder.create()

        // White status bar with light system bar appearance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            result.window?.statusBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
            // On API R and later only the status bar colour is set, and the navigation bar keeps
            // its default. The same value is passed as appearance and mask, so only that bit
            // changes.
            result.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(8, 8)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            result.window?.statusBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
            result.window?.navigationBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
            result.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        fun onCloseClick() {
            result.dismiss()
        }

        fun onKeepEditingClick() {
            result.dismiss()
        }

        // Only works when the host is a TalreDorActivity; the cast throws for any other
        // activity. The unread count is set to 0 before leaving.
        fun onGoToDashboardClick() {
            result.dismiss()
            (activity as TalreDorActivity).unreadCount = 0
            // Dismissing before the back press closes the dialog before the activity handles back
            // navigation.
            activity.onBackPressed()
        }

        contentView.apply {
            // draftsCount both selects the plural form and fills the format argument; for example,
            // 3 picks the plural wording with 3 inserted.
            findViewById<TextView>(ViewIds.DOC_EXIT_TEXT).text =
                    activity.resources.getQuantityString(R.plurals.doc_exit_dialog_text, draftsCount, draftsCount)

            findViewById<Button>(ViewIds.DOC_EXIT_KEEP_EDITING_BUTTON).apply {
                isEnabled = true
                setOnClickListener { onKeepEditingClick() }
            }

            findViewById<ImageButton>(ViewIds.DOC_EXIT_CLOSE_BUTTON).apply {
                setOnClickListener { onCloseClick() }
            }

            findViewById<Button>(ViewIds.DOC_EXIT_GO_TO_DASHBOARD).apply {
                setOnClickListener { onGoToDashboardClick() }
            }
        }

        return result
    }

}
