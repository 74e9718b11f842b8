/*
 * Builds a dialog from LoanDialogBinding. Its exit button dismisses the dialog, runs onExit and
 * finishes the activity, while its cancel button only dismisses. Before returning, it sets a white
 * status bar with dark icons, using the insets controller on API 30 and later and system UI flags
 * on API 26 to 29. The dialog is returned unshown, so the caller decides when to call show.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import app.binding.LoanDialogBinding
import com.ralmetia.loans.client.AppResources.R

class LoanDialogFactory {

    companion object {
        /**
         * The factory holds no state, so this is the same as calling createDialog on any instance.
         */
        fun create(activity: Activity, onExit: () -> Unit): Dialog =
            LoanDialogFactory().createDialog(activity, onExit)
    }

    @Suppress("LongMethod", "ComplexMethod")
    fun createDialog(activity: Activity, onExit: () -> Unit): Dialog {
        val binding = LoanDialogBinding.inflate(activity.layoutInflater)
        val builder = AlertDialog.Builder(activity, android.R.style.ThemeOverlay_Material_ActionBar)
        builder.setView(binding.root)
        val dialog = builder.create()

        // Branches are checked in order, so API 30 and later take only the first one. Below API 26
        // neither branch runs and the window keeps its theme's bar colors.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                dialog.window?.statusBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
                // The same flag is passed as value and mask, so only the light-status-bar bit
                // changes. Unlike the API 26 branch, this one leaves the navigation bar alone.
                dialog.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                dialog.window?.statusBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
                dialog.window?.navigationBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)

                dialog.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        binding.exitButton.isEnabled = true
        binding.exitButton.setOnClickListener {
            dismissAndExit(dialog, onExit, activity, it)
        }
        binding.cancelButton.setOnClickListener {
            dismiss2(dialog, it)
        }
        return dialog
    }

    private fun dismissAndExit(dialog: AlertDialog, onExit: () -> Unit, activity: Activity, it: View) {
        dialog.dismiss()
        // onExit runs after the dialog is dismissed and before the activity is asked to finish.
        onExit.invoke()
        activity.finish()
    }

    private fun dismiss2(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }
}
