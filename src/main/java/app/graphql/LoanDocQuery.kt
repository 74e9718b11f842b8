/*
 * Describes a GraphQL query that fetches one loan document by guid and reads its fields through
 * LoanDocFragment. OptionalGuidInputAdapter2 writes the guid variable, and DocumentFieldAdapter
 * parses the reply into Data. The document text holds both the query and the fragment definition.
 */
package app.graphql

import app.graphql.adapter.DocumentFieldAdapter
import app.graphql.adapter.OptionalGuidInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanDocFragment

/**
 * guid defaults to Optional.Absent, matching the nullable ID type of $guid in the document. How an
 * absent value is written is up to OptionalGuidInputAdapter2.
 */
data class LoanDocQuery(
  val guid: Optional<String> = Optional.Absent
) : Query<LoanDocQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = OptionalGuidInputAdapter2.toJson(writer, customScalarAdapters, this)

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun adapter(): Adapter<Data> = DocumentFieldAdapter.obj()

  data class Data(
    val document: Document?
  ) : Query.Data

  /**
   * typename holds the __typename the query requests, and loanDocFragment holds the fragment's
   * fields read from the same object. The document wrapping them is nullable in Data.
   */
  data class Document(
    val typename: String,
    val loanDocFragment: loan.graphql.LoanDocFragment,
  )

  companion object {
    const val OPERATION_ID: String = "f2a134be984578e337c7517fc7be1fd6f96b77bd60db654fe37683f6754a30ff"

    const val QUERY_DOCUMENT: String = "query loanDoc(\$guid: ID) { document(guid: \$guid) { __typename ...LoanDocFragment } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }"

    const val OPERATION_NAME: String = "loanDoc"
  }
}
