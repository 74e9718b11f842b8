/*
 * Defines a GraphQL query that fetches the current user, one page of channels with their members,
 * and a chat disclaimer setting. Its three optional variables drive the page size, cursor and
 * search filter. They are written out through PageArgsInputAdapter, and the response is parsed by
 * UserChannelsDataAdapter into the nested Data classes below. Equality and hashing depend only on
 * those variables, so two queries with the same arguments count as the same operation.
 */
package app.graphql

import app.graphql.adapter.PageArgsInputAdapter
import app.graphql.adapter.UserChannelsDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

class GetChannelsQuery(
    val after: Optional<String> = Optional.Absent,
    val search: Optional<String> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent
) : Query<GetChannelsQuery.Data> {
    companion object {
        /**
         * The document declares pageSize with a default of 50, so a request that leaves out that
         * variable gets 50 channels per page.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query getChannels(${'$'}after: String, ${'$'}search: String, ${'$'}pageSize: Int = 50 ) { user { guid account_type name last_name full_name } channels(first: ${'$'}pageSize, after: ${'$'}after, search: ${'$'}search) { pageInfo { endCursor hasNextPage } edges { node { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } } } } effective_servicer_profile_settings { content_setting { chat_disclaimer } } }"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Passes the whole query to the adapter, which reads after, search and pageSize from it.
        PageArgsInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UserChannelsDataAdapter.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun equals(other: Any?) =
        this === other || (other is GetChannelsQuery && after == other.after && search == other.search && pageSize == other.pageSize)

    /**
     * Built from the same three fields that equals compares, so equal queries always have equal
     * hashes.
     */
    override fun hashCode(): Int = (after.hashCode() * 31 + search.hashCode()) * 31 + pageSize.hashCode()

    override fun id(): String =
        "74aaca0f2266b1e3eea7b2ece96aeaa6175604500a95b13fcd4bb56eb765d7f3"

    override fun name(): String = "getChannels"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun toString(): String = "GetChannelsQuery(after=$after, search=$search, pageSize=$pageSize)"

    /**
     * The channels2 property holds the document's channels field; any field can be null at this
     * level.
     */
    data class Data(
      val user: User?,
      val channels2: Channels?,
      val effectiveServicerProfileSettings: EffectiveServicerProfileSettings?,
    ) :
        Query.Data

    data class User(
      val guid: String,
      val accountType: String?,
      val name: String?,
      val lastName: String?,
      val fullName: String?,
    )

    data class Channels(
        val pageInfo: PageInfo,
        val edges: List<Edge?>?,
    )

    /**
     * Pass endCursor as after in a new GetChannelsQuery to fetch the following page, for as long
     * as hasNextPage is true.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
    )

    data class Edge(
        val node: Node?,
    )

    data class Node(
        val id: String,
        val guid: String,
        val displayName: String?,
        val unread: Boolean,
        val previewText: String?,
        val updatedAt: Date?,
        val userGuidsString: String?,
        val users: List<User1?>?,
    )

    /**
     * Describes one channel member, unlike User, which is the top-level user; isMe marks the entry
     * for that user.
     */
    data class User1(
        val name: String,
        val lastName: String,
        val guid: String,
        val profileImageUrl: String?,
        val isMe: Boolean,
        val email: String?,
        val contactTypeFormatted: String?,
    )

    data class EffectiveServicerProfileSettings(
      val contentSetting: ContentSetting,
    )

    data class ContentSetting(
      val chatDisclaimer: String,
    )
}
