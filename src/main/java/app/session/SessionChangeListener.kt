/*
 * Clears local data and ends the server session on logout, deletes scanned documents on manual
 * logout, and refreshes push token and profile on login. The constructor registers one handler per
 * session change with SessionChangeNotifier, and those handlers do all the work. The logout
 * handler reads the login flag once and then runs a fixed series of clears. Most dependencies are
 * Dagger Lazy providers, so each is only built when a handler first calls get().
 */
package app.session

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import app.api.ApiServices
import app.chat.ChatLocalStore
import app.chat2.ChannelSummaryCache
import app.contact.LinksRepository
import app.contacts2.ContactsCache as ContactsRepository
import app.customform.data.FormRequestRepository
import app.disclosure.DisclosurePackageRepository
import app.drawing.runAll
import app.loan2.AssignmentProvider
import app.loan2.LoanCache
import app.loan2.LoanLetterRepository
import app.loan2.LoanLimitRepository
import app.loan2.ScreenshotManager
import app.loan2.Updater
import app.loans.LoanAppsRepository
import app.logging.AnalyticsTracker
import app.prefs.AppPrefs
import app.push.PushTokenRepository
import app.rss2.RssCache
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.pricing.utils.OBUtils
import com.ralmetia.scanner.utils.ScannerUtils
import data.borrower.BorrowerContextRepository
import data.cache.PageCache
import dagger.Lazy as LazyProvider
import push.PushToken
import java.util.concurrent.TimeUnit

/**
 * Has no state of its own; everything it does lives in closures that the constructor registers.
 */
class SessionChangeListener {

    /**
     * The lint suppression allows direct android.util.Log instead of Timber for this single debug
     * message.
     */
    @SuppressLint("LogNotTimber")
    fun logRegistration() {
        Log.d("SESSION_CHANGE_LISTENER", "Registration Insured")
    }

