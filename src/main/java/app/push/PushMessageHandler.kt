/*
 * Turns an incoming push payload into either a device snapshot upload or a user-facing
 * notification. handlePushData works only for a logged-in user. The "appy_snappy" command builds
 * an ActivationRequest from session values and posts it. Every other payload may trigger an
 * update, is logged, and goes to showNotification once the current profile loads. showNotification
 * picks the activity a tap opens from the payload's command and the user's permissions, loads the
 * profile image for the large icon, and posts through the NotificationHelper companion, which also
 * keeps one group summary posted. Payloads flagged review_voa also reload the referenced loan app
 * or loan and then broadcast a reload request.
 */
package app.push

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.loans.client.R
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.underwriting.views.AUSActivity
import app.contact.ProfileRepository
import app.api.ApiServices
import app.chat2.ChatUtils
import app.drawing.getAppName
import app.drawing.isTruthy
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanType
import app.loan2.HomeActivityResolver
import app.loan2.LoanLetterRepository
import app.loan2.PicassoUtils
import app.loan2.RxSchedulers
import app.loan2.Updater
import app.loans.LoanAppsRepository
import app.logging.AnalyticsTracker
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.PermissionChecker
import app.session.SessionStorage
import contacts.LOProfile
import io.reactivex.Observable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import push.ActivationRequest

/**
 * Dependencies are injected; Updater is wrapped in dagger.Lazy, so it is only created on the first
 * payload that asks for a refresh.
 */
