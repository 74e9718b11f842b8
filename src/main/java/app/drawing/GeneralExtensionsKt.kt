/*
 * General helpers: a device name stripped to ASCII, truthiness for arbitrary values, a main-thread
 * check, a membership test, a batch runner and an unsynchronized lazy delegate.
 */
package app.drawing

import android.os.Looper
import device.DeviceInfo
import logging.Logger

fun getSanitizedDeviceName(): String = try {
    DeviceInfo.getDeviceName()
        .replace("[^\\x00-\\x7F]".toRegex(), "") //remove non-ASCII characters (like ðŸ“±)
} catch (t: Throwable) {
    // Any failure while reading the name is logged and yields an empty string.
    Logger.logException(t)
    ""
}

fun Any?.isTruthy(): Boolean = when (this) {
    is Boolean -> this == true
    is Number -> this.toDouble() != 0.0
    is String -> this.isNotEmpty()
    null -> false
    else -> true
}

fun Any?.isFalsy() = !this.isTruthy()

fun isMainThread() = Thread.currentThread() == Looper.getMainLooper().thread

fun <T> T.isAnyOf(vararg types: T) = types.any { this == it }

/**
 * Every op runs even if earlier ones throw; their exceptions are only printed.
 */
fun runAll(vararg ops: () -> Unit) {
    ops.forEach { op ->
        try {
            op.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * There is no synchronization, so the value must be read from one thread only.
 */
fun <T> lazyFromOp(op: () -> T) =
    lazy(LazyThreadSafetyMode.NONE) { op.invoke() }
