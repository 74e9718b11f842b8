package logging

import android.util.Log

/** The app's log: messages and errors go to logcat under one tag. */
object Logger {
    private const val TAG = "Ralmetia"

    /** The shared log, for the callers that reach it as `Logger.default`. */
    val default: Logger get() = this

    fun log(message: String?) {
        Log.i(TAG, message ?: "null")
    }

    fun d(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    fun debug(message: String?) = d(message)

    fun warn(message: String?) {
        Log.w(TAG, message ?: "null")
    }

    fun e(t: Throwable?) {
        Log.e(TAG, t?.message ?: "error", t)
    }

    fun error(t: Throwable?) = e(t)

    fun logException(t: Throwable?) = e(t)

    fun logError(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    fun logError(t: Throwable?) = e(t)
}
