/*
 * Fetches loans and loan apps from the API and writes them into the local caches, using one
 * SourceSyncer per LoanListType. Each syncer exposes its loading and error state as LiveData.
 * refreshIfStale compares the stored last-update time against an eight-hour window and needs a
 * network connection before calling refresh. sync allows only one run per source at a time,
 * guarded by a flag. Cache writes, timestamps and page meta are written only when a syncer's
 * enabled flag is false; otherwise the fetched data is discarded, apart from the loans summary.
 */
package app.loans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiServices
import app.cache.AccountCache
import app.contacts2.ContactsMetaStore
import app.contacts2.ContactsCache as ContactsRepository
import app.drawing.updateValue
import app.livedata.EventLiveData
import app.loan.BorrowerPair
import app.loan.Loan2
import app.loan.LoanDetail
import app.loan.LoanListType
import app.loan.LoanType
import app.model3.GraphqlMeta
import app.model3.Meta
import app.prefs.AppPrefs
import app.prefs.LongPref
import app.session.PermissionChecker
import com.ralmetia.GlobalApplication
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoanSyncManager(
    val pagedLoansHistory: LoanMetaStore,
    val pagedContactsHistory: ContactsMetaStore,
    val snServiceProvider: ApiServices,
    val cache: LoanCache,
    val contactsCache: ContactsRepository,
    val userPermissions: PermissionChecker,
    val inMemoryLoanCache: AccountCache,
    val prefs: AppPrefs,
    private val app: GlobalApplication
) {
    /**
     * Syncers are created eagerly for every enum value, so getValue in getErrors and isLoading
     * always finds one.
     */
    private val syncers: Map<LoanListType, SourceSyncer> =
        LoanListType.values()
            .map { it to SourceSyncer(it) }
            .toMap()

    fun refresh(source: LoanListType) {
        syncers[source]?.sync()
    }

    fun refreshIfStale(source: LoanListType) {
        val needsUpdate =
            when (source) {
                LoanListType.LOANS -> isLoansStale()
                LoanListType.LOAN_APPS -> isLoanAppsStale()
            }
        if (needsUpdate && app.isNetworkAvailable()) {
            refresh(source)
        }
    }

    fun getErrors(source: LoanListType): LiveData<Throwable> = syncers.getValue(source).errors

    fun isLoading(source: LoanListType): LiveData<Boolean> = syncers.getValue(source).loading

    /**
     * Example: after an update nine hours ago, the stored time is less than now minus 28,800,000
     * ms, so the list counts as stale.
     */
    private fun isLoanAppsStale(): Boolean = prefs.getLong(LongPref.LAST_LOAN_APPS_UPDATE) < System.currentTimeMillis() - MAX_CACHE_AGE

    private fun isLoansStale(): Boolean = prefs.getLong(LongPref.LAST_LOANS_UPDATE) < System.currentTimeMillis() - MAX_CACHE_AGE

    private inner class SourceSyncer(private val source: LoanListType) {
        @Volatile
        private var running = false
        private val _errors = EventLiveData<Throwable>()
        private val _loading = MutableLiveData<Boolean>()
        private val results = MutableLiveData<List<LoanDetail>>()
        /**
         * Read once when the syncer is built, which happens when the manager is built, so later
         * permission changes are not seen.
         */
        private val enabled = userPermissions.isAppUser()

        val errors: LiveData<Throwable>
            get() = _errors

        val loading: LiveData<Boolean>
            get() = _loading

        fun setRunning(value: Boolean) {
            running = value
            _loading.postValue(value) // sync() is also called from the list filters, off the main thread
        }

        /**
         * The check and set happen under one lock so that concurrent callers start at most one
         * run. Both subscribe callbacks clear the flag.
         */
        fun sync() {
            synchronized(this) {
                if (running) return

                setRunning(true)
            }
            val completable =
                when (source) {
                    LoanListType.LOANS -> syncLoans()
                    LoanListType.LOAN_APPS -> syncLoanApps()
                }
            // Callbacks run on the main thread, which lets the error handler set _errors.value
            // directly instead of posting it.
            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    setRunning(false)
                },
                { e ->
                    setRunning(false)
                    e.printStackTrace()
                    _errors.value = e
                }
            )
        }

        private fun syncLoanApps(): Completable {
            // Without this permission nothing is fetched and the timestamp is not updated, so
            // refreshIfStale keeps treating loan apps as stale.
            return if (!userPermissions.hasPermission("user_has_loan_app_access")) {
                Completable.complete()
            } else {
                snServiceProvider.service.requestLoanApps()
                    .flatMapCompletable { response ->
                        if (!enabled) {
                            // The timestamp and meta are written before the cache save, so they
                            // stay updated even if the save later fails.
                            prefs.setLong(LongPref.LAST_LOAN_APPS_UPDATE, System.currentTimeMillis())
                            pagedLoansHistory.saveMeta(LoanListType.LOAN_APPS, Meta.fromList(response.loanApps))
                            inMemoryLoanCache.clear()
                            // Cleared in the same io step before the insert: clearLoans ran on its own and could delete the new ones.
                            Completable.fromAction { cache.deleteTypes(listOf(LoanType.LOAN_APP)) }.subscribeOn(Schedulers.io())
                                .andThen(cache.saveLoans(response.loanApps))
                        } else {
                            Completable.complete()
                        }
                    }
            }
        }

        /**
         * results gets the summary before the enabled check, so it updates even when the cache
         * writes are skipped.
         */
        private fun syncLoans(): Completable =
            snServiceProvider.service.loans.flatMapCompletable { response ->
                results.updateValue(response.loansSummary)

                if (!enabled) {
                    prefs.setLong(LongPref.LAST_LOANS_UPDATE, System.currentTimeMillis())
                    prefs.setMyLoanScreenTitle(response.loans)
                    // Remote-loan borrowers come before local ones. The contact meta counts this
                    // combined list, while the loan meta counts loans.
                    val list = buildHolders(response.remoteLoans) + buildHolders(response.loans)
                    pagedLoansHistory.saveMeta(LoanListType.LOANS, Meta.fromCount(response.loans.size + response.remoteLoans.size))
                    pagedContactsHistory.setMeta(ContactType.BORROWER, GraphqlMeta(list.size))
                    inMemoryLoanCache.clear()
                    // Both writes run concurrently; the merge completes when both finish and fails
                    // as soon as either one errors.
                    Completable.merge(
                        listOf(
                            contactsCache.replaceContacts(ContactType.BORROWER, list),
                            cache.saveResponse(response)
                        )
                    )
                } else {
                    Completable.complete()
                }
            }

        /**
         * For each loan and each borrower pair, the borrower is added before the co-borrower, and
         * null holders are skipped.
         */
        private fun buildHolders(loans: List<Loan2>): List<Contact> {
            val list = mutableListOf<Contact>()
            for (loan in loans) {
                val list1 = mutableListOf<Contact.BorrowerContact>()
                for (pair in loan.borrowerPairs) {
                    list1.addAll(listOfNotNull(holder(pair, false, loan), holder(pair, true, loan)))
                }
                list.addAll(list1)
            }
            return list
        }

        private fun holder(
            pair: BorrowerPair,
            isCoBorrower: Boolean,
            loan: Loan2
        ): Contact.BorrowerContact? {
            // Example: guid "abc", co-borrower true and index 2 give the id "abctrue2", which is
            // unique per loan, role and pair.
            val contactId = ContactId(ContactType.BORROWER, loan.loanAppInfo.guid + isCoBorrower.toString() + pair.index.toString())
            val coBorrower = pair.coBorrower
            val borrower = pair.borrower
            return when {
                // Only people whose id is null become contacts; a borrower or co-borrower with a
                // non-null id is skipped.
                isCoBorrower && coBorrower != null && coBorrower.id == null -> Contact.BorrowerContact(contactId, isCoBorrower, coBorrower)
                !isCoBorrower && borrower != null && borrower.id == null -> Contact.BorrowerContact(contactId, isCoBorrower, borrower)
                else -> null
            }
        }
    }

    companion object {
        // 8 hours in milliseconds
        private const val MAX_CACHE_AGE = 8 * 60 * 60 * 1000L
    }
}
