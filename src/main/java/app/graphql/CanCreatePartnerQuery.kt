/*
 * Wraps the canCreatePartner GraphQL query, which sends an email and a servicer ID and gets back
 * one scalar field. EmailServicerInputAdapter writes the two constructor values as variables, and
 * CanCreatePartnerAdapter reads the can_create_partner result into Data.
 */
package app.graphql

import app.graphql.adapter.CanCreatePartnerAdapter
import app.graphql.adapter.EmailServicerInputAdapter
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class CanCreatePartnerQuery(
  val email: String,
  val servicerId: String,
) : Query<CanCreatePartnerQuery.Data> {
  
  override fun id(): String = OPERATION_ID
  
  override fun document(): String = OPERATION_DOCUMENT
  
  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")
  
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      EmailServicerInputAdapter.toJson(writer, customScalarAdapters, this)
  
  override fun adapter(): Adapter<Data> = CanCreatePartnerAdapter.obj()
  
  /**
   * canCreatePartner is typed Any and is non-null, so callers get whatever value the adapter
   * decodes and must check its type themselves.
   */
  data class Data(
    val canCreatePartner: Any,
  ) : Query.Data
  
  companion object {
    /**
     * Both variables are declared required (String! and ID!), in line with the two non-null
     * constructor properties; the field has no selection set because it returns a scalar.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query canCreatePartner(${'$'}email: String!, ${'$'}servicerID: ID!) " +
        "{ can_create_partner(email: ${'$'}email, servicer_id: ${'$'}servicerID) }"
    
    const val OPERATION_ID: String =
        "a0025a1ab60f6b74600fd72a5b412386704955d277a62a587b124436865346e5"
    
    const val OPERATION_NAME: String = "canCreatePartner"
  }
}
