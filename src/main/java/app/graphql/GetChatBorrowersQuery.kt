/*
 * Builds the Apollo query that fetches the current user's guid and one page of app users, newest
 * update first, each with the loan people behind it expanded through fragment spreads. The
 * optional search and pageSize fields are written out as variables by SearchInputAdapter, and the
 * JSON response is read into Data through UserAppUsersDataAdapter. The nested data classes follow
 * the selection set: Data holds user and appUsers, appUsers holds nodes, and each Node carries
 * updatedAt, its user and its loan. When pageSize is not sent, the document's declared default of
 * 20 takes effect on the server.
 */
package app.graphql

import app.graphql.adapter.SearchInputAdapter
import app.graphql.adapter.UserAppUsersDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.graphql.ChatLoanAppUserFragment
import loan.graphql.ChatLoanPartnerFragment
import loan.graphql.ChatLoanServicerFragment
import loan.graphql.ChatLoanTeamMemberFragment

/**
 * Query for the list of chat borrowers with their loans.
 */
data class GetChatBorrowersQuery(
    val search: Optional<String?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent
) : Query<GetChatBorrowersQuery.Data> {

    /**
     * Wraps the shared response adapter as an object adapter, so parsing the whole response yields
     * one Data value.
     */
    override fun adapter(): Adapter<Data> = UserAppUsersDataAdapter.obj()

    override fun document(): String = QueryDocument.queryText

    override fun name(): String = "getChatBorrowers"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * Returns a fixed operation id; it must be replaced whenever the query text changes.
     */
    override fun id(): String = "6655c24939f17285202455a4d5d3e87da753a1f32c14da0c46a8427b73f5a0fa"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole query object, so the adapter reads search and pageSize straight from
        // its fields.
        SearchInputAdapter.toJson(writer, customScalarAdapters, this)
    }


    /**
     * Both root fields are nullable, so callers must handle a response that lacks either user or
     * app_users.
     */
    data class Data(
      val user: User?,
      val appUsers: AppUsers?,
    ) : Query.Data


    data class User(
        val guid: String
    )


    data class AppUsers(
      val nodes: List<Node?>?,
    )


    /**
     * Every field is nullable, and so is each list entry, so one Node may carry no user and no
     * loan.
     */
    data class Node(
      val updatedAt: java.util.Date?,
      val user: NodeUser?,
      val loan: Loan?,
    )


    data class User1(
        val app_user: AppUser?
    )


    data class AppUser(
      val __typename: String,
      val chatLoanAppUserFragment: loan.graphql.ChatLoanAppUserFragment,
    )


    /**
     * The borrower, co-borrower and team member entries all map to app users or team members,
     * reusing the same fragments as Node.user.
     */
    data class Loan(
        val loanNumber: String?,
        val borrower: Borrower?,
        val coBorrower: CoBorrower?,
        val teamMembers: List<TeamMember>?,
        val servicerProfile: ServicerProfile?,
        val partner: Partner?
    )


    data class Borrower(
      val appUser: BorrowerAppUser?,
    )


    data class App_user1(
        val __typename: String,
        val chatLoanAppUserFragment: ChatLoanAppUserFragment
    )


    data class CoBorrower(
        val appUser: CoBorrowerAppUser?
    )


    data class App_user2(
        val __typename: String,
        val chatLoanAppUserFragment: ChatLoanAppUserFragment
    )


    /**
     * The __typename value is requested next to each fragment spread so the response parser can
     * tell which fragment applies.
     */
    data class TeamMember(
        val __typename: String,
        val chatLoanTeamMemberFragment: ChatLoanTeamMemberFragment
    )


    data class ServicerProfile(
      val typename: String,
      val chatLoanServicerFragment: ChatLoanServicerFragment,
    )


    data class Partner(
      val typename: String,
      val chatLoanPartnerFragment: loan.graphql.ChatLoanPartnerFragment,
    )

    companion object QueryDocument {
        /**
         * Each ${'$'} puts a literal dollar sign into the text, because a bare $ would start a
         * Kotlin string template, so ${'$'}pageSize is sent as $pageSize.
         */
        val queryText: String
            get() = "query getChatBorrowers(${'$'}search: String, ${'$'}pageSize: Int = 20 ) { user { guid } app_users(first: ${'$'}pageSize, search: ${'$'}search, order: \"updated_at DESC\") { nodes { updated_at user { app_user { __typename ...ChatLoanAppUserFragment } } loan { loan_number borrower { app_user { __typename ...ChatLoanAppUserFragment } } co_borrower { app_user { __typename ...ChatLoanAppUserFragment } } team_members { __typename ...ChatLoanTeamMemberFragment } servicer_profile { __typename ...ChatLoanServicerFragment } partner { __typename ...ChatLoanPartnerFragment } } } } }  fragment ChatLoanUserFragment on User { guid name last_name email }  fragment ChatLoanAppUserFragment on AppUser { guid user { __typename ...ChatLoanUserFragment } }  fragment ChatLoanTeamMemberFragment on TeamMember { guid role_type presigned_profile_url is_me user { __typename ...ChatLoanUserFragment } }  fragment ChatLoanServicerFragment on ServicerProfile { guid title presigned_profile_url user { __typename ...ChatLoanUserFragment } }  fragment ChatLoanPartnerFragment on Partner { guid title profile_img_url user { __typename ...ChatLoanUserFragment } }"
    }
  data class NodeUser(
    val appUser: AppUser?,
  )
  data class CoBorrowerAppUser(
    val typename: String,
    val chatLoanAppUserFragment: loan.graphql.ChatLoanAppUserFragment,
  )
  data class BorrowerAppUser(
    val __typename: String,
    val chatLoanAppUserFragment: loan.graphql.ChatLoanAppUserFragment,
  )
}
