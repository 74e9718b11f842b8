/*
 * Describes the ActivityFeedVOA GraphQL query, which fetches one verification order by its guid.
 * The query object supplies the operation text, name and id. GuidInputAdapter3 writes the
 * constructor's guid as the variable, and VerificationOrderAdapter parses the response into Data.
 */
package app.graphql

import app.graphql.adapter.GuidInputAdapter3
import app.graphql.adapter.VerificationOrderAdapter
import loan.graphql.VoaFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivityFeedVOAQuery(val guid: String) : Query<ActivityFeedVOAQuery.Data> {
  override fun document(): String = ActivityFeedVOADocument.text()

  override fun name(): String = "ActivityFeedVOA"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * Constant id reported for this operation, returned as is and not computed from text() here.
   */
  override fun id(): String = "5d9b4654727e827648e37b0fd12fd2d71671806c47c44e0d4baf7dcad4c31e45"

  override fun adapter(): Adapter<Data> = VerificationOrderAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GuidInputAdapter3.toJson(writer, customScalarAdapters, this)
  }

  /**
   * verificationOrder is nullable, so callers must handle a response without an order.
   */
  public data class Data(
    val verificationOrder: VerificationOrder?,
  ) :
      Query.Data

  public data class VerificationOrder(
    public val __typename: String,
    public val voaFields: VoaFields,
  )

  public companion object ActivityFeedVOADocument {
    /**
     * The variable is declared String!, so the guid is required; __typename is selected beside the
     * voaFields fragment so the reply can be read into VerificationOrder.
     */
    public fun text(): String = "query ActivityFeedVOA(\$guid: String!) { verification_order(guid: \$guid) { __typename ...voaFields } }  fragment voaFields on VerificationOrder { id guid allow_refresh report_is_refreshable account_report { accounts { account_error available_balance balance id institution name nsf_count number owner sixty_day_average_balance transactions { amount date description } type } errors status voa_type } report_refreshed_at report_ready_at report_ready report_approved voa_type }"
  }
  typealias ActivityFeedVOAData = Data
}
