/*
 * Each accessor returns the model's property unchanged, so nulls reach the rows as they are; only
 * loanMilestones turns a null milestone list into an empty one, which rows can iterate without a
 * check.
 */
package app.loans.list

import app.loan.BorrowerPair
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanBorrower
import app.loan.LoanMilestone
import mortgage.quote.RateInfo

// The loan list rows read Loan2, BorrowerPair and LoanApp through these names.

fun Loan2.getBorrowerPairs(): List<BorrowerPair> = borrowerPairs
fun Loan2.getFirstIncompleteMilestone(): LoanMilestone? = firstIncompleteMilestone
fun Loan2.getLoanAmount(): String? = loanAmount
fun Loan2.getObRateInfo(): RateInfo? = obRateInfo
val Loan2.loanMilestones: List<LoanMilestone> get() = milestones.orEmpty()

fun BorrowerPair.getIndex(): Int = index
/**
 * Either side of a pair may be null.
 */
fun BorrowerPair.getBorrower(): LoanBorrower? = borrower
fun BorrowerPair.getCoBorrower(): LoanBorrower? = coBorrower
fun LoanApp.getDisplayName(): String = displayName
