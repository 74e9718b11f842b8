package app.drawing

import android.content.Context
import app.info.AppInfo

/*
 * What the shared screens read from the app info besides its ids: a branded build's own support
 * contact and feature switch. This build configures none, so the contact is blank (the screens
 * then fall back to the loan officer's) and the company is named by the app's name.
 */
val AppInfo.supportPhone: String get() = ""

val AppInfo.supportEmail: String get() = ""

val AppInfo.companyName: String get() = appName

fun AppInfo.isFeatureEnabled(): Boolean = false

/** Runs [codeToRun] on the main thread, as Context.runDelayed does. */
fun runDelayed(context: Context, codeToRun: () -> Unit) = context.runDelayed(codeToRun = codeToRun)
