/*
 * Builds, without showing, a dialog that asks the user to start a new loan application behind a
 * confirming checkbox. Texts come from the activity's cRes by key, and a view binding replaces
 * view lookups. Clicking the checkbox row flips it and sets the confirm button to match. Confirm
 * dismisses the dialog and launches two activities in sequence: a home screen, chosen by the
 * optional resolver, then the embedded loan app flagged for a multi-loan application. Later and
 * close only dismiss.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.NewLoanAppDialogBinding
import app.loan2.HomeActivityResolver
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity

class NewLoanAppDialog2 {

    companion object Factory {
        fun create(activity: SNAppCompatActivity, myLoanActivityResolver: HomeActivityResolver? = null): Dialog {
            return NewLoanAppDialog2().create(activity, myLoanActivityResolver)
        }
    }

    fun create(activity: SNAppCompatActivity, myLoanActivityResolver: HomeActivityResolver?): Dialog {
        val binding = NewLoanAppDialogBinding.inflate(LayoutInflater.from(activity))
        val theme = android.R.style.ThemeOverlay_Material_ActionBar
        val builder = AlertDialog.Builder(activity, theme).setView(binding.root)
        val result = builder.create()

        // White status bar with light system bar appearance
        if (activity !is NewMyLoanActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                result.window?.statusBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
                result.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(8, 8)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                result.window?.statusBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
                result.window?.navigationBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
                result.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        fun onCheckRowClick() {
            // After each row click the confirm button follows the checkbox, so unchecking disables
            // it. Until the first click it keeps the enabled state set during setup.
            binding.checkbox.checked = !binding.checkbox.checked
            binding.confirmButton.isEnabled = binding.checkbox.checked
        }

        fun onLaterClick() {
            result.dismiss()
        }

        fun onConfirmClick() {
            result.dismiss()
            // Without a resolver, NewMyLoanActivity is the target.
            val activityClass = myLoanActivityResolver?.getActivityClass() ?: NewMyLoanActivity::class.java
            // The two starts run in order. With default launch modes the embedded loan app opens
            // on top of the home screen, and back returns there.
            activity.startActivity(Intent(activity, activityClass))
            activity.startActivity(Intent(activity, EmbeddedLoanAppActivity::class.java)
                .putExtra("for_multi_loan_app", true))
        }

        fun onCloseClick() {
            result.dismiss()
        }

        binding.apply {
            // Every label is read by string key through cRes rather than set from layout
            // resources.
            title.text = activity.cRes.getString("new_loan_app_dialog_title")
            text.text = activity.cRes.getString("new_loan_app_dialog_text")
            checkbox.label = activity.cRes.getString("new_loan_app_dialog_checkbox")
            checkbox.onClick = View.OnClickListener { onCheckRowClick() }
            laterButton.setOnClickListener { onLaterClick() }

            confirmButton.isEnabled = true
            confirmButton.text = activity.cRes.getString("new_loan_app_dialog_confirm_button")
            confirmButton.setOnClickListener { onConfirmClick() }

            closeButton.setOnClickListener { onCloseClick() }
        }

        return result
    }

}
