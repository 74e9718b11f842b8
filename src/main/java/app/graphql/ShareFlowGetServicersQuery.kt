/*
 * Describes the shareFlowGetServicers Apollo query, which asks for the first numberOfServicers
 * servicer profiles and reads each node through ShareFlowServicerProfileFragment. The query string
 * carries the fragment definition after the operation. serializeVariables writes the optional
 * count from this instance, and the adapter from adapter() parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.ServicerProfilesAdapter
import app.graphql.adapter.ShareFlowGetServicersResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.ShareFlowServicerProfileFragment

/**
 * shareFlowGetServicers
 */
data class ShareFlowGetServicersQuery(
  val numberOfServicers: Optional<Int?> = Optional.Absent,
) : Query<ShareFlowGetServicersQuery.Data> {
  override fun document(): String {
    return query()
  }

  override fun id(): String {
    return "94c11ce30872a845e54e304edb895723e6d60feb969d3f6a1ddf88204218ff57"
  }

  override fun name(): String {
    return "shareFlowGetServicers"
  }

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * numberOfServicers defaults to Optional.Absent, which Apollo keeps apart from
   * Optional.Present(null), and $numberOfServicers is a nullable Int, so the query accepts either.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ShareFlowGetServicersResponseAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ServicerProfilesAdapter.obj()

  data class Data(
    val servicerProfiles: ServicerProfiles?,
  ) : Query.Data

  /**
   * Both the nodes list and its entries are nullable, so null entries can appear among the
   * profiles.
   */
  data class ServicerProfiles(
    val nodes: List<Node?>?,
  )

  /**
   * typename holds the requested __typename, and the profile fields arrive through the fragment
   * object.
   */
  data class Node(
    val typename: String,
    val shareFlowServicerProfileFragment: ShareFlowServicerProfileFragment,
  )

  companion object {
    /**
     * The fragment definition follows the operation in the same string so the
     * ...ShareFlowServicerProfileFragment spread resolves.
     */
    fun query() : String =
      "query shareFlowGetServicers(\$numberOfServicers: Int) { servicer_profiles(first: \$numberOfServicers) { nodes { __typename ...ShareFlowServicerProfileFragment } } }  fragment ShareFlowServicerProfileFragment on ServicerProfile { id guid name lastName title email unformatted_phone presigned_profile_url header_img_url partners_enabled effective_allow_servicer_to_create_partner_links default_code { id short_url } }"
  }
}
