package app.loans

import app.hermes.LoanPartnerUpdateType
import com.apollographql.apollo3.api.Optional

// The related contacts' calls under the names and forms the view model uses.

/** The partner update input: the loan, the partner put on it and whether as the buyer's agent. */
fun LoanPartnerUpdateType(loanGuid: Optional<String?>, loanPartnerGuid: Optional<String?>, isBuyer: Boolean): LoanPartnerUpdateType =
    LoanPartnerUpdateType(loan_guid = loanGuid, partner_guid = loanPartnerGuid, is_buyer_agent = isBuyer)
