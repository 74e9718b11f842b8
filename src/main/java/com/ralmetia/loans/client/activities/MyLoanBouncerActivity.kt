/*
 * Shows no screen of its own: it starts whatever activity class HomeActivityResolver returns, asks
 * it to force a loan reload, and finishes at once. The resolver must be injected through initData
 * before onCreate reads it.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import app.di.ScreenVisitor
import app.loan2.HomeActivityResolver
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

class MyLoanBouncerActivity : SNAppCompatActivity() {

    @Inject
    lateinit var myLoanActivityResolver: HomeActivityResolver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relaunches the resolved loan screen with a forced reload, then closes this one
        val intent = Intent(this, myLoanActivityResolver.getActivityClass()).also {
            it.putExtra("force_loan_reload", true)
            // Passes the navigation state's close flag through unchanged for the target activity
            // to read.
            it.putExtra("CLOSE_ACTIVITY", navigationState.closeActivity())
        }
        startActivity(intent)
        // Finishing right after the launch removes this activity from the back stack, so Back
        // skips it.
        finish()
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

}
