/*
 * Launches an activity chosen by a subclass: getActivityClass picks it, createIntent wraps it in
 * an explicit Intent, and a null class makes launch do nothing.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.Intent

@Suppress("unused", "MemberVisibilityCanBePrivate")
abstract class ActivityLauncher {
    open fun launch(context: Context) {
        createIntent(context)?.let { context.startActivity(it) }
    }

    fun createIntent(context: Context): Intent? {
        return getActivityClass()?.let { Intent(context, it) }
    }

    abstract fun getActivityClass(): Class<out Activity>?
}
