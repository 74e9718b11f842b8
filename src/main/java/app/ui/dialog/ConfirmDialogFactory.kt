package app.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.CreditConfirmCancelDialogBinding
import app.credit.auth.CreditViewModel
import com.ralmetia.loans.client.AppResources.R

class ConfirmDialogFactory() {

    companion object {
        /**
         * Builds a new factory on each call. The factory keeps no state between dialogs.
         */
        fun createDialog(fragment: Fragment, request: () -> Unit, onExit: () -> Unit, title: String, message: String, confirmText : String, cancelText:String): Dialog {
            return ConfirmDialogFactory().createDialog(fragment, request, onExit, title, message, confirmText, cancelText)
        }
    }

    /**
     * @param fragment the fragment on which to create the dialog
     * @param request creditviewmodel request to invoke
     * @param onExit method to invoke once the above request's loading livedata emits false
     */
    fun createDialog(fragment: Fragment, request: () -> Unit, onExit: () -> Unit, title: String, message: String, confirmText : String, cancelText:String): Dialog {
        val binding = CreditConfirmCancelDialogBinding.inflate(fragment.layoutInflater)
        binding.title.text = title
        binding.message.text = message
        binding.positiveButton.text = confirmText
        binding.cancelButton.text = cancelText
        val builder = AlertDialog.Builder(
            fragment.activity,
            android.R.style.ThemeOverlay_Material_ActionBar
        )
        builder.setView(binding.root)
        val dialog = builder.create()
        // White system bars with dark icons:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.window?.statusBarColor = ContextCompat.getColor(fragment.requireActivity(), R.color.sn_color_white)
            dialog.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // equal and above api 26
            dialog.window?.statusBarColor = ContextCompat.getColor(fragment.requireActivity(), R.color.sn_color_white)
            dialog.window?.navigationBarColor = ContextCompat.getColor(fragment.requireActivity(), R.color.sn_color_white)
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding.positiveButton.isEnabled = true
        // The request is expected to drive this activity-scoped model's loading state, which
        // decides when the dialog closes.
        val vm: CreditViewModel = ViewModelProvider(fragment.requireActivity() /* share same VM as activity */).get(CreditViewModel::class.java)
        binding.positiveButton.setOnClickListener { onConfirmClicked(request, vm, fragment, dialog, onExit, it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(dialog, it) }
        return dialog
    }

    private fun onCancelClicked(dialog: AlertDialog, view: View?) {
        // Exit the dialog immediately upon user clicking Cancel:
        dialog.dismiss()
    }

    private fun onConfirmClicked(
        request: () -> Unit,
        vm: CreditViewModel,
        fragment: Fragment,
        dialog: AlertDialog,
        onExit: () -> Unit,
        it: View?
    ) {
        it?.isEnabled = false
        request.invoke()
        // The observer is tied to the fragment's view lifecycle, so it stops once that view is
        // destroyed. It removes itself after the first false value.
        vm.loading.observe(
            fragment.viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(isLoading: Boolean) {
                    if (!isLoading) vm.loading.removeObserver(this)
                    onConfirmResult(dialog, onExit, isLoading)
                }
            })
    }

    private fun onConfirmResult(
        dialog: AlertDialog,
        exit: () -> Unit,
        isLoading: Boolean
    ) {
        // A true value is ignored, so the dialog stays open while loading. It closes, and onExit
        // runs, on every false value received.
        if (!isLoading) {
            dialog.dismiss()
            exit()
        }
    }
}
