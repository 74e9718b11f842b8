/*
 * JVM actuals for the platform hooks: millisecond wall-clock time and a fixed Jvm platform.
 */
package platform

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Built only on first access; Locale.ROOT keeps formatting independent of locale.
 */
private val timeFormat by lazy { SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT) }

actual fun doNothing()
{
}

actual fun currentTimeMillis(): Long = System.currentTimeMillis()

actual fun requireNotNull(obj: Any)
{
}

actual fun currentPlatform(): Platform = Platform.Jvm
