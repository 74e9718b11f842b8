/*
 * Reads SDK_INT by reflection once, when SdkVersion is first used, and calls the platform
 * addSuppressed at version 19 or above, deferring to the superclass otherwise. An unreadable,
 * missing or non-positive version is stored as null, which isSdkAtLeast treats as new enough.
 */
package app.errors2

import app.util.errors.ThrowableSuppressor

/**
 * Uses the platform's Throwable.addSuppressed when the SDK version allows it.
 **/
open class SdkAwareSuppressionStrategy() : ThrowableSuppressor() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private fun isSdkAtLeast(version: Int): Boolean {
        return SdkVersion.sdkVersion == null || SdkVersion.sdkVersion >= version
    }

    private object SdkVersion {

        internal val sdkVersion: Int?

        init {
            var version: Int? = null
            try {
                val versionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = versionClass.getField("SDK_INT")
                version = sdkIntField.get(null) as? Int
            } catch (ignore: Throwable) {
                // Ignore
            }

            sdkVersion = if (version == null || version <= 0) null else version
        }
    }

}
