/*
 * Input for linking a partner to a loan. Only is_buyer_agent is required; each id or guid field is
 * left out unless it is set.
 */
package app.hermes

import com.apollographql.apollo3.api.Optional

data class LoanPartnerUpdateType(
        val loan_id: Optional<String?> = Optional.Absent, 
        val loan_guid: Optional<String?> = Optional.Absent, 
        val partner_id: Optional<String?> = Optional.Absent, 
        val partner_guid: Optional<String?> = Optional.Absent, 
        val is_buyer_agent: Boolean
)
