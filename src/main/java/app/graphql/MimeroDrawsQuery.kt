/*
 * Defines the MimeroDraws GraphQL query, which asks lbaWareDraws for the regular draws within a
 * date range and an optional pay calendar. serializeVariables hands this instance to
 * DateRangeInputAdapter, and document() supplies the query text with DrawsFragment appended. The
 * adapter from adapter() builds Data, where regularDraws keeps its __typename next to the parsed
 * fragment.
 */
package app.graphql

import app.graphql.adapter.DateRangeInputAdapter
import app.graphql.adapter.LbaWareDrawsAdapter
import loan.graphql.DrawsFragment
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class MimeroDrawsQuery(
  val startDate: String,
  val endDate: String,
  val payCalendarId: Optional<Int?>,
) : Query<MimeroDrawsQuery.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    DateRangeInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LbaWareDrawsAdapter.obj()

  override fun document(): String = MimeroDrawsQueryCompanion.document()

  override fun id(): String = "1f50df73b423b192c8b623674495237db28ae0b1e89d1612dbdbbb64647fbe0b"

  override fun name(): String = "MimeroDraws"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  data class Data(
    val lbaWareDraws: LbaWareDraws?,
  ) : Query.Data

  data class LbaWareDraws(val regularDraws: RegularDraws?)

  data class RegularDraws(
    val typename: String,
    val drawsFragment: DrawsFragment,
  )

  companion object MimeroDrawsQueryCompanion {
    fun document(): String =
        "query MimeroDraws(\$startDate: String!, \$endDate: String!, \$payCalendarId: Int) { lbaWareDraws(startDate: \$startDate, stopDate: \$endDate, payCalendarId: \$payCalendarId) { regularDraws { __typename ...DrawsFragment } } }  fragment DrawsFragment on Draw { totalBalance previousBalance recaptured { type total transactions { amount adjType } } balanceTypes { draws { drwAmt adjType } type total } }"
  }
  typealias MimeroDrawsData = Data
}
