/*
 * Defines a GraphQL query that reads one page of loans, with optional servicer profile, filter,
 * sort, search and cursor arguments. The reply holds a filtered total, paging info and a snapshot
 * of each loan. Apollo writes the constructor values as variables through serializeVariables,
 * sends the document or its id, and decodes the reply through adapter() into Data. To read the
 * next page, build a new instance whose after is the previous page's pageInfo.endCursor, and stop
 * once hasNextPage is false.
 */
package app.graphql

import app.graphql.adapter.LoansAdapter
import app.graphql.adapter.ServicerProfileQueryInputAdapter
import app.hermes.FilterLoanType
import java.io.IOException
import loan.graphql.PaginatedLoanSnapshotFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every argument defaults to Optional.Absent, Apollo's marker for a variable that was not
 * supplied. This differs from Optional.Present(null), which is an explicit null. For example,
 * PaginatedLoansQuery(first = Optional.Present(25)) supplies only first.
 */
data class PaginatedLoansQuery(
    val servicerProfileID: Optional<String?> = Optional.Absent,
    val filters: Optional<FilterLoanType?> = Optional.Absent,
    val order: Optional<String?> = Optional.Absent,
    val search: Optional<String?> = Optional.Absent,
    val searchFields: Optional<List<String>?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
    val first: Optional<Int?> = Optional.Absent,
) : Query<PaginatedLoansQuery.Data> {
    override fun adapter(): Adapter<Data> = LoansAdapter.obj()

    override fun document(): String = operationDocument

    /**
     * Apollo can send this id in place of the document text, so it must be kept in step with
     * operationDocument whenever that text changes.
     */
    override fun id(): String = "e65565d0b4da315c183413088418e0d5733633594664b577776a38c49ee071ed"

    override fun name(): String = "paginatedLoans"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        ServicerProfileQueryInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val loans: Loans?,
    ) : Query.Data

    /**
     * filteredTotal and pageInfo are non-null here, while nodes and each of its entries may be
     * null, so code reading a page must handle a missing list or missing entries.
     */
    data class Loans(
        val filteredTotal: Int,
        val pageInfo: PageInfo,
        val nodes: List<Node?>?,
    )

    /**
     * endCursor is the value to pass as after for the next page. It is nullable, so check
     * hasNextPage before using it.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
    )

    /**
     * Each node carries its __typename and the whole PaginatedLoanSnapshotFragment selection as a
     * single value. That selection nests the milestone, borrower pair, borrower, app user,
     * property and ob loan fragments defined in the document.
     */
    data class Node(
      val typename: String,
      val PaginatedLoanSnapshot: loan.graphql.PaginatedLoanSnapshotFragment,
    )

    companion object {
        /**
         * The text defines every fragment reached from PaginatedLoanSnapshotFragment, directly or
         * through nesting. GraphQL rejects a document that spreads an undefined fragment, so any
         * new spread needs its definition appended here. Each variable in the signature is passed
         * to a snake_case argument, for example $servicerProfileID to servicer_profile_id and
         * $searchFields to search_fields.
         */
        val operationDocument: String
            get() = "query paginatedLoans(\$servicerProfileID: ID, \$filters: FilterLoanType, \$order: String, \$search: String, \$searchFields: [String!], \$after: String, \$first: Int) { loans(servicer_profile_id: \$servicerProfileID, filters: \$filters, order: \$order, search: \$search, search_fields: \$searchFields, after: \$after, first: \$first) { filteredTotal pageInfo { endCursor hasNextPage } nodes { __typename ...PaginatedLoanSnapshotFragment } } }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { home_phone cell_phone work_phone } partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower { first_name last_name main_phone home_phone cell_phone work_phone email econsent_status app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } co_borrower { __typename ...LoanBorrowerFragment } }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  fragment PaginatedLoanSnapshotFragment on Loan { id guid loan_amount created_at updated_at active is_last_completed_milestone_visible loan_milestones { __typename ...LoanMilestoneFragment } borrower_pairs { __typename ...BorrowerPairFragment } rate_locked rate_lock_enabled rate_lock_color ob_loan { __typename ...OBLoanFragment } appraisals { appraisal_histories { nodes { servicer_read } } } disclosure_alert_count pending_voa_orders needing_report_approval_voa_orders partner_can_view_doc_status_section partner_can_view_milestones partner_loan_task_count { complete total } }"
    }
}
