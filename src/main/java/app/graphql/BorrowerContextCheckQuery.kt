/*
 * Describes a GraphQL query that fetches the context picker context for a user, loan or loan
 * application, named by up to three guids. Apollo sends it with the document, id and name from the
 * companion object. LoanGuidsInputAdapter writes the variables, and ContextPickerContextAdapter
 * reads the reply into Data. Each response field is nullable, so a missing context, title or flag
 * arrives as null.
 */
package app.graphql

import app.graphql.adapter.ContextPickerContextAdapter
import app.graphql.adapter.LoanGuidsInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every guid defaults to Optional.Absent, which Optional keeps apart from Optional.Present(null),
 * so a caller can give any subset of the three.
 */
data class BorrowerContextCheckQuery(
  val appUserGuid: Optional<String?> = Optional.Absent,
  val loanGuid: Optional<String?> = Optional.Absent,
  val loanAppGuid: Optional<String?> = Optional.Absent,
) : Query<BorrowerContextCheckQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanGuidsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ContextPickerContextAdapter.obj()

  data class ContextPickerContext(
    val sideMenuTitle: String?,
    val sideMenuSubtitle: String?,
    val appUserGuid: String?,
    val loanGuid: String?,
    val loanAppGuid: String?,
    val showSwitchLoan: Boolean?,
  )

  data class Data(
    val contextPickerContext: ContextPickerContext?,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "95e3f83c9176a88e69a824f3b801e3163620231b89ab7dfd6a3128865ec51a04"

    val OPERATION_DOCUMENT: String =
        "query borrowerContextCheck(\$appUserGuid: ID, \$loanGuid: ID, \$loanAppGuid: ID) { contextPickerContext(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { sideMenuTitle sideMenuSubtitle appUserGuid loanGuid loanAppGuid showSwitchLoan } }"

    val OPERATION_NAME: String = "borrowerContextCheck"
  }
}
