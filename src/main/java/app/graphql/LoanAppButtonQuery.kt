/*
 * Defines a GraphQL query for an Apollo Kotlin client that fetches the borrower action button for
 * a loan or loan application. LoanFilterInputAdapter writes the two optional guid variables.
 * UserWrapperAdapter reads the reply into the nested Data, User, App_user and
 * Borrower_action_button classes.
 */
package app.graphql

import app.graphql.adapter.LoanFilterInputAdapter
import app.graphql.adapter.UserWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LoanAppButtonQuery(
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanAppGuid: Optional<String?> = Optional.Absent
) : Query<LoanAppButtonQuery.Data> {

    override fun id(): String = "318ac87acfe828cb41480a4ee79e2a9375c34c8f5058bb2e414b5e18919e0042"

    override fun name(): String = "loanAppButtonQuery"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = _queryDocument

    override fun adapter(): Adapter<Data> = UserWrapperAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanFilterInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * user, app_user and the button are each nullable, so callers walk the chain with safe calls
     * and get null if any level is missing.
     */
    data class Data(
        val user: User?
    ) : Query.Data

    data class User(
        val app_user: App_user?
    )

    data class App_user(
      val borrowerActionButton: Borrower_action_button?,
    )

    /**
     * The document asks for borrower_action_button with loan_guid and loan_app_guid arguments
     * filled from the two variables. Only loanAppGuid may come back null.
     */
    data class Borrower_action_button(
        val title: String,
        val buttonMessage: String,
        val startNewLoanApp: Boolean,
        val loanAppGuid: String?
    )

    companion object {
        // GraphQL document sent for this operation
        val _queryDocument: String
            get() = "query loanAppButtonQuery(\$loanGuid: String, \$loanAppGuid: String) { user { app_user { borrower_action_button(loan_guid: \$loanGuid, loan_app_guid: \$loanAppGuid) { title buttonMessage startNewLoanApp loanAppGuid } } } }"
    }
}
