/*
 * Builds a modal dialog whose only content is the sn_progress_dialog layout, with the window sized
 * to wrap that content. create() is a plain factory for new instances.
 */
package com.ralmetia.core.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.ralmetia.loans.client.AppResources.R

class SNProgressDialog : DialogFragment() {
    companion object{
        fun create(): SNProgressDialog{
            return SNProgressDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreate(savedInstanceState)
        // Inflated with no parent because the AlertDialog supplies the container. The cast fails
        // with ClassCastException if the layout root is not a LinearLayout.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.sn_progress_dialog, null) as LinearLayout
        val modalDialogView = AlertDialog.Builder(activity)
            .setView(view)
            .create()
        modalDialogView.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return modalDialogView
    }
}
