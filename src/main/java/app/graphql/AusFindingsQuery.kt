/*
 * Defines a GraphQL query for the Apollo runtime that fetches the list of finding records for a
 * provider and a loan application guid or loan guid. Apollo writes the three constructor values as
 * variables through LoanProviderInputAdapter, sends the text from getDocument, and decodes the
 * reply into Data through AusFindingsResponseAdapter. Each returned entry keeps its __typename
 * beside the AusFindingLite fragment fields: guid, riskAssessment, loanType and submissionAt.
 */
package app.graphql

import app.hermes.AusProvider
import app.graphql.adapter.AusFindingsResponseAdapter
import app.graphql.adapter.LoanProviderInputAdapter
import java.io.IOException
import loan.graphql.AusFindingLite
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both guids are Optional and declared as nullable ID in the document, while provider is required
 * (ProviderEnum!), so a query may name either guid, both or neither, but always a provider.
 */
data class AusFindingsQuery(
    val loanAppGuid: Optional<String>,
    val loanGuid: Optional<String>,
    val provider: AusProvider
) : Query<AusFindingsQuery.Data> {
    override fun id(): String = "fb8861a1a80c63c15e5ba5626b13b31b7e6ef66dda5261a7f724c15680092cc1"

    override fun name(): String = "ausFindings"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = QueryDocument.getDocument()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = LoanProviderInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = AusFindingsResponseAdapter.obj()

    companion object QueryDocument {
        fun getDocument(): String = "query ausFindings(${'$'}loanAppGuid: ID, ${'$'}loanGuid: ID, ${'$'}provider: ProviderEnum!) { getListQuery(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, provider: ${'$'}provider) { __typename ...AusFindingLite } }  fragment AusFindingLite on AusFindingRecord { guid riskAssessment loanType submissionAt }"
    }

    data class Data(
      val listQuery: List<GetListQuery>,
    ) : Query.Data

    data class GetListQuery(
      val typename: String,
      val ausFindingLite: AusFindingLite,
    )
}
