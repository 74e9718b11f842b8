/*
 * Orders a credit report for a loan and publishes its progress through a replay subject that holds
 * the latest status. submitOrder resets the start time, emits an initial status, posts the
 * authorization form, and on success starts polling. Polling ticks every 100 ms, pushes a
 * time-based progress value into the subject, and calls the status endpoint only on every fiftieth
 * tick. When a status reports completion, onOrderComplete logs the outcome, reloads the loan from
 * memory, disk or network on success, and may post a notification. Errors from ordering or polling
 * publish a local_error status at progress 100.
 */
package app.credit2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import app.credit.CreditReport
import app.credit.CreditReportStatus
import app.credit.CreditReportsResponse
import app.api.ApiServices
import app.customform.LoanForm
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.LoanType
import app.loans.LoanRepository
import app.loans.loanCache
import app.cache.get
import app.loans.UncachedLoanFilter
import app.logging.AnalyticsTracker
import app.loans.LastLoanSaver
import app.loans.UncachedLoanIdFilter
import app.drawing.logMaybe
import app.drawing.logObservable
import app.drawing.logSingle
import app.drawing.toMaybe
import app.prefs.StringPref
import app.loan2.LoanLetterRepository as Permissions

import com.ralmetia.GlobalApplication
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.loans.client.AppResources.R

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import java.util.concurrent.TimeUnit

