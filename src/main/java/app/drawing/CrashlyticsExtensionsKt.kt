/*
 * Short extensions that send a throwable, a custom key or a log line to the shared Crashlytics
 * instance.
 */
package app.drawing

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Throwable.recordException() =
    FirebaseCrashlytics.getInstance().recordException(this)

/**
 * The receiver string is the value and the argument is the key.
 */
fun String.setCrashKey(key: String) =
    FirebaseCrashlytics.getInstance().setCustomKey(key, this)

fun String.logMessage() = FirebaseCrashlytics.getInstance().log(this)
