package app.graphql

import app.graphql.adapter.CreditBorrowerInputAdapter
import app.graphql.adapter.RequestCreditAuthorizationDataAdapter
import app.hermes.CreditBorrowerType
import i6.b0_2
import i6.b_2
import i6.d
import i6.e0_2
import i6.g0_2
import i6.p_2
import m6.g_2

/**
 * loanGuid and loanAppGuid go out as nullable ID variables. creditBorrowerType and description are
 * required, and no element of creditBorrowerType may be null.
 */
data class RequestCreditAuthMutation(
    val loanGuid: g0_2<String?>,
    val loanAppGuid: g0_2<String?>,
    val creditBorrowerType: List<CreditBorrowerType>,
    val description: String
) : b0_2<RequestCreditAuthMutation.Data> {
    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: p_2) =
        CreditBorrowerInputAdapter.serializeVariables(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun b(): b_2<Data> = RequestCreditAuthorizationDataAdapter.d()

    // GraphQL document of the operation
    override fun c(): String = requestCreditAuthDocument()

    override fun id(): String = "8c84452520c2631c0241b8168e050aaee9aa0ea65d5975917780ea61ae2a444d"

    /**
     * Must equal the operation name in the document string.
     */
    override fun name(): String = "requestCreditAuth"

    companion object {
        /**
         * The property creditBorrowerType is sent as the borrowerTypes argument of
         * requestCreditAuthorization.
         */
        fun requestCreditAuthDocument(): String =
            "mutation requestCreditAuth(\$loanGuid: ID, " +
                    "\$loanAppGuid: ID, \$creditBorrowerType: [CreditBorrowerTypeEnum!]!, " +
                    "\$description: String!) { requestCreditAuthorization" +
                    "(loanGuid: \$loanGuid, " +
                    "loanAppGuid: \$loanAppGuid, borrowerTypes: \$creditBorrowerType, " +
                    "description: \$description) { success } }"
    }

    /**
     * requestCreditAuthorization is nullable, so callers must handle a response without it.
     */
    data class Data(val requestCreditAuthorization: RequestCreditAuthorization?) :
        e0_2.a_2

    data class RequestCreditAuthorization(val success: Boolean)
}