    /**
     * Each handler runs each time its SessionChange fires, not once.
     */
    internal constructor(
        sessionChanges: SessionChangeNotifier,
        loanUtils: LazyProvider<LoanLetterRepository>,
        messagesDao: LazyProvider<PageCache>,
        contactsDatabase: LazyProvider<ContactsRepository>,
        passcodeStore: LazyProvider<PasscodeStore>,
        sessionStorage: LazyProvider<SessionStorage>,
        sessionUtils: LazyProvider<SessionUtils>,
        pushTokenUtils: LazyProvider<PushTokenRepository>,
        countyDatabase: LazyProvider<LoanLimitRepository>,
        serviceProvider: ApiServices,
        snChatServiceProvider: SNChatServiceProvider,
        updater: LazyProvider<Updater>,
        prefs: LazyProvider<AppPrefs>,
        logUtils: LazyProvider<AnalyticsTracker>,
        scannerUtils: LazyProvider<ScannerUtils>,
        screenshotUtils: LazyProvider<ScreenshotManager>,
        obUtils: LazyProvider<OBUtils>,
        rssCache: LazyProvider<RssCache>,
        loanAppsRepository: LazyProvider<LoanAppsRepository>,
        disclosurePackageDAO: LazyProvider<DisclosurePackageRepository>,
        assignmentProvider: LazyProvider<AssignmentProvider>,
        cfrRepo: LazyProvider<FormRequestRepository>,
        linkUtils: LazyProvider<LinksRepository>,
        loanAppStatusCache: LazyProvider<LoanCache>,
        channelSummaryCache: LazyProvider<ChannelSummaryCache>,
        chatDao: LazyProvider<ChatLocalStore>,
        app:LazyProvider<GlobalApplication>
    ) {

        // Unlike the other dependencies, this calls app.get() right away at construction rather
        // than when a handler runs.
        val borrowerContext :BorrowerContextRepository = BorrowerContextRepository.getInstance(app.get())


        // Logout handler: ends the server session only if a user was logged in, and clears local
        // stores either way.
        sessionChanges.registerListener("LOGGED OUT HANDLER", true, SessionChangeNotifier.SessionChange.LOGGED_OUT) {
            // Read once before any clearing, so every later step sees the state from before
            // logout.
            val isLoggedIn = sessionStorage.get().isLoggedIn
            if (isLoggedIn) { logUtils.get().resetLastAppOpened() }

            // The remote logout lambda is listed before clearDeclaredKeys, so if runAll runs its
            // arguments in order, the stored push token can still be read when it is sent.
            runAll(
                loanUtils.get()::clearCache,
                messagesDao.get()::clear,
                contactsDatabase.get()::clearAllContacts,
                countyDatabase.get()::clearLimits,
                passcodeStore.get()::clearPasscode,
                screenshotUtils.get()::clearStaleScreenshots,
                prefs.get()::clearAll,
                obUtils.get()::clearCache,
                rssCache.get()::clearAll,
                loanAppsRepository.get()::resetEditableStream,
                disclosurePackageDAO.get()::clear,
                assignmentProvider.get()::evictAll,
                cfrRepo.get()::clear,
                linkUtils.get()::clearCache,
                loanAppStatusCache.get()::clear,
                channelSummaryCache.get()::clear,
                chatDao.get()::clearMessages,
                borrowerContext::clearBorrowerContext,
                {
                    // Stops chat and sends logout with the stored push token, or "" if none, plus
                    // the device id. The call runs on the RxJava io scheduler, and the caller
                    // blocks for at most 500 ms.
                    if (isLoggedIn) {
                        snChatServiceProvider.stop()
                        serviceProvider.service
                            .logout(
                                sessionStorage.get().getString("push_token") ?: "",
                                prefs.get().deviceId
                            )
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .blockingAwait(500, TimeUnit.MILLISECONDS)
                    }
                },
                sessionStorage.get()::clearDeclaredKeys,
                if (isLoggedIn) { sessionUtils.get()::purgeAuthStream } else { {} }
            )

            // All notifications are cancelled after the local clears, so none stay visible after
            // logout.
            val notificationManager = app.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }

        // On manual logout, scanned documents are deleted as well, on top of the general logout
        // clears.
        sessionChanges.registerListener("MANUAL LOGGED OUT HANDLER", false, SessionChangeNotifier.SessionChange.MANUAL_LOGGED_OUT,
            scannerUtils.get()::deleteAllDocs)

        // Login handler: refreshes push token and profile only while the session reports logged
        // in.
        sessionChanges.registerListener("LOGGED IN HANDLER", true, SessionChangeNotifier.SessionChange.LOGGED_IN) {
            if (sessionStorage.get().isLoggedIn) {

                // A token is requested only when none is stored. Failures are passed to
                // logPushTokenError.
                if (sessionStorage.get().getString("push_token") == null) {
                    pushTokenUtils.get().resolveToken().subscribe(::onPushTokenResult, { logPushTokenError(logUtils, it) })
                }

                // Refreshes the profile without refreshing the session and blocks for up to 60
                // seconds. Errors are turned into completion, so the handler itself does not fail.
                updater.get().withoutSessionRefresh().withProfileRefresh().update()
                    .onErrorComplete {
                        handleSubscribeError(logUtils, it)
                    }
                    .blockingAwait(60, TimeUnit.SECONDS)
            }
        }
    }

    private fun onPushTokenResult(token: PushToken) {

    }

    /**
     * Sends push token resolution errors to the analytics tracker.
     */
    private fun logPushTokenError(logUtils: LazyProvider<AnalyticsTracker>, error: Throwable) {
        logUtils.get().recordError(error)
    }

    /**
     * Prints and records the error. It always returns true, so onErrorComplete swallows every
     * error from the update.
     */
    private fun handleSubscribeError(logUtils: LazyProvider<AnalyticsTracker>, error: Throwable): Boolean {
        error.printStackTrace()
        logUtils.get().recordError(error)

        return true
    }

}
