/*
 * Defines a mutation that asks the server to request credit authorization for chosen borrower
 * types on a loan or loan application, with a description, and reads back only a success flag. The
 * input adapter writes the variables, and the data adapter parses the response into Data.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.CreditBorrowerInputAdapter
import app.graphql.adapter.RequestCreditAuthorizationDataAdapter
import app.hermes.CreditBorrowerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * loanGuid and loanAppGuid are Optional, so each can be left out of the variables (Absent) or sent
 * as an explicit null, matching their nullable ID declarations in the document. The borrower type
 * list and the description are required.
 */
data class RequestCreditAuthMutation(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val creditBorrowerTypes: List<CreditBorrowerType>,
    val description: String
) : Mutation<RequestCreditAuthMutation.Data> {
    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        CreditBorrowerInputAdapter.toJson(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = RequestCreditAuthorizationDataAdapter.obj()

    // GraphQL document of the operation
    override fun document(): String = requestCreditAuthDocument()

    override fun id(): String = "8c84452520c2631c0241b8168e050aaee9aa0ea65d5975917780ea61ae2a444d"

    override fun name(): String = "requestCreditAuth"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    companion object {
        // The list variable is declared as $creditBorrowerType and bound to the borrowerTypes
        // argument, and the selection asks only for success.
        fun requestCreditAuthDocument(): String =
            "mutation requestCreditAuth(\$loanGuid: ID, " +
                    "\$loanAppGuid: ID, \$creditBorrowerType: [CreditBorrowerTypeEnum!]!, " +
                    "\$description: String!) { requestCreditAuthorization" +
                    "(loanGuid: \$loanGuid, " +
                    "loanAppGuid: \$loanAppGuid, borrowerTypes: \$creditBorrowerType, " +
                    "description: \$description) { success } }"
    }

    data class Data(val requestCreditAuthorization: RequestCreditAuthorization?) :
        Mutation.Data

    /**
     * success is non-null, so a payload that is present always carries a definite result.
     */
    data class RequestCreditAuthorization(val success: Boolean)
}
