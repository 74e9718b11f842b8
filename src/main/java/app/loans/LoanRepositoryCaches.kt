package app.loans

import app.loan.AbstractLoan
import app.loan.Loan
import io.reactivex.Maybe

/** The repository's disk cache of loans, as the credit order screens name it. */
val LoanRepository.loanCache: LoanCache get() = cache

/** The loan stored on disk for [loan]'s guid and type; empty when none is stored. */
fun LoanCache.getLoanFromCacheOrPref(loan: Loan): Maybe<AbstractLoan> = getLoan(loan)
