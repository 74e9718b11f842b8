/*
 * Loads one loan into loanLiveData by trying three sources in order (memory cache, disk cache,
 * then network) and keeping the first result that is a Loan2. A loan without a guid falls back to
 * the last loan guid stored in preferences. The chosen loan is passed to LastLoanSaver. The chain
 * runs on the IO scheduler and publishes on the main thread, and any failure publishes null.
 */
package app.dialogs

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.logMaybe
import app.drawing.toMaybe
import app.drawing.updateValue
import app.prefs.StringPref
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanType
import app.loans.LastLoanSaver
import app.loans.LoanRepository as LoansRepository
import app.loans.UncachedLoanFilter
import app.loans.UncachedLoanIdFilter
import app.loan2.LoanRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import app.loan.AbstractLoan
import timber.log.Timber

class LoanViewModel(app: Application) : SNBaseViewModel(app) {

    lateinit var loanRequestUtils: LoanRepository
    lateinit var loansRepository: LoansRepository

    init {
        GlobalApplication.component.inject(this)
    }

    private val _loanLiveData = MutableLiveData<Loan2>()
    val loanLiveData: LiveData<Loan2> = _loanLiveData

    @Suppress("LocalVariableName")
    fun loadLoan(loanID: Loan, refresh: Boolean = false) {
        val loansRepo = loansRepository

        // This shadows the parameter. When preferences hold no guid, the fallback Loan gets an
        // empty string as its guid.
        val loanID = if (!loanID.hasGuid()) {
            val guid = loansRepo.prefs.getString(StringPref.LAST_LOAN_GUID)
            Loan(LoanType.LOAN, guid ?: "")
        } else {
            loanID
        }

        // UncachedLoanFilter, built with the refresh flag, decides whether a memory hit is kept.
        // If it rejects the hit, concat moves on to the disk source.
        val memoryLoan: Maybe<AbstractLoan> = loansRepo.inMemoryLoanCache
            .get(loanID.guid)
            .toMaybe()
            .filter(UncachedLoanFilter(refresh, loansRepo))
            .logMaybe("LOAN_RETRIEVED", "FROM MEMORY")

        val diskLoan: Maybe<AbstractLoan> = Maybe.just(loanID)
            .filter(UncachedLoanIdFilter(refresh, loansRepo))
            .flatMap {
                loansRepo.cache.getLoan(it)
            }
            .doOnSuccess {
                // A disk hit is copied into the memory cache, so a later load can stop at the
                // first source.
                loansRepo.inMemoryLoanCache.put(it)
            }
            .logMaybe("LOAN_RETRIEVED", "FROM DISK")

        val networkLoan = loansRepo.fetchLoan(loanID)
            .logMaybe("LOAN_RETRIEVED", "FROM NETWORK")

        // concat subscribes to each source only after the previous one completes empty. Non-Loan2
        // items are dropped before the cast, so the cast cannot fail, and firstElement stops at
        // the first item that passes.
        val disposable = Maybe.concat(memoryLoan, diskLoan, networkLoan)
            .filter(LoanTypeFilter)
            .cast(Loan2::class.java)
            .firstElement()
            .doOnSuccess(LastLoanSaver(loansRepo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _loanLiveData.updateValue(it)
            }, {
                Timber.e(it)
                // Because of observeOn, this runs on the main thread, where setValue is allowed.
                _loanLiveData.setValue(null)
            })
        addDisposable(disposable)
    }

    object LoanTypeFilter : Predicate<AbstractLoan> {
        override fun test(loan: AbstractLoan) = loan is Loan2
    }
}
