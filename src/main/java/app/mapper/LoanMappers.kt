/*
 * Maps GraphQL loan types into the app's AusFinding model: full and summary findings, attached
 * documents, run status, risk assessment and loan program labels. Both finding mappers use the
 * same private risk and loan-type converters, so null or unlisted values resolve the same way in
 * each. Labels are carried as Android string resource ids, not text.
 */
package app.mapper

import app.hermes.AusRequestStatus
import app.hermes.LoanProgramType
import app.hermes.RiskAssessmentResult
import aus.AusFinding
import aus.LoanItem
import aus.RunState
import com.ralmetia.loans.client.AppResources.R
import loan.graphql.AusDocument
import loan.graphql.AusFinding as AusFindingFragment
import loan.graphql.AusFindingLite

/**
 * A null numeric field becomes 0.0 and a null waiver becomes false, so a missing value reads the
 * same as a real zero. Missing recommendations become an empty list, while missing documents stay
 * null.
 */
fun AusFindingFragment.toLoanDetails(): AusFinding {
    return AusFinding(
        id = guid,
        riskAssessment = riskAssessment.toRiskAssessment(),
        loanType = loanType.toLoanTypeLabel(),
        purchasePrice = purchasePrice ?: 0.0,
        loanAmount = loanAmount ?: 0.0,
        loanToValueRatio = loanToValueRatio ?: 0.0,
        combinedLoanToValueRatio = combinedLoanToValueRatio ?: 0.0,
        highTotalLoanToValueRatio = highTotalLoanToValueRatio ?: 0.0,
        paymentTaxInsurance = paymentInterestTaxInsurance ?: 0.0,
        liabilities = liabilities ?: 0.0,
        frontendDebtToIncomeRatio = frontendDebtToIncomeRatio ?: 0.0,
        backendDebtToIncomeRatio = backendDebtToIncomeRatio ?: 0.0,
        assetsRequired = assetsRequired ?: 0.0,
        assetsVerified = assetsVerified ?: 0.0,
        propertyWaiver = propertyWaiver ?: false,
        status = status.toRunState(),
        submissionAt = submissionAt,
        recommendations = recommendations?.map { it.ausRecommendation.message }.orEmpty(),
        documents = documents?.map { it.ausDocument.toLoanItem() },
    )
}

// Only the summary fields are filled; everything else keeps its default.
fun AusFindingLite.toBasicLoanDetails(): AusFinding {
    return AusFinding(
        id = guid,
        riskAssessment = riskAssessment.toRiskAssessment(),
        loanType = loanType.toLoanTypeLabel(),
        submissionAt = submissionAt,
    )
}

fun AusDocument.toLoanItem(): LoanItem {
    return LoanItem(
        guid = guid,
        actionTitle = name,
        actionLink = fileUrl,
    )
}

/**
 * COMPLETE maps to FINISHED. The else branch catches any other constant of the enum and reports it
 * as ERROR.
 */
fun AusRequestStatus.toRunState(): RunState {
    return when (this) {
        AusRequestStatus.NOT_RUN -> RunState.NOT_RUN
        AusRequestStatus.RUNNING -> RunState.RUNNING
        AusRequestStatus.COMPLETE -> RunState.FINISHED
        AusRequestStatus.ERROR -> RunState.ERROR
        else -> RunState.ERROR
    }
}

/**
 * REJECTED shares the Other variant with null and unlisted results and is told apart only by its
 * title. APPROVED and REFER are the only results with their own variants.
 */
private fun RiskAssessmentResult?.toRiskAssessment(): AusFinding.RiskAssessment {
    return when (this) {
        RiskAssessmentResult.APPROVED -> AusFinding.RiskAssessment.Approve(
            title = R.string.aus_risk_assessment_approve,
        )

        RiskAssessmentResult.REJECTED -> AusFinding.RiskAssessment.Other(
            title = R.string.aus_risk_assessment_reject,
        )

        RiskAssessmentResult.REFER -> AusFinding.RiskAssessment.Refer(
            title = R.string.aus_risk_assessment_refer,
        )

        else -> AusFinding.RiskAssessment.Other(
            title = R.string.aus_risk_assessment_unknown,
        )
    }
}

/**
 * Returns a string resource id, with aus_unknown used for null or unlisted programs.
 */
private fun LoanProgramType?.toLoanTypeLabel(): Int {
    return when (this) {
        LoanProgramType.CONVENTIONAL -> {
            R.string.aus_loan_type_conventional
        }

        LoanProgramType.FHA -> R.string.aus_loan_type_fha
        LoanProgramType.VA -> R.string.aus_loan_type_va
        else -> R.string.aus_unknown
    }
}
