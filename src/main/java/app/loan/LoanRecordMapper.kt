/*
 * Turns one loan query result, an optional credit state and an optional list of unviewed
 * disclosure alerts into a BottomSheetLoan. Plain values pass through with defaults for null, such
 * as 0 for counts and false for the partner flags. Nested lists are null-filtered and handed to
 * the per-item fragment mappers, while the appraisal list is reduced to two counts. The credit
 * state is passed on unchanged, and the alerts survive only as their count.
 */
package app.loan

import app.hermes.CreditState
import app.customform.AllowableCustomFormRequest
import disclosures.DisclosureAlertsQuery
import loan.graphql.AppUserQuery as BottomSheetLoanQuery
import app.loan.Loan2.BottomSheetLoan
import mortgage.quote.RateInfo
import app.loan2.toLoanDocFolder as toLoanAppAccess
import utils.DateUtils
import app.drawing.isTrue
import app.drawing.isTruthy

/**
 * As an object implementing a three-argument function type, it is a single stateless instance that
 * can be called as LoanRecordMapper(query, state, alerts) or passed wherever such a function is
 * expected.
 */
object LoanRecordMapper :
    (BottomSheetLoanQuery, CreditState?, List<DisclosureAlertsQuery.Alert>?) -> BottomSheetLoan {
    /**
     * Optional lists from the query end up as empty lists and never as null, except where the
     * BottomSheetLoan field itself stays nullable (loanAppGuid, loanAmount, obRateInfo,
     * creditState). A null unviewedAlerts gives a count of 0, the same as an empty list.
     */
    override fun invoke(
        loan: BottomSheetLoanQuery,
        creditState: CreditState?,
        unviewedAlerts: List<DisclosureAlertsQuery.Alert>?
    ): BottomSheetLoan {
        // Inside run the query's fields are read unqualified, but the parameters creditState and
        // unviewedAlerts still win over any same-named query field, because Kotlin resolves locals
        // before members of the implicit receiver.
        return loan.run {
            // Worked example: appraisals [A, null, B], where A has entries completed, not
            // completed and completed, and B has one completed entry, gives appraisalCount 2 and
            // completedOtherAppraisalCount 2 + 1 = 3. If appraisals is null, both counts are 0.
            BottomSheetLoan(
                loanGuid = Loan(LoanType.LOAN, loanGuid, loanId),
                loanAppGuid = loanAppGuid?.let { Loan(LoanType.LOAN_APP, it) },
                updatedAtTs = DateUtils.format(updatedAt),
                createdAtTs = DateUtils.format(createdAt),
                loanProgram = loanProgram.orEmpty(),
                loanAmount = loanAmount?.toString(),
                active = active.isTruthy(),
                loanNumber = loanNumber.toString(),
                allowCreditOrder = allowCreditOrder.isTruthy(),
                hasCreditReports = hasCreditReports.isTruthy(),
                allowLoanAppAccess = allowLoanAppAccess.isTruthy(),
                allowPreApproval = allowPreApproval.isTruthy(),
                allowVoaOrder = allowVoaOrder.isTruthy(),
                allowPrequal = allowPrequal.isTruthy(),
                milestones = milestones.filterNotNull()
                    .map { LoanMilestone.fragmentMapper()(it.milestoneFragment) },
                mivoVio = mivoVio?.filterNotNull()?.map { it.loanDocFragment.toLoanAppAccess() } ?: emptyList(),
                // Number of completed entries summed over all appraisals
                completedOtherAppraisalCount = appraisals?.filterNotNull()?.fold(0) { acc, history ->
                    acc + (history.details?.entries?.filter { it?.isCompleted.isTrue() }?.size ?: 0)
                } ?: 0,
                appraisalCount = appraisals?.filterNotNull()?.size ?: 0,
                rateLockEnabled = rateLockEnabled.isTruthy(),
                rateLocked = rateLocked.isTruthy(),
                rateExpirationTime = rateExpirationTime?.let { DateUtils.format(it) }.orEmpty(),
                obRateInfo = obRateInfo?.rateInfoFragment?.let { RateInfo.CREATOR.fragmentMapper()(it) },
                canViewDuFindings = canViewDuFindings.isTruthy(),
                canRequestDuFindings = canRequestDuFindings.isTruthy(),
                hasDisclosures = hasDisclosures.isTruthy(),
                allowRequestLoanInfoAccess = allowRequestLoanInfoAccess.isTruthy(),
                hasVoaOrder = hasVoaOrder.isTruthy(),
                pendingVoaOrders = pendingVoaOrders ?: 0,
                needingReportApprovalVoaOrders = needingReportApprovalVoaOrders ?: 0,
                allowableFormRequests = allowableFormRequests?.filterNotNull()
                    ?.map { AllowableCustomFormRequest.CREATOR.fragmentMapper()(it.formRequestFragment) }
                    ?: emptyList(),
                borrowerPairs = borrowerPairs?.filterNotNull()
                    ?.map { BorrowerPair.fragmentMapper()(it.borrowerPairFragment) } ?: emptyList(),
                partnerCanViewMilestones = partnerCanViewMilestones ?: false,
                partnerCanViewDocStatusSection = partnerCanViewDocStatusSection ?: false,
                partnerTaskCount = PartnerTaskCount.bottomSheetMapper()(partnerTaskCount),
                creditState = creditState,
                unviewedDisclosureAlertsCount = unviewedAlerts?.size ?: 0,
            )
        }
    }
}
