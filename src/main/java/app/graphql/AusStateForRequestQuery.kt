/*
 * Describes one GraphQL query for the Apollo runtime that looks up the state and error list of a
 * request by its GUID. The client writes requestGuid with RequestGuidInputAdapter in
 * serializeVariables, sends the document text or its operation id, and reads the reply into Data
 * through AusRequestQueryAdapter.
 */
package app.graphql

import app.graphql.adapter.AusRequestQueryAdapter
import app.graphql.adapter.RequestGuidInputAdapter
import java.io.IOException
import app.hermes.AusRequestState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * requestGuid feeds the non-null ID! variable of the document, so it cannot be left out.
 */
data class AusStateForRequestQuery(
  val requestGuid: String,
) : Query<AusStateForRequestQuery.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RequestGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AusRequestQueryAdapter.obj()

  override fun document(): String = DOCUMENT_DEFINITION

  override fun id(): String = "73f1375a41acdfaa4507989264730357b9912ece460a795f4484a5267bb81172"

  override fun name(): String = "ausStateForRequest"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * ausRequestQuery is nullable, so a reply that carries null for it still yields a Data.
   */
  data class Data(
    val ausRequestQuery: AusStateForRequestAusRequestQuery?,
  ) : Query.Data

  data class AusRequestQuery(
    val state: AusRequestState?,
    val errors: List<String?>?,
  )

  companion object {
    val DOCUMENT_DEFINITION: String
      get() = """query ausStateForRequest(${'$'}requestGuid: ID!) { ausRequestQuery(guid: ${'$'}requestGuid) { state errors } }"""
  }
  data class AusStateForRequestAusRequestQuery(
    val state: app.hermes.AusRequestState?,
    val errors: List<String>?,
  )
  typealias AusStateForRequestData = Data
}
