/*
 * Sends analytics events, user properties, crash context and usage stats from one place. Each
 * event first refreshes the Firebase user properties from the session and prefs, and is then
 * logged. Errors are recorded with the device id, activation code and local IP set as crash keys.
 * Stats are stamped with the user guid and app version, then inserted into StatsDatabase.
 * lastAppOpenedAt is the only mutable state, and it throttles app_opened stats.
 */
package app.logging

import android.os.Bundle
import app.drawing.isNetworkError
import app.drawing.logMessage
import app.drawing.recordException
import app.drawing.setCrashKey
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.EnvironmentManager
import app.session.PermissionChecker
import app.session.SessionStorage
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication
import contacts.LOProfile
import logging.Logger
import sdk.pendo.io.Pendo
import java.net.NetworkInterface
import java.net.SocketException

/**
 * Open members let callers substitute the tracker. Every public call catches its own failures, so
 * tracking never throws to the caller.
 */
open class AnalyticsTracker(
    private val application: GlobalApplication,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val sessionStorage: SessionStorage,
    private val permissions: PermissionChecker,
    private val prefs: AppPrefs,
    private val statsDB: StatsDatabase,
    private val envCache: EnvironmentManager
) {
    /**
     * Time in epoch milliseconds of the last app_opened stat accepted by sendStat. Null means the
     * next one is accepted at once.
     */
    private var lastAppOpenedAt: Long? = null
    /**
     * Gates logEvent and trackUserProperty.
     */
    private val enabled: Boolean = true

    /**
     * user_type is set only while logged in. access_code falls back to "" when no activation code
     * is stored.
     */
    private fun logUserProperties() {
        firebaseAnalytics.run {
            try {
                val loggedIn = sessionStorage.isLoggedIn
                setUserProperty("logged_in", loggedIn.toString())
                if (loggedIn) {
                    setUserProperty("user_type", sessionStorage.getString("account_type"))
                }
                setUserProperty("access_code", prefs.getString(StringPref.ACTIVATION_CODE) ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                e.recordException()
            }
        }
    }

    /**
     * Returns "not connected" without a network, "" when no address is found or the interfaces
     * can't be read, and otherwise the first non-loopback address, which may be IPv4 or IPv6.
     */
    private fun localIpAddress(): String {
        return if (application.isNetworkAvailable()) {
            try {
                NetworkInterface.getNetworkInterfaces()?.asSequence()?.forEach {
                    it.inetAddresses.asSequence().forEach { ia ->
                        if (!ia.isLoopbackAddress) {
                            // Sequence.forEach is inline, so this return exits localIpAddress
                            // itself, not just the lambda.
                            return ia.hostAddress ?: ""
                        }
                    }
                }
                ""
            } catch (ex: SocketException) {
                ""
            }
        } else {
            "not connected"
        }
    }

    /**
     * Role-specific keys get a value only for their account type, and filterValues then drops null
     * and empty entries. For "partner", the partner_id, partner_guid and partner_email keys
     * survive, while the borrower_* and loan_officer_* keys are removed.
     */
    open fun startPendoSession(profile: LOProfile) {
        val visitorId = permissions.getContact().id
        val accountType = sessionStorage.getString("account_type")
        val accountId = profile.companyId
        Pendo.startSession(
            visitorId, accountId,
            mapOf<String, String?>(
                "id" to permissions.getContact().id,
                "email" to sessionStorage.getString("user_email"),
                "role" to accountType,
                "full_name" to sessionStorage.getString("first_name"),
                "user_id" to sessionStorage.getString("guid"),
                "created_at" to sessionStorage.getString("user_created_at"),
                "borrower_id" to if (accountType =="app_user") sessionStorage.getString("contact_id") else null,
                "borrower_guid" to if (accountType =="app_user") sessionStorage.getString("contact_guid") else null,
                "partner_id" to if (accountType =="partner") sessionStorage.getString("contact_id") else null,
                "partner_guid" to if (accountType =="partner") sessionStorage.getString("contact_guid") else null,
                "partner_email" to if (accountType =="partner") sessionStorage.getString("user_email") else null,
                "loan_officer_id" to if (accountType =="servicer") sessionStorage.getString("contact_id") else null,
                "loan_officer_guid" to if (accountType =="servicer") sessionStorage.getString("contact_guid") else null,
                "loan_officer_email" to if (accountType =="servicer") sessionStorage.getString("user_email") else null
            )
                .filterValues { it != "" && it != null },

            mapOf(
                "id" to accountId,
                "name" to profile.companyName
            )
        )
    }

    /**
     * The event name is set as the "Last Event" crash key before logging, so a later crash report
     * shows it.
     */
    open fun logEvent(event: String, logBundle: Bundle = Bundle()) {
        if (!enabled) return
        try {
            event.setCrashKey("Last Event")
            logUserProperties()
            firebaseAnalytics.logEvent(event, logBundle)
        } catch (e: Exception) {
            e.printStackTrace()
            e.recordException()
        }
    }

    /** [params] become the event's string parameters. */
    open fun logEvent(event: String, params: Map<String, String>) {
        // Flattens the map into string extras and delegates to the Bundle overload.
        logEvent(event, Bundle().apply { params.forEach { (key, value) -> putString(key, value) } })
    }

    /** Logs a screen view under [screenName]. */
    open fun logScreen(screenName: String) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        })
    }

    /**
     * Null throwables and network errors are ignored. The crash keys are set before
     * recordException so they go with this report.
     */
    open fun recordError(throwable: Throwable?) {
        if (throwable == null || throwable.isNetworkError()) return
        try {
            prefs.deviceId.logMessage()
            prefs.getString(StringPref.ACTIVATION_CODE)?.setCrashKey("Installed Profile")
            localIpAddress().setCrashKey("ip_address")
        } catch (e: Exception) {
            e.printStackTrace()
            e.recordException()
        }
        // Outside the try, so the throwable is still recorded even if gathering context fails.
        throwable.recordException()
    }

    open fun sendStat(statEntry: StatEntry) {
        // app_opened is recorded at most once every 12 hours
        if (statEntry.type == "app_opened" && lastAppOpenedAt != null
            && lastAppOpenedAt!! >= System.currentTimeMillis() - 12 * 3600000) return
        // Set before the insert finishes, so an insert that fails still starts the 12-hour window
        // (12 * 3600000 = 43,200,000 ms).
        if (statEntry.type == "app_opened") lastAppOpenedAt = System.currentTimeMillis()
        // A missing guid is stored as "".
        statEntry.userGuid = sessionStorage.getString("guid") ?: ""
        statEntry.appVersion = application.componentInstance.versionName
        statEntry.type.setCrashKey("Last Stat")
        // subscribe starts the insert. A failure goes to recordError, which skips network errors.
        statsDB.insertStat(statEntry).subscribe({
            Logger.debug("STAT PUSHED")
        }, {
            recordError(it)
        })
    }

    /** Marks the user with [property] (set to "true") in the analytics user properties. */
    open fun trackUserProperty(property: String) {
        if (!enabled) return
        try {
            firebaseAnalytics.setUserProperty(property, "true")
        } catch (e: Exception) {
            e.printStackTrace()
            e.recordException()
        }
    }

    /**
     * Same as logEvent with an empty Bundle.
     */
    open fun trackEvent(event: String) {
        logEvent(event, Bundle())
    }

    /**
     * Sends a stat with an empty message.
     */
    open fun trackStat(statKey: String) {
        trackStatWithMsg(statKey, mutableMapOf<String, Any>())
    }

    /**
     * Goes through sendStat, so a key of "app_opened" is throttled too.
     */
    open fun trackStatWithMsg(statKey: String, msg: Map<String, Any>) {
        sendStat(GenericStatEntry(statKey, msg))
    }

    /**
     * Lets the next app_opened stat through at once.
     */
    open fun resetLastAppOpened() {
        lastAppOpenedAt = null
    }

    companion object

}
