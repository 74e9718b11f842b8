/*
 * Holds three stateless function objects around LocalLoan. JsonLoanParser builds one from a
 * JSONObject, reading key by key with a default for each missing value. LoanModelMapper builds one
 * from the query type, formatting timestamps and filtering null list items. LoanMapConverter goes
 * the other way and turns a LocalLoan into a map. Both builders fill the same constructor from
 * different sources, so a field added to LocalLoan has to be handled in each of them, or it falls
 * back to its default.
 */
package app.loan

import app.customform.AllowableCustomFormRequest
import loan.graphql.EvidenceOfInsuranceTaskWrapper as AppUserQuery
import app.loan.Loan2.LocalLoan
import org.json.JSONObject
import mortgage.quote.RateInfo
import app.loan2.toLoanDocFolder as toLoanAppAccess
import utils.DateUtils
import app.drawing.getBoolean
import app.drawing.getInt
import app.drawing.getObject
import app.drawing.getObjectList
import app.drawing.getObjectListOrNull
import app.drawing.getString
import app.drawing.getStringOrNull
import app.drawing.isTruthy

/**
 * Most missing booleans default to false, but allow_voa_order defaults to true, so a payload
 * without that key allows VOA orders. Several keys differ from the field they fill: loan_type
 * fills mortgageType, has_loan_docs fills hasMivoVio and loan_milestones fills milestones.
 * loan_doc_folders is parsed twice. mivoVio falls back to loan_docs when it is absent, while
 * loanDocFolders stays null in that case.
 */
object JsonLoanParser : (JSONObject) -> LocalLoan {
    /**
     * Timestamps and rate_expiration_time are kept as they arrive, without DateUtils.format,
     * unlike in LoanModelMapper. borrowerPairs is read from the whole object rather than from one
     * key, so Loan2.parsePairs decides which keys it uses.
     */
    override fun invoke(json: JSONObject): LocalLoan = LocalLoan(
        loanGuid = json.optLoanRefOrEmpty(LoanType.LOAN, "loan_guid"),
        loanAppGuid = json.optLoanRefOrEmpty(LoanType.LOAN_APP, "loan_app_guid"),
        updatedAtTs = getString(json, "updated_at"),
        createdAtTs = json.getStringOrNull("created_at"),
        loanNumber = getString(json, "loan_number"),
        loanProgram = getString(json, "loan_program"),
        loanPurpose = getString(json, "loan_purpose"),
        loanAmount = json.getStringOrNull("loan_amount"),
        active = json.getBoolean("active", false),
        loanTerm = getString(json, "loan_term"),
        mortgageType = getString(json, "loan_type"),
        amortizationType = getString(json, "amortization_type"),
        allowCreditOrder = json.getBoolean("allow_credit_order", false),
        hasCreditReports = json.getBoolean("has_credit_reports", false),
        hasMivoVio = json.getBoolean("has_loan_docs", false),
        allowLoanAppAccess = json.getBoolean("allow_loan_app_access", false),
        hasAppraisal = json.getBoolean("has_appraisal", false),
        hasCompletedAppraisal = json.getBoolean("has_completed_appraisal", false),
        partnerCanViewDocStatusSection = json.getBoolean("partner_can_view_doc_status_section", false),
        partnerCanViewMilestones = json.getBoolean("partner_can_view_milestones", false),
        dynamicLettersEnabled = json.getBoolean("dynamic_letters_enabled", false),
        partnerTaskCount = json.getObject("partner_task_count", PartnerTaskCount.jsonParser()),
        prequalLetterSent = json.getBoolean("prequal_letter_sent", false),
        preApprovalLetterSent = json.getBoolean("pre_approval_letter_sent", false),
        allowPreApproval = json.getBoolean("allow_pre_approval", false),
        allowVoaOrder = json.getBoolean("allow_voa_order", true),
        allowPrequal = json.getBoolean("allow_prequal", false),
        allowObSearch = json.getBoolean("allow_ob_search", false),
        milestones = json.getObjectListOrNull("loan_milestones", LoanMilestone.jsonParser()),
        loanFolder = getString(json, "loan_folder"),
        loanProperty = getObject(
            json,
            "loan_property",
            PropertyAddress.jsonParser()
        ),
        // The requested documents: the loan's folders, else each of its documents as a folder of its own.
        mivoVio = json.getObjectListOrNull("loan_doc_folders", LoanDocFolder.CREATOR.jsonParser()) ?: json.getObjectList("loan_docs", LoanDoc.CREATOR.jsonParser()).map { it.toSummary() },
        appraisals = json.getObjectList("appraisals", Appraisal.jsonParser()),
        rateLockEnabled = json.getBoolean("rate_lock_enabled", false),
        rateLocked = json.getBoolean("rate_locked", false),
        rateLockColor = json.getString("rate_lock_color", ""),
        rateExpirationTime = json.getString("rate_expiration_time", ""),
        obRateInfo = json.getObject("ob_rate_info", RateInfo.CREATOR.jsonParser()),
        canViewDuFindings = json.getBoolean("can_view_du_findings", false),
        canRequestDuFindings = json.getBoolean("can_request_du_findings", false),
        hasCustomFormRequests = json.getBoolean("has_custom_form_requests", false),
        hasDisclosures = json.getBoolean("has_disclosures", false),
        disclosureAlertCount = json.getInt("disclosure_alert_count", 0),
        buyerAgent = json.getObject("buyer_agent", LoanFragment.jsonParser()),
        sellerAgent = json.getObject("seller_agent", LoanFragment.jsonParser()),

        allowRequestLoanInfoAccess = json.getBoolean("allow_request_loan_info_access", false),
        isLastCompletedMilestoneVisible = json.getBoolean("is_last_completed_milestone_visible", false),
        loanDetails = json.getObjectListOrNull("loan_details", LoanDetail.jsonParser()),
        hasVoaOrder = json.getBoolean("has_voa_order", false),
        pendingVoaOrders = json.getInt("pending_voa_orders", 0),
        needingReportApprovalVoaOrders = json.getInt("needing_report_approval_voa_orders", 0),

        allowableFormRequests = getObjectList(
            json,
            "allowable_form_requests",
            AllowableCustomFormRequest.CREATOR.jsonParser()
        ),
        borrowerPairs = Loan2.parsePairs(json),
        loanBorrower = json.getObject("loan_borrower", LoanBorrower.jsonParser()),
        loanDocFolders = json.getObjectListOrNull("loan_doc_folders", LoanDocFolder.CREATOR.jsonParser()),
    )
}

