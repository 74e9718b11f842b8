/*
 * Shows a confirmation screen that names the borrower of a loan and returns RESULT_OK or
 * RESULT_CANCELED to the caller. onCreate resolves the loan by trying, in order, the in-memory
 * cache, the disk or preference cache and the network, and it keeps the first hit. It then fills
 * the borrower name into a message template. Clicking f answers RESULT_OK and clicking b answers
 * RESULT_CANCELED, and both finish the screen.
 */
package com.ralmetia.credit.controllers

import android.app.Activity
import android.os.Bundle
import app.binding.ChickenOutBinding
import app.di.ScreenVisitor
import app.drawing.StringUtils
import app.drawing.logMaybe
import app.drawing.toMaybe
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanType
import app.loans.LastLoanSaver
import app.loans.LoanRepository
import app.loans.getLoanFromCacheOrPref
import app.loans.loanCache
import app.cache.get
import app.loans.UncachedLoanFilter
import app.loans.UncachedLoanIdFilter
import app.prefs.StringPref
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CreditOrderChickenOut : SNAppCompatActivity() {
    @Inject
    lateinit var loansRepository: LoanRepository

    /**
     * Back press keeps the default RESULT_CANCELED result and only adds the reverse transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
                R.anim.back_enter,
                R.anim.back_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.enter, R.anim.exit)

        val binding = ChickenOutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createChatHelper().setup().start()

        var loan = intent.getParcelableExtra<Loan>("abstract_loan_id")
                ?: return

        // A loan without a GUID is replaced by a loan of type LOAN built from the GUID stored
        // under LAST_LOAN_GUID.
        if (!loan.hasGuid()) {
            loan = Loan(
                    loanType = LoanType.LOAN,
                    guid = loansRepository.prefs.getString(StringPref.LAST_LOAN_GUID) ?: "")
        }
        val loan0 = loan

        // The map lookup runs right away on the calling thread when fromMem is built, and only the
        // filtering and subscription move to the io scheduler.
        val fromMem = logMaybe(
                toMaybe(loansRepository.inMemoryLoanCache[loan0.guid])
                        .filter(UncachedLoanFilter(false, loansRepository)),
                "LOAN_RETRIEVED",
                "FROM MEMORY")
        val fromPref =
                Maybe.just(loan0)
                        .filter(UncachedLoanIdFilter(false, loansRepository))
                        .flatMap { requested: Loan -> loansRepository.loanCache.getLoanFromCacheOrPref(requested) }
                        .doOnSuccess {
                            // A disk hit is copied into the in-memory cache so later lookups for
                            // this GUID can be served from memory.
                            found: AbstractLoan -> loansRepository.inMemoryLoanCache.put(found)
                        }.let { loanSource: Maybe<AbstractLoan> ->
                            logMaybe(
                                    loanSource,
                                    "LOAN_RETRIEVED",
                                    "FROM DISK"
                            )
                        }
        val fromNet = logMaybe(
                loansRepository.fetchLoan(loan0),
                "LOAN_RETRIEVED",
                "FROM NETWORK"
        )

        // concat subscribes to each source only after the previous one completes empty, and
        // firstElement cancels the rest after the first loan, so the network is queried only when
        // both caches miss.
        val source = Maybe.concat(fromMem, fromPref, fromNet)
                .filter(AlwaysTrue)
                .cast(AbstractLoan::class.java)
                .firstElement()
                .doOnSuccess(LastLoanSaver(loansRepository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        addDisposable(source.subscribe({ loan: AbstractLoan ->
            val name = when (loan) {
                is Loan2 -> loan.borrowerName
                is LoanApp -> loan.applicantName
                else -> getString(R.string.this_borrower)
            }
            // If isNotEmpty rejects the name, the text already on c is left unchanged, and load
            // errors are ignored in the same way.
            if (StringUtils.isNotEmpty(name)) {
                val msg = cRes.getString("credit_auth_flow_confirmation")
                val newMsg = msg.replace("{BORROWER_NAME}", name)
                binding.c.text = newMsg
            }

        }, { _: Throwable -> }))

        binding.f.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.b.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

    }

    object AlwaysTrue : Predicate<AbstractLoan> {
        override fun test(t: AbstractLoan): Boolean {
            return true
        }

    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

}
