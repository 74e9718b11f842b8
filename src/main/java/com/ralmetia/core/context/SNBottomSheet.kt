/*
 * A base bottom sheet that injects its dependencies in onCreate and, from onCreate to onDestroy,
 * listens for local broadcasts asking it to reload. Rx subscriptions, including debounced click
 * bindings, go to a fragment-scoped view model. An OK result for the contact request code also
 * triggers a reload.
 */
package com.ralmetia.core.context

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import app.core.injection.LoanAppHost
import app.di.ScreenVisitor
import app.drawing.debounceClicks
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.disposables.Disposable

abstract class SNBottomSheet : BottomSheetDialogFragment(), LoanAppHost{
    private val viewModel: SNBaseViewModel by viewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only an OK result for PHONE_PERMISSION_LOAD_A_CONTACT is handled here; every other
        // result goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == PHONE_PERMISSION_LOAD_A_CONTACT) {
            reload()
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate and comes before the receiver is registered, so a
        // reload broadcast can only arrive once subclass dependencies are set.
        injectDependencies(GlobalApplication.component)
        LocalBroadcaster
                .getInstance(requireContext())
                .registerReceiver(reloadRequestBroadcastReceiver, IntentFilter(RELOAD_REQUEST_BROADCAST_RECEIVER))
    }

    @CallSuper
    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate; a
        // subclass that skips super would leave the receiver registered.
        LocalBroadcaster
                .getInstance(requireContext())
                .unregisterReceiver(reloadRequestBroadcastReceiver)
        super.onDestroy()
    }

    protected abstract fun injectDependencies(visitor: ScreenVisitor)

    private val reloadRequestBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without the RELOAD_BOTTOM_SHEET extra are ignored, and a present extra
            // that isn't a boolean reads as false.
            if (intent.hasExtra(RELOAD_BOTTOM_SHEET)) {
                reload(intent.getBooleanExtra(RELOAD_BOTTOM_SHEET,false))
            }
        }
    }

    protected fun addDisposable(disposable: Disposable?) {
        // Null disposables are dropped silently.
        if (disposable != null) {
            viewModel.addDisposable(disposable)
        }
    }

    fun View.bindClicks(handler: ()->Unit) {
        // Keeps the debounced click subscription so it is tracked with the view model's other
        // disposables.
        addDisposable(this.debounceClicks(handler))
    }

    /** The same, with the view as the first argument (ShareAppDialog's form). */
    @JvmName("bindClicksOf")
    fun bindClicks(view: View, handler: ()->Unit) = view.bindClicks(handler)

    companion object{
        const val RELOAD_REQUEST_BROADCAST_RECEIVER = "RELOAD_REQUEST_BROADCAST_RECEIVER"
        const val RELOAD_BOTTOM_SHEET = "RELOAD the bottom sheet?"
        const val PHONE_PERMISSION_LOAD_A_CONTACT = 123
    }
}
