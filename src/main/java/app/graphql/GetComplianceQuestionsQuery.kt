/*
 * Describes a GraphQL query that fetches compliance questions, optionally narrowed by a business
 * channel number. BusinessChannelInputAdapter writes the variable, and ComplianceQuestionsAdapter2
 * reads the reply into Data, whose single field is a nullable string.
 */
package app.graphql

import app.graphql.adapter.BusinessChannelInputAdapter
import app.graphql.adapter.ComplianceQuestionsAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional lets callers tell Absent apart from Present(null). The default is Absent, and equals
 * and hashCode treat the two as different values.
 */
class GetComplianceQuestionsQuery(
  val businessChannel: Optional<Int?> = Optional.Absent
) : Query<GetComplianceQuestionsQuery.Data> {
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    BusinessChannelInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      ComplianceQuestionsAdapter2.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is GetComplianceQuestionsQuery -> false
    businessChannel != other.businessChannel -> false
    else -> true
  }

  override fun hashCode(): Int = businessChannel.hashCode()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun toString(): String =
      "GetComplianceQuestionsQuery(businessChannel=$businessChannel)"

  /**
   * The selected field has no subselection in the document, so the whole result is one scalar held
   * as a String.
   */
  data class Data(
    val obComplianceQuestions: String?,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "518c1412864946f58adb22495bcbbcc0ba17c7beb5ea266b1dd734a11fb11e84"

    const val OPERATION_NAME: String = "getComplianceQuestions"

    val OPERATION_DOCUMENT: String
      get() =
        "query getComplianceQuestions(${'$'}businessChannel: Int) { ob_compliance_questions(business_channel: ${'$'}businessChannel) }"
  }
}
