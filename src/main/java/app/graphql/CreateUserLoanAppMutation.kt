/*
 * Describes a GraphQL mutation that creates a loan application for one app user, whose guid must
 * be given. AppUserInputAdapter writes that guid as the variables, and CreateUserLoanAppAdapter
 * reads the reply into Data. The payload, its errors list and its loan app are all nullable, so a
 * caller checks them before using guid and embeddedUrl.
 */
package app.graphql

import app.graphql.adapter.AppUserInputAdapter
import app.graphql.adapter.CreateUserLoanAppAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateUserLoanAppMutation(
  val appUserGuid: String,
) : Mutation<CreateUserLoanAppMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AppUserInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateUserLoanAppAdapter.obj()

  data class UserLoanApp(
    val guid: String,
    val embeddedUrl: String,
  )

  data class Create_user_loan_app(
    val errors: List<String>?,
    val user_loan_app: UserLoanApp?,
  )

  data class Data(
    val createUserLoanApp: CreateUserLoanAppPayload?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "afc69eb8603646d40ce08148b2bde0f35d9fd88cf446a08f48dc3a81c0718a1d"

    /**
     * The variable is declared ID!, matching the non-null appUserGuid property. The field names
     * selected here are snake_case, while the Kotlin properties use camelCase.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateUserLoanApp(\$appUserGuid: ID!) { create_user_loan_app(app_user_guid: \$appUserGuid) { errors user_loan_app { guid embedded_url } } }"

    val OPERATION_NAME: String = "CreateUserLoanApp"
  }
  data class CreateUserLoanAppPayload(
    val errors: List<String>?,
    val userLoanApp: UserLoanApp?,
  )
}
