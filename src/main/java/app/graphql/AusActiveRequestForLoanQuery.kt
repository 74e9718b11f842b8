/*
 * Describes one GraphQL query that asks for the guid of the active AUS request for a loan, given a
 * required loanGuid. Apollo calls serializeVariables to write loanGuid and sends the text from
 * document() or the id() value. It then decodes the response through adapter() into Data, where
 * both the nested object and its guid may be null.
 */
package app.graphql

import app.graphql.adapter.AusActiveRequestQueryAdapter
import app.graphql.adapter.LoanGuidInputAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AusActiveRequestForLoanQuery(
    val loanGuid: String
) : Query<AusActiveRequestForLoanQuery.Data> {

    companion object {
        fun queryDocument(): String {
            // ${'$'} emits a literal dollar sign, so the GraphQL variable is not read as a Kotlin
            // string template.
            return "query ausActiveRequestForLoan(${'$'}loanGuid: ID!) { ausActiveRequestQuery(loanGuid: ${'$'}loanGuid) { guid } }"
        }
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        LoanGuidInputAdapter5.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> =
        AusActiveRequestQueryAdapter.obj()

    override fun document() = queryDocument()

    override fun name() = "ausActiveRequestForLoan"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun id() = "b82e1fb7bc7282f534627ba48f348399b36d91efff00b7dd06191ec5e394db25"

    data class Data(
      val ausActiveRequestQuery: AusActiveRequestQuery?,
    ) : Query.Data
    data class AusActiveRequestQuery(
        val guid: String?
    )
  typealias AusActiveRequestForLoanData = Data
}
