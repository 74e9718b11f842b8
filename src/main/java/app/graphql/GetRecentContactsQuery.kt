/*
 * Defines an Apollo Kotlin query that fetches one page of an owner's recent contacts, filtered by
 * owner type and contact type. ContactInputAdapter writes the three constructor properties as the
 * operation variables. RecentContactsAdapter parses the response into the nested data classes.
 * Those classes mirror the selection set in DOCUMENT field for field, with snake_case names turned
 * into camelCase and nullability matching the schema.
 */
package app.graphql

import app.graphql.adapter.ContactInputAdapter
import app.graphql.adapter.RecentContactsAdapter
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The three properties are the operation variables, and DOCUMENT declares all three non-null (ID!,
 * String!, String!). Because this is a data class, two queries built with the same values compare
 * equal.
 */
data class GetRecentContactsQuery(val ownerGuid: String, val ownerType: String, val contactType: String) : Query<GetRecentContactsQuery.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query object is handed to the adapter, which reads ownerGuid, ownerType and
        // contactType from it.
        ContactInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated adapter so that it reads the root JSON object of the response.
     */
    override fun adapter(): Adapter<Data> = RecentContactsAdapter.obj()

    /**
     * Fixed operation identifier that Apollo sends in place of the text when persisted queries are
     * used, so it must correspond to DOCUMENT.
     */
    override fun id(): String = "5bd3a97d5e040fb666611b32e269aa40bc31c683ad56fd89485bcf9f2b83e96d"

    override fun name(): String = "getRecentContacts"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = GetRecentContactsQuery.DOCUMENT

    /**
     * recentContacts is nullable, so a null root field still parses into a Data object instead of
     * failing.
     */
    data class Data(
      val recentContacts: RecentContacts?,
    ) : Query.Data

    data class RecentContacts(
      val pageInfo: PageInfo,
      val filteredTotal: Int,
      val nodes: List<Node?>?,
    )

    data class PageInfo(val hasNextPage: Boolean, val startCursor: String?, val endCursor: String?, val hasPreviousPage: Boolean)

    /**
     * Every java.util.Date property here and below is a custom scalar, so parsing needs a Date
     * adapter registered in CustomScalarAdapters.
     */
    data class Node(
      val id: String,
      val guid: String,
      val recentActivity: java.util.Date?,
      val prospect: Prospect?,
      val app_user: AppUser?,
    )

    data class Prospect(
      val id: String,
      val guid: String,
      val firstName: String?,
      val lastName: String?,
      val fullName: String?,
      val email: String?,
      val unformattedPhone: String?,
      val createdAt: java.util.Date?,
    )

    data class AppUser(
      val id: String,
      val guid: String,
      val firstName: String?,
      val lastName: String?,
      val unformattedPhone: String?,
      val allowLoanAppAccess: Boolean?,
      val lastActivityAt: java.util.Date?,
      val defaultLoanGuid: String?,
      val userLoanApps: List<UserLoanApp?>?,
      val servicerProfile: ServicerProfile?,
      val loanBorrower: LoanBorrower?,
      val partner: Partner?,
      val user: User?,
    )

    /**
     * totalPhases and phasesComplete are non-null, while the timestamps and flags may be absent.
     */
    data class UserLoanApp(
      val guid: String,
      val submitted: Boolean?,
      val submittedAt: java.util.Date?,
      val createdAt: java.util.Date?,
      val createdAtIndex: Int?,
      val updatedAt: java.util.Date?,
      val totalPhases: Int,
      val phasesComplete: Int,
    )

    data class ServicerProfile(
      val guid: String,
    )

    data class LoanBorrower(
      val homePhone: String?,
      val cellPhone: String?,
      val workPhone: String?,
    )

    data class Partner(val id: String, val guid: String)

    data class User(val email: String?)

    companion object {
        // GraphQL text of the operation, returned by document()
        const val DOCUMENT: String = "query getRecentContacts(\$ownerGuid: ID!, \$ownerType: String!, \$contactType: String!) { recent_contacts(owner_guid: \$ownerGuid, owner_type: \$ownerType, contact_type: \$contactType) { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { id guid recent_activity prospect { id guid first_name last_name full_name email unformatted_phone created_at } app_user { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loan_borrower { home_phone cell_phone work_phone } partner { id guid } user { email } } } } }"
    }
}