class PushMessageHandler(
    private val application: GlobalApplication,
    private val prefs: AppPrefs,
    private val picassoUtils: PicassoUtils,
    private val profileProvider: ProfileRepository,
    private val updater: dagger.Lazy<Updater>,
    private val sessionStorage: SessionStorage,
    private val serviceProvider: ApiServices,
    private val logUtils: AnalyticsTracker,
    private val userPermissions: PermissionChecker,
    private val chatUtils: ChatUtils,
    private val loanUtils: LoanLetterRepository,
    private val loanAppRepository: LoanAppsRepository,
    private val snChatServiceProvider: SNChatServiceProvider,
    private val myLoanActivityResolver: HomeActivityResolver
) {
    /**
     * The subscribe calls below return Disposables that are not kept, which is why the
     * ignored-result lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    fun handlePushData(data: Map<String, String>) {
        // Payloads for a logged-out user are dropped entirely, including the snapshot command and
        // any notification.
        if (!userPermissions.isLoggedIn()) return

        val cmd = data["cmd"]
        // The snapshot command never shows a notification; every other payload, including one with
        // no cmd, goes to the else branch.
        if (cmd == "appy_snappy") {
            val deviceId = prefs.deviceId

            // String fields fall back to an empty string when the session lacks the key, entityId
            // is the stored integer user id turned to text, and the five device metrics are fixed
            // at -1.
            val activationRequest = ActivationRequest(
                appName = getAppName(application),
                deviceType = "Android",
                osVersion = Build.VERSION.RELEASE,
                productName = "${Build.MANUFACTURER} ${Build.MODEL}",
                defaultBrowser = getEmailAppPackage(application), // this is a package name like com.whatever.package
                activationCode = sessionStorage.getString("default_activation_code") ?: "",
                deviceId = deviceId,
                email = sessionStorage.getString("user_email") ?: "",
                entityId = sessionStorage.readInt("user_id")?.toString() ?: "",
                firstName = sessionStorage.getString("first_name") ?: "",
                lastName = sessionStorage.getString("last_name") ?: "",
                packageName = application.packageName,
                accountType = sessionStorage.getString("account_type") ?: "",
                active = sessionStorage.anyBooleanTrue("active"),
                accountLocked = sessionStorage.anyBooleanTrue("accountLocked"),
                permissionFlags = getPermissionFlags(),
                batteryLevel = -1,
                freeMemory = -1,
                totalMemory = -1,
                freeStorage = -1,
                totalStorage = -1,
                token = sessionStorage.getString("token") ?: ""
            )

            // The request runs inside the chain through flatMapCompletable; doOnError records a
            // failure, and the empty error consumer then swallows it, so a failed upload never
            // reaches the caller.
            Observable.just(activationRequest)
                .flatMapCompletable { sendActivationRequest(it) }
                .doOnError { logPushError(it) }
                .subscribe({ noOp() }, { })
        } else {
            // Only the presence of "refresh" matters, not its value, and the update runs only once
            // an activation code is stored.
            if (data.containsKey("refresh")) {
                if (prefs.getString(StringPref.ACTIVATION_CODE) != null) {
                    updater.get().update().subscribe(::noOp, ::logUpdateError)
                }
            }

            Timber.d("\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
            // Every key and value of the payload is written to the debug log.
            data.keys.forEach {
                Timber.d("\u2502 \"$it\" \u2192 \"${data.get(it).toString()}\"")
            }
            Timber.d("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")

            // The notification waits for the profile, because the title falls back to the
            // profile's full name and the large icon comes from its image URL; if the load fails,
            // the error is recorded and nothing is shown.
            profileProvider.loadCurrentProfile(false)
                .subscribe(
                    { profile -> showNotification(data, profile) },
                    ::logThrowable
                )
        }
    }

    private fun noOp() {}

    /**
     * Sent after a review_voa reload succeeds; the extra is always false.
     */
    private fun sendReloadBroadcast() {
        val localBc = LocalBroadcastManager.getInstance(application)
        val reloadBroadcast = Intent("RELOAD_REQUEST_BROADCAST_RECEIVER")
        reloadBroadcast.putExtra("RELOAD the bottom sheet?", false)
        localBc.sendBroadcast(reloadBroadcast)
    }

    /**
     * Returns the service call unsubscribed; it runs only when flatMapCompletable in
     * handlePushData subscribes to it.
     */
    private fun sendActivationRequest(request: ActivationRequest) =
        serviceProvider.service.sendDeviceSnapshot(request)

    /**
     * Each entry maps a display label to the matching session flag read through anyBooleanTrue,
     * and the map is sent as permissionFlags in the snapshot.
     */
    private fun getPermissionFlags(): HashMap<String, Boolean> =
        hashMapOf(
            "Has 1003" to sessionStorage.anyBooleanTrue("user_has_1003"),
            "Allow Unassociated Prequal" to sessionStorage.anyBooleanTrue("user_has_unassociated_prequal"),
            "Require Passcode" to sessionStorage.anyBooleanTrue("company_requires_authentication"),
            "Has Education" to sessionStorage.anyBooleanTrue("user_has_education"),
            "Allow Loan App Access" to sessionStorage.anyBooleanTrue("user_has_loan_app_access"),
            "Allow Loan App Create" to sessionStorage.anyBooleanTrue("user_has_loan_app_create"),
            "Has Pre Approval" to sessionStorage.anyBooleanTrue("user_has_pre_approval"),
            "Has Scanner" to sessionStorage.anyBooleanTrue("user_has_scanner"),
            "Has Prequal" to sessionStorage.anyBooleanTrue("user_has_prequal"),
            "Has Calculator" to sessionStorage.anyBooleanTrue("user_has_calculator"),
            "Cobrand Permission" to sessionStorage.anyBooleanTrue("partners_enabled"),
            "Allow Create Partner" to sessionStorage.anyBooleanTrue("allowCreatePartner"),
            "Allow OB Search" to sessionStorage.anyBooleanTrue("user_has_ob_search"),
            "Has MMG" to sessionStorage.anyBooleanTrue("user_has_mmg"),
            "Has VOA" to sessionStorage.anyBooleanTrue("hasVoa"),
            "Has My Loan" to sessionStorage.anyBooleanTrue("user_has_myloan"),
            "Has App Users" to sessionStorage.anyBooleanTrue("user_has_app_users")
        )

    // get default email app
    private fun getEmailAppPackage(context: Context): String {
        val emailTo = Intent(Intent.ACTION_MAIN)
        emailTo.addCategory(Intent.CATEGORY_APP_EMAIL)
        val pm = context.packageManager
        // Only the package name of the resolved handler is reported; when no activity resolves,
        // the result is an empty string.
        val ri = pm.resolveActivity(emailTo, PackageManager.MATCH_DEFAULT_ONLY)
        return ri?.activityInfo?.packageName ?: ""
    }

    /**
     * The three loggers below do the same two steps, printing the stack trace and recording the
     * error, and differ only in order.
     */
    private fun logPushError(throwable: Throwable) {
        throwable.printStackTrace()
        logUtils.recordError(throwable)
    }

    private fun logUpdateError(error: Throwable) {
        logUtils.recordError(error)
        error.printStackTrace()
    }

    private fun logThrowable(throwable: Throwable) {
        logUtils.recordError(throwable)
        throwable.printStackTrace()
    }

    private fun showNotification(
        data: Map<String, String?>,
        loProfile: LOProfile
    ) {
        // The effective profile supplies both the fallback title and the large icon URL below.
        val profile = loProfile.effectiveProfile

        // The notification shares GROUP_KEY and CHANNEL_ID with the summary NotificationHelper
        // posts, so the system bundles it under that summary; BigTextStyle lets a long "msg"
        // expand, and the title comes from "title" or else the profile's full name.
        val nativeMessageBuilder = NotificationCompat.Builder(application, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_img)
            .setContentTitle(data["title"] ?: profile.fullName)
            .setContentText(data["msg"])
            .setAutoCancel(true)
            .setGroup(NotificationHelper.GROUP_KEY)
            .setStyle(NotificationCompat.BigTextStyle())


        // Stays null unless a branch below picks a target; a null intent falls back to
        // MessagesActivity.
        var intent: Intent? = null
        val loanTask = data["sent_for_loan_task"]

        // A loan-task push wins over any cmd, but only the exact string "true" opens
        // ActivityFeedActivity with fragmentNumber 1.
        if (data.containsKey("sent_for_loan_task") && loanTask == "true") {
            intent = Intent(application, ActivityFeedActivity::class.java)
            intent.putExtra("fragmentNumber", 1)
        } else if (data.containsKey("cmd")) {
            val cmd = data["cmd"]

            // Chat messages return before any notification or sn_message broadcast; the payload
            // goes to chatUtils only when no chat connection is held.
            if (cmd == "chat_message_action") {
                // if there's already a connection, let it receive the message natively
                if (snChatServiceProvider.connectionSubject == null) {
                    // Missing chat fields are passed on as empty strings rather than null.
                    val chatMessageGuid = data["chat_message_guid"] ?: ""
                    val chatChannelGuid = data["chat_channel_guid"] ?: ""
                    val fromUserGuid = data["from_user_guid"] ?: ""
                    val msg = data["msg"] ?: ""
                    chatUtils.handlePushMessage(
                        chatMessageGuid,
                        chatChannelGuid,
                        fromUserGuid,
                        msg
                    )
                }
                return // don't bother sending to NotificationHelper either
            } else if (userPermissions.hasPermission("user_has_myloan") || userPermissions.canManageMyLoan()) {
                // A non-blank loan_guid makes the target a LOAN; a missing or blank one makes it a
                // LOAN_APP.
                val loanType =
                    if (data["loan_guid"].isNullOrBlank()) LoanType.LOAN_APP else LoanType.LOAN

                // For example, loan_guid " " and loan_app_guid "A1" give loanId "A1" with type
                // LOAN_APP, while loan_guid "L9" gives "L9" with type LOAN; if neither is present,
                // loanId is blank and no borrower_context is attached.
                val loanId = data["loan_guid"]?.takeIf { it.isNotBlank() } ?: data["loan_app_guid"] ?: ""

                // A cmd not listed here leaves intent null, so the tap opens MessagesActivity.
                when (cmd) {
                    "view_loan_app", "view_documents", "view_milestones", "view_custom_form" -> {
                        intent = Intent(application, myLoanActivityResolver.getActivityClass())
                        intent.putExtra("force_loan_reload", true)

                        if (loanId.isNotBlank()) {
                            intent.putExtra(
                                "borrower_context",
                                Loan(loanType, loanId)
                            )
                        }
                    }
                    "view_disclosure_package" -> {
                        // app_user accounts open the resolver's activity at the disclosure, while
                        // any other account opens RequestedDocsActivity for loan_guid, always
                        // typed as LOAN, whatever loanType was derived above.
                        val accountType = sessionStorage.getString("account_type")

                        if (accountType == "app_user") {
                            intent = Intent(application, myLoanActivityResolver.getActivityClass())

                            intent.putExtra("force_loan_reload", true)
                            intent.putExtra("open_disclosure", data["disclosure_assignment_guid"])
                        } else {
                            intent = Intent(application, RequestedDocsActivity::class.java)
                            val loan2 = Loan(LoanType.LOAN, data["loan_guid"] ?: "")
                            intent.putExtra("abstract_loan_id", loan2)
                            intent.putExtra("force_loan_reload", true)
                            intent.putExtra("FOR_CURRENT_USER_PARAM", true)
                        }

                        // borrower_context is attached in both account cases, using the derived
                        // loanType and loanId.
                        if (loanId.isNotBlank()) {
                            intent.putExtra(
                                "borrower_context",
                                Loan(loanType, loanId)
                            )
                        }
                    }
                    "view_du_findings" -> {
                        // The loan guid for DU findings is read from the "detail" key, not from
                        // loan_guid.
                        val loanGuid = data["detail"]

                        intent = Intent(application, AUSActivity::class.java)

                        intent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
                        intent.putExtra("LOAN_GUID", loanGuid)
                        intent.putExtra("CAN_REQUEST_DU", true)
                    }
                }
            }

            // Every payload with a cmd reaches this broadcast except chat messages, even when no
            // navigation permission applies, and it is sent before the notification is posted.
            val reloadBroadcast = Intent("sn_message")
            reloadBroadcast.putExtra("refresh", true)
            val localBc = LocalBroadcastManager.getInstance(application)
            localBc.sendBroadcast(reloadBroadcast)
        }

        if (intent == null) {
            intent = Intent(application, MessagesActivity::class.java)
            intent.putExtra("FROM_PUSH", true)
        }

        // The intent is launched from the application context rather than from an activity, so it
        // asks for a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Request code 0 with FLAG_UPDATE_CURRENT means a later push aimed at an equal intent
        // (same action and component; extras are not compared) reuses the same PendingIntent and
        // replaces its extras, so an older notification for that activity opens with the newest
        // extras.
        nativeMessageBuilder.setContentIntent(
            PendingIntent
                .getActivity(
                    application,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
        )

        // Picasso's get() blocks until the image loads; success posts the notification with the
        // bitmap as large icon, and an IOException posts it without one. Only IOException is
        // caught here.
        RxSchedulers
            .maybeFromEmitter<Bitmap> {
                try {
                    picassoUtils.loadUrl(profile.profileImgUrl)
                        .get()
                        .run { it.onSuccess(this) }
                } catch (e: IOException) {
                    it.onError(e)
                }
            }.subscribe(
                { showNotificationWithIcon(nativeMessageBuilder, it) },
                { showNotificationWithoutIcon(nativeMessageBuilder, it) }
            )

        val reviewVoa = data["review_voa"]
        // toBoolean gives true only for the text "true" in any letter case.
        if (reviewVoa?.toBoolean().isTruthy()) {
            // A missing owner_guid, a null owner_type or an unknown owner_type throws here, after
            // the notification has already been handed to the image load.
            val ownerGuid = data["owner_guid"]
                ?: throw NullPointerException(application.getString(R.string.review_voa_owner_guid_null))
            val ownerType = data["owner_type"]

            // A UserLoanApp owner reloads through the loan app repository and a Loan owner through
            // the loan letter repository; both send the reload broadcast on success and record the
            // error on failure.
            if (ownerType == "UserLoanApp") {
                loanAppRepository.getLoanApp(Loan(LoanType.LOAN_APP, ownerGuid), true)
                    .subscribe({ onVoaLoanAppSaved(it) }, { logVoaError(it) })
            } else if (ownerType == "Loan") {
                loanUtils.loadLoan(Loan(LoanType.LOAN, ownerGuid), true)
                    .subscribe({ onVoaLoanSaved(it) }, { logLoanError(it) })
            } else if (ownerType == null) {
                throw NullPointerException(application.getString(R.string.review_voa_owner_null))
            } else {
                throw Exception(application.getString(R.string.invalid_code))
            }
        }
    }

    private fun showNotificationWithIcon(builder: NotificationCompat.Builder, bitmap: Bitmap) {
        NotificationHelper.showNotification(
            application,
            builder.setLargeIcon(bitmap)
        )
    }

    /**
     * The load error is printed, and the same builder is posted without a large icon, so a broken
     * image URL still shows the message.
     */
    private fun showNotificationWithoutIcon(
        builder: NotificationCompat.Builder,
        it: Throwable
    ) {
        it.printStackTrace()
        NotificationHelper.showNotification(application, builder)
    }

    /**
     * The loaded value is not used; only the reload broadcast matters.
     */
    private fun onVoaLoanAppSaved(loanApp: LoanApp?) {
        sendReloadBroadcast()
    }

    private fun logVoaError(throwable: Throwable) {
        logUtils.recordError(throwable)
    }

    private fun onVoaLoanSaved(loan: Loan2?) {
        sendReloadBroadcast()
    }

    private fun logLoanError(throwable: Throwable) {
        logUtils.recordError(throwable)
    }

    /**
     * The companion is named NotificationHelper, so the class body refers to its members through
     * that name.
     */
    companion object NotificationHelper {
        private const val GROUP_KEY = "com.ralmetia.STANDARD_NOTIFICATIONS"
        private const val CHANNEL_ID = "sn_main_channel"
        /**
         * A fixed summary id makes each post replace the single group summary instead of adding a
         * new one.
         */
        private const val SUMMARY_ID = Int.MAX_VALUE

        /**
         * The default id is the current epoch milliseconds cut to Int, keeping the low 32 bits;
         * for example, 4,294,967,297 ms becomes 1, and the result can be negative. Two posts in
         * the same millisecond share an id, so the second replaces the first.
         */
        fun showNotification(
            con: Context,
            incomingBuilder: NotificationCompat.Builder,
            id: Int = Calendar.getInstance().timeInMillis.toInt()
        ) {
            // The summary is posted again before every child; it has no title or text of its own,
            // only the group and summary flags.
            NotificationManagerCompat.from(con).apply {
                // create summary
                notify(
                    SUMMARY_ID,
                    NotificationCompat.Builder(con, CHANNEL_ID)
                        .setSmallIcon(R.drawable.notification_img)
                        .setGroup(GROUP_KEY)
                        .setGroupSummary(true)
                        .setStyle(NotificationCompat.BigTextStyle())
                        .setAutoCancel(true)
                        .build()
                )

                // post individual notif
                notify(id, incomingBuilder.build())
            }
        }
    }
}
