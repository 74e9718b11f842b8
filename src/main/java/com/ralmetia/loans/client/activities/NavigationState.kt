package com.ralmetia.loans.client.activities

import android.app.Activity

/**
 * How a screen was asked to leave once its work is done: closeActivity() is its intent's
 * CLOSE_ACTIVITY flag, which a bouncer hands on to the screen it opens.
 */
internal class NavigationState(private val activity: Activity) {
    fun closeActivity(): Boolean = activity.intent.getBooleanExtra("CLOSE_ACTIVITY", false)
}

internal val Activity.navigationState: NavigationState get() = NavigationState(this)
