/*
 * Defines the ausRun GraphQL mutation for the Apollo client, which sends one loanGuid variable and
 * reads back the guid of the request it creates. serializeVariables writes the variable JSON
 * before the call, and the adapter from adapter() parses the response data into Data, AusRun and
 * Request2.
 */
package app.graphql

import app.graphql.adapter.AusRunAdapter
import app.graphql.adapter.LoanGuidInputAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

data class AusRunMutation(val loanGuid: kotlin.String) : Mutation<AusRunMutation.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter reads the variables from this instance, so loanGuid fills the non-null $loanGuid
    // ID variable declared in the document.
    LoanGuidInputAdapter3.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AusRunAdapter.obj()

  override fun document(): kotlin.String = Companion.document()

  override fun id(): kotlin.String = "54f2efcf667bbe9888cd3f02188def97a5068bc307f1022031c46a12c2f77296"

  override fun name(): kotlin.String = "ausRun"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  /**
   * Every level is nullable, so a null ausRun or request in the response leaves that field null.
   */
  data class Data(val ausRun: AusRun?) : Mutation.Data

  data class AusRun(val request: Request2?)

  data class Request(val guid: kotlin.String?)

  companion object {
    fun document(): kotlin.String = "mutation ausRun(\$loanGuid: ID!) { ausRun(loanGuid: \$loanGuid) { request { guid } } }"
  }
  data class Request2(
    val guid: String?,
  )
}
