/*
 * Serializes the single servicerProfileGuid variable of the loan document definitions query into
 * the request's variables object; reading it back is refused.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ServicerLoanDocDefinitionsQuery.
 */
object ServicerProfileGuidInputAdapter : Adapter<ServicerLoanDocDefinitionsQuery> {
  /**
   * Variables only travel from client to server, so any attempt to parse this type from a response
   * throws at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery) {
    // Written unconditionally with the non-null StringAdapter, so the key appears in every
    // request.
    writer.name("servicerProfileGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)
  }
}
