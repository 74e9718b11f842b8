/*
 * Describes a paged GraphQL query for the partners of a servicer profile, selecting page info, a
 * filtered total and each partner through the PartnerFragment definition appended to the same
 * document. first and after are always sent, while the Optional filters default to Absent. The
 * include_pending argument is fixed to true inside the document text. ServicerQueryInputAdapter
 * writes the variables and ServicerProfileAdapter3 reads the response into Data.
 */
package app.graphql

import app.graphql.adapter.ServicerProfileAdapter3
import app.graphql.adapter.ServicerQueryInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.PartnerFragment

data class PartnersQuery(
    val first: Int,
    val after: String,
    val servicerId: Optional<String> = Optional.Absent,
    val servicerGuid: Optional<String> = Optional.Absent,
    val search: Optional<String> = Optional.Absent,
    val order: Optional<String> = Optional.Absent,
    val cobrandOnly: Optional<Boolean> = Optional.Absent
) : Query<PartnersQuery.Data> {

    companion object {
        fun queryDocument(): String {
            // The document carries both the operation and the fragment definition, because the
            // server needs the fragment text to resolve ...PartnerFragment.
            return "query partners(${'$'}first: Int!, ${'$'}after: String!, ${'$'}servicerId: ID, ${'$'}servicerGuid: ID, ${'$'}search: String, ${'$'}order: String, ${'$'}getCobrandOnly: Boolean) { servicer_profile(servicer_id: ${'$'}servicerId, guid: ${'$'}servicerGuid) { partners(first: ${'$'}first, after: ${'$'}after, search: ${'$'}search, order: ${'$'}order, get_cobrand_only: ${'$'}getCobrandOnly, include_pending: true) { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { __typename ...PartnerFragment } } } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
        }
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        ServicerQueryInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> =
        ServicerProfileAdapter3.obj()

    override fun document() = queryDocument()

    override fun name() = "partners"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun id() = "860329b1965c2fa50223c7adbdf684eb8d20da08529146063e5ba5343118d71f"

    data class Data(
      val servicerProfile: PartnersServicerProfile?,
    ) : Query.Data
    data class Servicer_profile(
        val partners: Partners?
    )
    data class Partners(
        val pageInfo: PageInfo,
        val filteredTotal: Int,
        val nodes: List<Node?>?
    )
    /**
     * Relay-style paging data: endCursor is the value a following request would pass as after, and
     * both cursors are nullable.
     */
    data class PageInfo(
        val hasNextPage: Boolean,
        val startCursor: String?,
        val endCursor: String?,
        val hasPreviousPage: Boolean
    )
    /**
     * typename holds the __typename value, and partnerFragment carries the fields that
     * PartnerFragment selects for that node.
     */
    data class Node(
      val typename: String,
      val partnerFragment: loan.graphql.PartnerFragment,
    )
  data class PartnersServicerProfile(
    val partners: Partners?,
  )
  typealias PartnersData = Data
}