/**
 * Maps the query type field by field into LocalLoan. hasAppraisal, hasCompletedAppraisal,
 * preApprovalLetterSent, mivoVio and appraisals are not passed here, so they take LocalLoan's own
 * defaults, whereas JsonLoanParser sets all of them.
 */
object LoanModelMapper : (AppUserQuery) -> LocalLoan {
    /**
     * Null text fields become str, null counts become 0 and null lists become empty lists.
     * loanDetails is the exception and stays null when the query has none. loanProperty hands a
     * possibly null fragment straight to the property mapper, so that mapper decides the null
     * case. A non-null loanTerm is turned into text with toString.
     */
    override fun invoke(loan: AppUserQuery): LocalLoan {
        // One shared fallback for every missing text field below, so changing it changes all of
        // them together.
        val str = ""
        // Example of how the two builders differ: a loan with no doc folders gets an empty
        // loanDocFolders list here but null from JsonLoanParser. A present rateExpirationTime is
        // run through DateUtils.format here but kept as received there.
        return LocalLoan(
            loanGuid = Loan(LoanType.LOAN, loan.loanGuid, loan.loanId),
            loanAppGuid = loan.loanAppGuid?.let { Loan(LoanType.LOAN_APP, it) },
            updatedAtTs = DateUtils.format(loan.updatedAt),
            createdAtTs = DateUtils.format(loan.createdAt),
            loanNumber = loan.loanNumber ?: str,
            loanProgram = loan.loanProgram ?: str,
            loanPurpose = loan.loanPurpose ?: str,
            loanAmount = loan.loanAmount?.toString(),
            active = loan.active.isTruthy(),
            loanTerm = loan.loanTerm?.toString() ?: str,
            mortgageType = loan.loanType ?: str,
            amortizationType = loan.amortizationType ?: str,
            allowCreditOrder = loan.allowCreditOrder.isTruthy(),
            hasCreditReports = loan.hasCreditReports.isTruthy(),
            hasMivoVio = loan.hasMivoVio.isTruthy(),
            allowLoanAppAccess = loan.allowLoanAppAccess.isTruthy(),
            prequalLetterSent = loan.prequalLetterSent.isTruthy(),
            allowPreApproval = loan.allowPreApproval.isTruthy(),
            allowVoaOrder = loan.allowVoaOrder.isTruthy(),
            allowPrequal = loan.allowPrequal.isTruthy(),
            allowObSearch = loan.allowObSearch.isTruthy(),
            milestones = loan.milestones.filterNotNull().map { LoanMilestone.fragmentMapper()(it.milestoneFragment) },
            loanFolder = loan.loanFolder ?: str,
            loanProperty = PropertyAddress.fragmentMapper().invoke(loan.loanProperty?.propertyFragment),
            loanDocFolders = loan.loanDocFolders?.filterNotNull()
                ?.map { it.docFolderFragment.toLoanAppAccess() } ?: emptyList(),
            rateLockEnabled = loan.rateLockEnabled.isTruthy(),
            rateLocked = loan.rateLocked.isTruthy(),
            rateLockColor = loan.rateLockColor ?: str,
            rateExpirationTime = loan.rateExpirationTime?.let { DateUtils.format(it) } ?: str,
            obRateInfo = loan.obRateInfo?.rateInfoFragment?.let { RateInfo.CREATOR.fragmentMapper().invoke(it) },
            canViewDuFindings = loan.canViewDuFindings.isTruthy(),
            canRequestDuFindings = loan.canRequestDuFindings.isTruthy(),
            hasCustomFormRequests = loan.hasCustomFormRequests.isTruthy(),
            hasDisclosures = loan.hasDisclosures.isTruthy(),
            disclosureAlertCount = loan.disclosureAlertCount ?: 0,
            buyerAgent = loan.buyerAgent?.let { LoanFragment.fragmentMapper()(it.agentFragment) },
            sellerAgent = loan.sellerAgent?.let { LoanFragment.fragmentMapper()(it.agentFragment) },
            allowRequestLoanInfoAccess = loan.allowRequestLoanInfoAccess.isTruthy(),
            isLastCompletedMilestoneVisible = loan.isLastCompletedMilestoneVisible.isTruthy(),
            loanDetails = loan.loanDetails?.filterNotNull()?.map { LoanDetail.fragmentMapper()(it.loanDetailFragment) },
            hasVoaOrder = loan.hasVoaOrder.isTruthy(),
            pendingVoaOrders = loan.pendingVoaOrders ?: 0,
            needingReportApprovalVoaOrders = loan.needingReportApprovalVoaOrders ?: 0,
            allowableFormRequests = loan.allowableFormRequests?.filterNotNull()
                ?.map { AllowableCustomFormRequest.CREATOR.fragmentMapper()(it.formRequestFragment) } ?: emptyList(),
            borrowerPairs = loan.borrowerPairs?.filterNotNull()
                ?.map { BorrowerPair.fragmentMapper()(it.borrowerPairFragment) } ?: emptyList(),
            loanBorrower = loan.loanBorrower?.let { LoanBorrower.fragmentMapper()(it.borrowerFragment) },
            partnerCanViewDocStatusSection = loan.partnerCanViewDocStatusSection ?: false,
            partnerCanViewMilestones = loan.partnerCanViewMilestones ?: false,
            dynamicLettersEnabled = loan.dynamicLettersEnabled ?: false,
            partnerTaskCount = PartnerTaskCount.appUserMapper().invoke(loan.partnerTaskCount),
        )
    }
}

/**
 * Reverse direction of the two builders. The keys and value types in the result come entirely from
 * LocalLoan.toMap.
 */
object LoanMapConverter : (LocalLoan) -> Map<String, Any> {
    /**
     * No conversion happens here, and the result has the Map<String, Any> type declared by this
     * function object.
     */
    override fun invoke(loan: LocalLoan): Map<String, Any> {
        return loan.toMap()
    }
}
