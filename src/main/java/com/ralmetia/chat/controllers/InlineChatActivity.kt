/*
 * Hosts an empty placeholder view and sets a white navigation bar with dark icons, choosing the
 * API by Android version. The back button first goes to helper.dismissOverlay(), and the activity
 * finishes with a fade only when that call returns false.
 */
package com.ralmetia.chat.controllers

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.appresources.R
import app.di.ScreenVisitor

class InlineChatActivity : SNAppCompatActivity() {

    override fun onBackPressed() {
        // A true result consumes this back press, so the activity stays open.
        if (helper.dismissOverlay()) return
        finish()
        // The fade has to be set right after finish() to apply to this closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Minimal placeholder content view
        val contentView = View(this)
        setContentView(contentView)
        // Set navigation bar color and system bar appearance for this activity
        val window = window
        window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
        // API 30 and up uses the insets controller, API 26 to 29 uses the deprecated view flag,
        // and older versions only get the bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Passing the same flag as value and mask turns on dark navigation bar icons and leaves
            // other appearance bits alone.
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Plain assignment replaces every other systemUiVisibility flag, unlike the masked
            // call above.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            // The divider color setter exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                window.navigationBarDividerColor =
                    ContextCompat.getColor(this, R.color.inline_chat_standalone_divider)
            }
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