class CreditOrderManager(
    private val snServiceProvider: ApiServices,
    private val logUtils: AnalyticsTracker,
    private val loansRepository: LoanRepository,
    private val loanUtils: Permissions,
    private val app: GlobalApplication,
) {

    /**
     * Replays only the most recent status, so a subscriber that arrives after an update still gets
     * the current progress or error.
     */
    private val statusSubject = ReplaySubject.create<CreditReportStatus>(1)
    /**
     * Reset by submitOrder; updateProgress measures elapsed time from this value.
     */
    private var startTimeMillis = System.currentTimeMillis()

    /**
     * Changed by setNotifyEnabled and read only when an order completes, so it can be switched
     * while polling runs.
     */
    private var notifyEnabled = true

    companion object {
        /**
         * A fixed id means each completed order replaces the previous notification instead of
         * adding another.
         */
        private const val NOTIFICATION_ID = Integer.MAX_VALUE - 1
    }

    /**
     * Passes every loan; loadLoan applies it just before the cast to AbstractLoan.
     */
    object AlwaysTrueLoanFilter : Predicate<AbstractLoan> {
        override fun test(loan: AbstractLoan) = true
    }

    private fun loadLoan(loan: Loan?) {
        // Uses the given loan when it has a guid; otherwise builds a LOAN-type loan from the saved
        // last guid, or from an empty guid when none is stored.
        val loanID = loan?.takeIf { it.hasGuid() } ?:
            Loan(LoanType.LOAN, loansRepository.prefs.getString(StringPref.LAST_LOAN_GUID) ?: "")

        val cachedAction = loansRepository.inMemoryLoanCache[loanID.guid]
            .toMaybe()
            .filter(UncachedLoanFilter(true, loansRepository))
            .logMaybe("LOAN_RETRIEVED", "FROM MEMORY")

        // A loan read from the disk cache is also put into the in-memory cache, so later lookups
        // can stop at memory.
        val diskAction = Maybe.just(loanID)
            .filter(UncachedLoanIdFilter(true, loansRepository))
            .flatMap(loansRepository.loanCache::getLoan)
            .doOnSuccess(loansRepository.inMemoryLoanCache::put)
            .logMaybe("LOAN_RETRIEVED", "FROM DISK")

        val networkAction = loansRepository.fetchLoan(loanID)
            .logMaybe("LOAN_RETRIEVED", "FROM NETWORK")

        // All three sources are merged and only the first loan any of them emits is kept; that
        // loan goes to LastLoanSaver before the result is delivered on the main thread.
        Maybe.merge(cachedAction, diskAction, networkAction)
            .filter(AlwaysTrueLoanFilter)
            .cast(AbstractLoan::class.java)
            .firstElement()
            .doOnSuccess(LastLoanSaver(loansRepository))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onLoanLoaded, this::onLoanError)
    }

    private fun updateProgress(status: CreditReportStatus) = status.apply {
        val elapsedSeconds = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
        // Progress rises linearly over 20 seconds and is capped at 99, so elapsed time alone never
        // reaches 100; for example 5 s gives 5 / 20 = 0.25, so 25, and 30 s gives 99.
        val progress = if (elapsedSeconds >= 20) 99 else ((elapsedSeconds / 20f) * 100).toInt()
        setProgress(progress)
    }

    private fun onLoanLoaded(loan: AbstractLoan) {}

    private fun onLoanError(e: Throwable) {}

    private fun extractReports(response: CreditReportsResponse): List<CreditReport?> {
        return response.creditReports
    }

    private fun handleOrderError(e: Throwable) {
        logUtils.trackEvent("CREDIT_order_error")
        logUtils.recordError(e)
        e.printStackTrace()
        // Publishes a local_error status at progress 100, so subscribers to the status subject
        // learn that the order request failed.
        statusSubject.onNext(CreditReportStatus("local_error", app.getString(R.string.unknown_error), 100))
    }

    private fun startPolling(report: CreditReport, loanID: Loan) {
        // Send a status update every 100ms, but only actually send an
        // HTTP request every 5 seconds
        var checkCount = 0
        // takeUntil ends the interval after the first completed status and still emits that
        // status; emitProgress publishes every status, the placeholder ones included, with
        // progress set from elapsed time; only completed statuses pass the filter to
        // onOrderComplete.
        Observable.interval(100, TimeUnit.MILLISECONDS)
            .flatMap {
                // checkCount is captured by the lambda and counts ticks, so ticks 50, 100, 150 and
                // so on call the server, the first at about 5 s.
                return@flatMap if (++checkCount % 50 == 0) {
                    return@flatMap snServiceProvider.service
                        .getCreditReportStatus(report.guid).toObservable()
                        .logObservable("CREDIT_ORDER", "STATUS RETURNED")
                } else {
                    return@flatMap Observable.just(CreditReportStatus())
                        .logObservable("CREDIT_ORDER", "STATUS UPDATED")
                }
            }
            .takeUntil(this::isCompleted)
            .map(this::emitProgress)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .filter(this::isPollComplete)
            .logObservable("CREDIT_ORDER", "ORDER COMPLETE")
            .subscribe({ onOrderComplete(it, loanID) }, this::onPollError)
    }

    private fun onPollError(e: Throwable) {
        logUtils.recordError(e)
        e.printStackTrace()
        statusSubject.onNext(CreditReportStatus("local_error", app.getString(R.string.unknown_error), 100))
    }

    private fun onOrderComplete(status: CreditReportStatus, loanID: Loan) {
        // A completed but unsuccessful status only logs an error event; the loan is reloaded only
        // on success.
        if(!status.isSuccess) {
            logUtils.trackEvent("CREDIT_order_error")
        } else {
            loadLoan(loanID)
            logUtils.trackEvent("CREDIT_flow_complete")
        }

        // When enabled, a notification is posted after both success and failure.
        if(notifyEnabled) {
            // Send a notification to let the user know that we're done
            try {
                val mNotificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE)
                val notificationManager = mNotificationManager as NotificationManager
                val notificationIntent = Intent(app, CreditReportsActivity::class.java)
                notificationIntent.putExtra("abstract_loan_id", loanID)
                // Request code 0 with FLAG_UPDATE_CURRENT makes a later notification reuse this
                // PendingIntent and replace its extras with the newer loan.
                val pendingIntent = PendingIntent.getActivity(
                    app,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                val builder: NotificationCompat.Builder =
                    NotificationCompat.Builder(app, "sn_main_channel")
                        .setSmallIcon(R.drawable.notification_img)
                        .setContentTitle(app.getString(R.string.credit_order_notification_title))
                        .setContentText(app.getString(R.string.credit_order_notification_text))
                        .setContentIntent(pendingIntent)
                notificationManager.notify(NOTIFICATION_ID, builder.build())
            } catch (e: java.lang.Exception) {
                // Failures while building or posting the notification are only printed, so the
                // completion handling still finishes.
                e.printStackTrace()
            }
        }
    }

    fun fetchCreditForm(loanID: Loan): Maybe<LoanForm> {
        // Keeps only the first form the service emits; an empty stream gives an empty Maybe.
        return snServiceProvider.service.getCreditAuthForm(loanID.guid).firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCreditReports(loanID: Loan): Single<List<CreditReport?>> {
        // The map step comes after observeOn, so extractReports runs on the main thread.
        return snServiceProvider.service.getCreditReports(loanID.guid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(::extractReports)
    }

    fun submitOrder(customForm: LoanForm, loanID: Loan) {
        // Send the update to show the progress bar
        startTimeMillis = System.currentTimeMillis()
        statusSubject.onNext(CreditReportStatus())

        val body = JSONObject()
        body.put("credit_auth_form", customForm.toJson())

        // Polling starts in doOnSuccess on an io thread, before onSubmitLogged records the submit
        // event; a failed order request goes to handleOrderError and no polling starts.
        snServiceProvider.service
            .orderCreditFromForm(loanID.guid, body.toString(0))
            .logSingle("CREDIT_ORDER", "ORDER ISSUED")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnSuccess { startPolling(it, loanID) }
            .subscribe(::onSubmitLogged) { handleOrderError(it) }
    }

    private fun onSubmitLogged(report: CreditReport?) {
        logUtils.trackEvent("CREDIT_flow_submit_order")
    }

    private fun isCompleted(status: CreditReportStatus): Boolean {
        return status.completed
    }

    /**
     * updateProgress changes the status in place through apply, so the object published here is
     * the same one passed downstream.
     */
    private fun emitProgress(status: CreditReportStatus): CreditReportStatus {
        statusSubject.onNext(updateProgress(status))
        return status
    }

    private fun isPollComplete(status: CreditReportStatus): Boolean {
        return status.completed
    }

    fun setNotifyEnabled(enabled: Boolean) {
        notifyEnabled = enabled
    }

    /**
     * The return type is Subject, so callers can push statuses into it as well as observe them.
     */
    fun getStatusSubject(): Subject<CreditReportStatus> {
        return statusSubject
    }

}
