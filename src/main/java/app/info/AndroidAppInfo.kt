/*
 * Supplies the app's identity values to the AppInfo base from Android resources and the installed
 * package's metadata. Resource strings and the passcode length are read again on every access.
 * Version code and name are queried from the PackageManager each time, with fixed fallback values
 * when the lookup fails.
 */
package app.info

import android.app.Application
import android.content.pm.PackageManager
import app.drawing.recordException
import com.ralmetia.loans.client.AppResources.R
import logging.Logger

class AndroidAppInfo(private val app: Application) : AppInfo() {
    /**
     * True only for exactly three dot-separated parts that each parse as an Int: "1.2.3" passes,
     * "1.2" fails on the count, and "1..3" or "1.2.x" fail in toInt.
     */
    private fun isSemanticVersion(version: String): Boolean {
        val parts = version.split(".")
        return if (parts.size != 3) {
            false
        } else {
            try {
                parts.forEach { it.toInt() }
                true
            } catch (e: NumberFormatException) {
                false
            }
        }
    }

    override val appId: String
        get() = app.getString(R.string.app_id)

    /**
     * With both primaryId and fallbackId blank here, groupId is "" and isGroupMode is false.
     */
    override val fallbackId = ""
    override val appName: String
        get() = app.getString(R.string.app_name)

    override val versionCode: Int
        get() = try {
            val pInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            e.recordException()
            // A failed package lookup reports version code 1.
            1
        }

    // Version names that are not three numeric parts are reported as "99.9.9"
    override val versionName: String
        get() = try {
            val pInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            // A null versionName throws here and falls into the catch below, so the result is "1".
            // For example, "2.0" has two parts and becomes "99.9.9".
            val name = pInfo.versionName!!
            if (!isSemanticVersion(name)) "99.9.9" else name
        } catch (e: Exception) {
            Logger.logException(e)
            "1"
        }

    override val primaryId = ""
    override val passcodeLength: Int
        get() = app.resources.getInteger(R.integer.passcode_length)

    override val clientId: String
        get() = "YOUR_CLIENT_ID"

    override val notConnectedMessage: String
        get() = app.getString(R.string.not_connected_message)

    override val targetName: String
        get() = app.getString(R.string.target_name)
}
